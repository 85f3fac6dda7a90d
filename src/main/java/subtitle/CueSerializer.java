/*
 * Serializes cues into a byte array through a DataOutputStream over an in-memory buffer. writeUTF
 * throws UTFDataFormatException, an IOException, for any text longer than 65535 encoded bytes, and
 * that reaches callers wrapped in UncheckedIOException.
 */
package subtitle;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

public final class CueSerializer {
    // Layout (DataOutput): long durationUs, int cue count, then each cue's text as modified UTF-8.
    public static byte[] encode(long durationUs, List<SubtitleCue> cues) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeLong(durationUs);
            out.writeInt(cues.size());
            for (SubtitleCue cue : cues) {
                out.writeUTF(cue.text);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // This read happens after try-with-resources has closed the DataOutputStream, which
        // flushes everything into bytes first.
        return bytes.toByteArray();
    }
}
