/*
 * A single-method interface that reports a boolean enabled state.
 */
package unnamed;

public interface FeatureStatusApi {
    boolean isEnabled();
}
