/*
 * Counts refreshes; the static refresh adds one to the given activity's count.
 */
package host;

public class HostActivity {
    public int refreshes;

    public static void refresh(HostActivity activity) {
        activity.refreshes++;
    }
}
