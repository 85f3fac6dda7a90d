/*
 * Tests how location dispatchers turn platform callbacks into method-channel replies. A shared
 * recording Result appends each success value, error triple or notImplemented marker to got, while
 * loc and map build a Location and the exact map the dispatchers must send. The jobs cover
 * pending-result replies, routing by kind to the scanner plugin or onward, service checks, failure
 * reporting and restarting updates on a shadowed LocationManager.
 */
package geo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationRequest;
import app.bridge.ChannelDispatcher;
import app.bridge.TaskDispatcher;
import app.dispatch2.MultiCallbackAdapter;
import dev.steenbakker.mobile_scanner.a_2;
import dev.steenbakker.mobile_scanner.b_2;
import errors.ErrorCode;
import gps.LocationFetcher;
import handlers.ServiceCheck;
import io.flutter.plugin.common.MethodChannel;
import java.util.*;
import java.util.function.Function;
import kotlin.jvm.functions.Function1;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import settings.LocationSettingsReply;
import standin.Calls;
import tasks.TaskResult;

@RunWith(RobolectricTestRunner.class)
public class LocationRepliesTest {
    final List<Object> got = new ArrayList<>();
    final MethodChannel.Result result = new MethodChannel.Result() {
        public void success(Object v) { got.add(v); }
        public void error(String c, String m, Object d) { got.add(Arrays.asList(c, m, d)); }
        public void notImplemented() { got.add("notImplemented"); }
    };

    @Before
    public void clear() { Calls.LOG.clear(); }

    /**
     * Sets every field the reply map reads, with distinct values per location so a swapped field
     * would change the map.
     */
    static Location loc(double lat, double lon, float acc, double alt, float speed, float bearing, long time) {
        Location l = new Location("gps");
        l.setLatitude(lat); l.setLongitude(lon); l.setAccuracy(acc); l.setAltitude(alt);
        l.setSpeed(speed); l.setBearing(bearing); l.setTime(time);
        return l;
    }

    /**
     * Accuracy, speed and bearing are float on Location but widened to double to match the reply's
     * value types; time stays a long.
     */
    static Map<String, Object> map(Location l) {
        return Map.of("latitude", l.getLatitude(), "longitude", l.getLongitude(), "accuracy", (double) l.getAccuracy(),
            "altitude", l.getAltitude(), "speed", (double) l.getSpeed(), "bearing", (double) l.getBearing(), "time", l.getTime());
    }

    final Location a = loc(31.23, 121.47, 5f, 12.5, 1.5f, 90f, 1000L);
    /**
     * Negative latitude and altitude and zero speed cover signs and zero.
     */
    final Location b = loc(-33.86, 151.2, 20f, -3, 0f, 270.5f, 2000L);

    // Job 1: each location answers the pending result with its map; null with null.
    @Test
    public void onLocationRepliesTheMap() {
        TaskDispatcher d = new TaskDispatcher(result, 0);
        d.onLocation(a);
        d.onLocation(b);
        d.onLocation(null);
        // The same dispatcher answers the result once per call, so three calls give three entries
        // in order.
        assertEquals(Arrays.asList(map(a), map(b), null), got);
    }

    // Job 2: kind 4 to MobileScanner; another kind passes the location on; a non-Location throws.
    @Test
    public void onSuccessRoutesResult() {
        a_2 cb = new a_2();
        Object r = new Object();
        new TaskDispatcher(cb, 4).onSuccess(r);
        assertEquals(List.of(List.of("MobileScanner.b", cb, r)), Calls.LOG);
        // Nesting shows the kind 3 dispatcher handing the location to the inner kind 0 one, whose
        // map lands in got.
        TaskDispatcher d = new TaskDispatcher(new TaskDispatcher(result, 0), 3);
        d.onSuccess(a);
        d.onSuccess(null);
        assertEquals(Arrays.asList(map(a), null), got);
        // The cast fails before anything is replied.
        assertThrows(ClassCastException.class, () -> d.onSuccess("x"));
    }

    // Job 3: true when GPS or network usable; false without either or without states; error otherwise.
    @Test
    public void serviceCheckReplies() {
        // Builds a settings reply from the two state flags, or one without states when given null.
        Function<Boolean[], LocationSettingsReply> reply = s -> new LocationSettingsReply(s == null ? null : new LocationSettingsReply.States(s[0], s[1]));
        List<Object> err = Arrays.asList("locationServicesDisabled", ErrorCode.locationServicesDisabled.description(), null);
        // Rows are task success flag, result and expected reply: true when either flag is set,
        // false when both are clear or states are missing, and the error with its description and
        // null details for a null result or a failed task.
        Object[][] table = {
            {true, reply.apply(new Boolean[] {true, false}), true},
            {true, reply.apply(new Boolean[] {false, true}), true},
            {true, reply.apply(new Boolean[] {false, false}), false},
            {true, reply.apply(null), false},
            {true, null, err},
            {false, reply.apply(new Boolean[] {true, true}), err},
        };
        for (Object[] row : table) {
            got.clear();
            new MultiCallbackAdapter(new ServiceCheck(result), 0).onComplete(new TaskResult((Boolean) row[0], row[1]));
            assertEquals(Arrays.toString(row), List.of(row[2]), got);
        }
    }

    // Job 4: kind 5 to MobileScanner; another kind logs and reports through the fetcher.
    @Test
    public void onFailureRoutesError() {
        Function1<String, kotlin.Unit> fn = s -> kotlin.Unit.INSTANCE;
        Exception e = new Exception("x");
        new MultiCallbackAdapter(fn, 5).onFailure(e);
        assertEquals(List.of(List.of("MobileScanner.i", fn, e)), Calls.LOG);
        List<ErrorCode> codes = new ArrayList<>();
        // The fetcher receives errorWhileAcquiringPosition, and an error-level entry is logged
        // under the Geolocator tag.
        new MultiCallbackAdapter(new LocationFetcher(codes::add), 0).onFailure(e);
        assertEquals(List.of(ErrorCode.errorWhileAcquiringPosition), codes);
        assertTrue(ShadowLog.getLogsForTag("Geolocator").stream().anyMatch(l -> l.type == android.util.Log.ERROR));
    }

    // Job 5: the updater restarts with its own request, once; its locations reach the receiver. Kind 9 to MobileScanner.
    @Test
    public void onSuccessRestartsUpdates() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A request with a 1000 ms interval; the updater must reuse this exact object.
        LocationRequest req = new LocationRequest.Builder(1000).build();
        LocationUpdater u = new LocationUpdater(lm, LocationManager.GPS_PROVIDER, req, new TaskDispatcher(result, 0));
        ChannelDispatcher d = new ChannelDispatcher(u, 0);
        // Two successes still register only once with the GPS provider, as the request list below
        // shows.
        d.onSuccess(null);
        d.onSuccess(null);
        assertSame(req, u.request);
        assertEquals(List.of(req), shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER));
        // A simulated fix reaches the receiver dispatcher, which replies with its map.
        shadowOf(lm).simulateLocation(a);
        assertEquals(List.of(map(a)), got);
        b_2 cb = new b_2();
        // Kind 9 sends the location to the scanner plugin instead, as the log records.
        new ChannelDispatcher(cb, 9).onSuccess(a);
        assertEquals(List.of(List.of("MobileScanner.k", cb, a)), Calls.LOG);
    }
}
