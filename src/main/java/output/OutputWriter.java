package output;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public interface OutputWriter {
    int addTrack(MediaFormat format);

    void write(int track, ByteBuffer data, MediaCodec.BufferInfo info);

    void close();
}
