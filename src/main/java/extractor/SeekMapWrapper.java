/*
 * A seek index that wraps another and reports the wrapped index's duration. Subclasses reach it
 * through the protected field.
 */
package extractor;

public class SeekMapWrapper implements SeekIndex {
    protected final SeekableIndex wrapped;

    public SeekMapWrapper(SeekableIndex wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public long getDurationUs() {
        return wrapped.getDurationUs();
    }
}
