package r1;

/** Stand-in for the fragment library's strict-mode Policy (no penalties set). */
public final class b_2 {
}
