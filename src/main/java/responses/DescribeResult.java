/*
 * Pairs an e_2 value held as headers with a SessionDescription, the type that
 * SessionDescriptionParser produces from SDP text.
 */
package responses;

import androidx.media3.exoplayer.rtsp.e_2;

import streaming.SessionDescription;

public final class DescribeResult {
    public final e_2 headers;
    public final SessionDescription sessionDescription;

    public DescribeResult(e_2 headers, SessionDescription sessionDescription) {
        this.headers = headers;
        this.sessionDescription = sessionDescription;
    }
}
