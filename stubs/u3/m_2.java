package u3;

/** Stand-in for a barcode decoder's ResultMetadataType: the metadata keys a result is read by. */
public enum m_2 {
    UPC_EAN_EXTENSION, ORIENTATION, ERROR_CORRECTION_LEVEL, BYTE_SEGMENTS
}
