/*
 * Forwards each Sample, a start time in microseconds plus a byte payload, straight to a
 * ValueConsumer. The samples list and cutoffTimeUs are public fields that writeSample neither
 * reads nor updates.
 */
package subtitle;

import java.util.ArrayList;
import java.util.List;

import util.ValueConsumer;

public final class CueSampleWriter {
    public final List<Sample> samples = new ArrayList<>();
    // -9223372036854775807L when no cutoff is set.
    public long cutoffTimeUs = -9223372036854775807L;
    private final ValueConsumer output;

    public CueSampleWriter(ValueConsumer output) {
        this.output = output;
    }

    public void writeSample(Sample sample) {
        output.accept(sample);
    }

    public static final class Sample {
        public final long startTimeUs;
        public final byte[] data;

        public Sample(long startTimeUs, byte[] data) {
            this.startTimeUs = startTimeUs;
            this.data = data;
        }
    }
}
