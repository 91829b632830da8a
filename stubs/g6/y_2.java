package g6;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/** OkHttp's byte-array RequestBody under the name the app uses (byteCount, offset, type, bytes), handed on to RequestBody.create. */
public final class y_2 extends RequestBody {
    private final RequestBody body;

    public y_2(int byteCount, int offset, t mediaType, byte[] bytes) {
        this.body = RequestBody.create(bytes, mediaType == null ? null : mediaType.h, offset, byteCount);
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
