package geo;

import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationRequest;

// Location updates from one provider, delivered to the receiver.
public final class LocationUpdater {
    public final LocationManager manager;
    public final String provider;
    public LocationRequest request;
    private final LocationListener listener;

    public LocationUpdater(LocationManager manager, String provider, LocationRequest request, LocationReceiver receiver) {
        this.manager = manager;
        this.provider = provider;
        this.request = request;
        this.listener = receiver::onLocation;
    }

    // Drops the running updates, then requests them again with the given request.
    public void startUpdates(LocationRequest request) {
        this.request = request;
        manager.removeUpdates(listener);
        manager.requestLocationUpdates(provider, request, Runnable::run, listener);
    }
}
