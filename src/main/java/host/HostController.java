/*
 * Records host events; handle appends each one in arrival order and keeps duplicates.
 */
package host;

import java.util.ArrayList;
import java.util.List;

public class HostController {
    public final List<HostEvent> events = new ArrayList<>();

    public static void handle(HostController controller, HostEvent event) {
        controller.events.add(event);
    }
}
