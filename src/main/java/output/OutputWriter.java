/*
 * Sink for encoded samples: add a track, write samples to it, then close. mpeg4 backs this with a
 * MediaMuxer writing an MP4 file.
 */
package output;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface OutputWriter {
    int addTrack(MediaFormat format);

    void write(int track, ByteBuffer data, MediaCodec.BufferInfo info);

    void close();

    // One track per file: the muxer starts as soon as the track is added.
    static OutputWriter mpeg4(String path) throws IOException {
        // Creates the output file at path and throws IOException if it can't be opened.
        MediaMuxer muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        return new OutputWriter() {
            private boolean started;

            @Override
            public int addTrack(MediaFormat format) {
                int track = muxer.addTrack(format);
                // MediaMuxer accepts tracks only before start, so a second addTrack fails. Writes
                // before addTrack fail too, since the muxer hasn't started.
                muxer.start();
                started = true;
                return track;
            }

            @Override
            public void write(int track, ByteBuffer data, MediaCodec.BufferInfo info) {
                muxer.writeSampleData(track, data, info);
            }

            @Override
            public void close() {
                // stop is valid only on a started muxer, so it is skipped when no track was added.
                // release always runs.
                if (started) {
                    muxer.stop();
                }
                muxer.release();
            }
        };
    }
}
