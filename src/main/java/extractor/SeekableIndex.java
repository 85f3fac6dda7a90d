/*
 * Any index that can report a duration as a long.
 */
package extractor;

public interface SeekableIndex {
    long getDurationUs();
}
