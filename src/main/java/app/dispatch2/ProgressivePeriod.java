package app.dispatch2;

import extractor.SeekIndex;

// A progressively loaded period: prepared once its seek map is known.
public class ProgressivePeriod {
    public Callback callback;
    public boolean released;
    public boolean lengthKnown;
    public boolean prepared;
    public long durationUs = -9223372036854775807L;
    public SeekIndex seekMap;

    // A map of unknown duration is wrapped so that the duration this period already knows stays.
    public void applySeekMap(SeekIndex seekMap) {
        if (seekMap != null && seekMap.getDurationUs() == -9223372036854775807L && durationUs != -9223372036854775807L) {
            seekMap = new ForwardingSource(this, seekMap);
        }
        this.seekMap = seekMap;
        if (seekMap != null) {
            durationUs = seekMap.getDurationUs();
        }
        maybeFinishPrepare();
    }

    public void maybeFinishPrepare() {
        if (!released && !prepared && seekMap != null) {
            prepared = true;
        }
    }

    public interface Callback {
        void onContinueLoadingRequested(ProgressivePeriod source);
    }
}
