/*
 * Interface with no methods, used only to hold the empty PeriodId class.
 */
package app.dispatch2;

public interface PlayableSource {
    final class PeriodId {
    }
}
