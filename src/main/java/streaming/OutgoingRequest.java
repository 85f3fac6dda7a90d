/*
 * An immutable record of a target Uri, an int method code and an e_2 value held as headers.
 */
package streaming;

import android.net.Uri;

import androidx.media3.exoplayer.rtsp.e_2;

public final class OutgoingRequest {
    public final Uri uri;
    public final int method;
    public final e_2 headers;

    public OutgoingRequest(Uri uri, int method, e_2 headers) {
        this.uri = uri;
        this.method = method;
        this.headers = headers;
    }
}
