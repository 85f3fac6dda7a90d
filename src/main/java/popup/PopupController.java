/*
 * Tracks visibility; once dismiss runs, dismissed stays true even if update later sets showing
 * again.
 */
package popup;

public class PopupController {
    public boolean showing;
    public boolean dismissed;

    public void update(boolean visible) {
        showing = visible;
    }

    public void dismiss() {
        dismissed = true;
        showing = false;
    }
}
