/*
 * Each command's payload is its lower-cased name, "record" or "pause", computed with Locale.ROOT
 * so the device locale cannot change it.
 */
package recorder;

import java.util.Locale;

public enum RecorderCommand {
    RECORD,
    PAUSE;

    public Object payload() {
        return name().toLowerCase(Locale.ROOT);
    }
}
