/*
 * Subclasses look up a Period or Window by index. Each nested type carries only a placeholder
 * flag, which starts false.
 */
package mediacommon;

public abstract class MediaTimeline {
    public abstract Period getPeriod(int periodIndex, Period period, boolean setIds);

    public abstract Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs);

    public static class Period {
        public boolean isPlaceholder;
    }

    public static class Window {
        public boolean isPlaceholder;
    }
}
