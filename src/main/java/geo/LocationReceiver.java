/*
 * Callback for each Location delivered to it.
 */
package geo;

import android.location.Location;

public interface LocationReceiver {
    void onLocation(Location location);
}
