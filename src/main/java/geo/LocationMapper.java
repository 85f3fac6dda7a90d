/*
 * Turns a Location into a string-keyed map of boxed values, or null for a null location.
 */
package geo;

import android.location.Location;

import java.util.HashMap;
import java.util.Map;

public final class LocationMapper {
    public static Map<String, Object> serialize(Location location) {
        if (location == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("latitude", location.getLatitude());
        map.put("longitude", location.getLongitude());
        // The float getters are widened to double, so accuracy, speed and bearing come out as
        // Double like latitude and longitude. Time stays a Long in epoch milliseconds.
        map.put("accuracy", (double) location.getAccuracy());
        map.put("altitude", location.getAltitude());
        map.put("speed", (double) location.getSpeed());
        map.put("bearing", (double) location.getBearing());
        map.put("time", location.getTime());
        return map;
    }
}
