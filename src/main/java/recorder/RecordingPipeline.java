/*
 * Opens an AudioRecord from an encoder's MediaFormat and the configured audio source, then hands
 * out captured bytes one read at a time. The constructor sizes the recorder buffer. read fills a
 * reusable array half that size and returns a fresh copy of the bytes actually read. release stops
 * an active recording before freeing the recorder.
 */
package recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaFormat;

import java.util.Arrays;

import recording.RecordingTask;

// 16-bit PCM capture with the format's sample rate and channel count.
public final class RecordingPipeline {
    public final AudioRecord audioRecord;
    private final byte[] buffer;

    public RecordingPipeline(RecordingTask.Config config, MediaFormat format) {
        int rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        // Any channel count other than 1 is captured as stereo.
        int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) == 1
                ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        // Example: a minimum of 3528 bytes gives 7056 for AudioRecord and a 3528-byte read array;
        // a smaller minimum, or a negative error code from getMinBufferSize, is lifted to 2048,
        // giving 4096 and 2048.
        int size = Math.max(AudioRecord.getMinBufferSize(rate, channels, AudioFormat.ENCODING_PCM_16BIT), 2048) * 2;
        audioRecord = new AudioRecord(config.audioSource, rate, channels, AudioFormat.ENCODING_PCM_16BIT, size);
        buffer = new byte[size / 2];
    }

    // An empty array when nothing was read; a read error throws.
    public byte[] read() {
        int count = audioRecord.read(buffer, 0, buffer.length);
        if (count < 0) {
            throw new IllegalStateException("AudioRecord.read failed: " + count);
        }
        // copyOf returns a new array of length count, so callers may keep it after the next read
        // overwrites buffer.
        return Arrays.copyOf(buffer, count);
    }

    public void release() {
        // stop is called only while recording; release then frees the recorder whatever its
        // recording state.
        if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
        }
        audioRecord.release();
    }
}
