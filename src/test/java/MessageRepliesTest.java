/*
 * Tests, under Robolectric, how channel message handlers and result tasks answer their caller.
 * Message handlers are driven through send, which captures the reply value or keeps a marker when
 * none comes; method-channel results go through rec, which records each success, error or
 * notImplemented call as a list. The tests check that feature and toggle handlers wrap results and
 * errors into reply lists, that other handlers hand the message and reply object unchanged to
 * their plugin API as seen in the shared call log, and that each result task replies once.
 */
import static org.junit.Assert.*;

import android.util.Log;
import app.bridge.ChannelDispatcher;
import app.bridge.TaskDispatcher;
import app.dispatch2.MultiCallbackAdapter;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.imagepicker.ImagePickerApi;
import io.flutter.plugins.pathprovider.Messages;
import io.flutter.plugins.urllauncher.UrlLauncherApi;
import java.util.*;
import java.util.function.Function;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import results.ResultHolder;
import results.SuccessSender;
import scanner.ScanResultSender;
import standin.Calls;

@RunWith(RobolectricTestRunner.class)
public class MessageRepliesTest {
    /**
     * Runs the handler synchronously and returns what it passed to reply; the marker survives only
     * if no reply came, so no reply can be told apart from a null reply.
     */
    static Object send(BasicMessageChannel.MessageHandler<Object> h, Object msg) {
        Object[] got = {"no reply"};
        h.onMessage(msg, r -> got[0] = r);
        return got[0];
    }

    /**
     * Wraps the recorder in OnceResult; the later test expects an IllegalStateException from a
     * second reply, which the recorder itself never throws.
     */
    static MethodChannel.Result rec(List<Object> got) {
        return new MethodChannel.OnceResult(new MethodChannel.Result() {
            public void success(Object v) { got.add(Arrays.asList("success", v)); }
            public void error(String c, String m, Object d) { got.add(Arrays.asList("error", c, m, d)); }
            public void notImplemented() { got.add(List.of("notImplemented")); }
        });
    }

    /**
     * Builds the three strings expected for a throwable that is not an ApiError: simple class
     * name, toString, and one string joining the cause with the full stack trace from Log.
     */
    static List<String> failure(Throwable e) {
        return List.of(e.getClass().getSimpleName(), e.toString(), "Cause: " + e.getCause() + ", Stacktrace: " + Log.getStackTraceString(e));
    }

    // Jobs 1, 2: one element is success, an ApiError its code, message, details, three strings another throwable.
    @Test
    public void messageHandlersReplyResultOrErrorRecord() {
        // Given a cause so the expected third string carries a non-null cause.
        RuntimeException other = new IllegalStateException("boom", new Exception("root"));
        for (boolean enabled : new boolean[] {true, false}) {
            // Kind 1 wraps the status in a one-element list, so true replies [true] and false
            // replies [false].
            assertEquals(List.of(enabled), send(new ChannelDispatcher((unnamed.FeatureStatusApi) () -> enabled, 1), null));
        }
        // Same handler over a status source that throws the given exception, so each error kind
        // can be fed in.
        Function<RuntimeException, Object> feature = e -> send(new ChannelDispatcher((unnamed.FeatureStatusApi) () -> { throw e; }, 1), null);
        // An ApiError replies with its code, message and details, here c, m and 7.
        assertEquals(Arrays.asList("c", "m", 7), feature.apply(new unnamed.ApiError("c", "m", 7)));
        assertEquals(failure(other), feature.apply(other));

        ToggleMessage msg = new ToggleMessage();
        List<ToggleMessage> toggled = new ArrayList<>();
        // The toggle handler takes the first list element as its message, passes it to the API and
        // replies with a single null on success.
        assertEquals(Collections.singletonList(null), send(new MultiCallbackAdapter((ToggleApi) toggled::add, 0), List.of(msg)));
        assertEquals(List.of(msg), toggled);
        Function<RuntimeException, Object> toggle = e -> send(new MultiCallbackAdapter((ToggleApi) m -> { throw e; }, 0), List.of(msg));
        // Unqualified ApiError resolves to the default package, a different type from
        // unnamed.ApiError, yet both produce the same reply shape.
        assertEquals(Arrays.asList("c", "m", 7), toggle.apply(new ApiError("c", "m", 7)));
        assertEquals(failure(other), toggle.apply(other));
    }

    // A message without a ToggleMessage throws before the try: no reply.
    @Test
    public void badToggleMessageThrowsWithoutReply() {
        Object[] got = {"no reply"};
        // onMessage is called directly rather than through send so the ClassCastException reaches
        // assertThrows while got still holds the marker.
        assertThrows(ClassCastException.class, () -> new MultiCallbackAdapter((ToggleApi) m -> {}, 0).onMessage(List.of("x"), r -> got[0] = r));
        assertEquals("no reply", got[0]);
    }

    // Job 3: each kind hands message and reply to its plugin API, with exactly those objects.
    @Test
    public void otherMessagesGoToTheirPluginApi() {
        UrlLauncherApi url = new UrlLauncherApi() {};
        ImagePickerApi picker = new ImagePickerApi() {};
        Messages.PathProviderApi path = new Messages.PathProviderApi() {};
        // Each row is a handler, the call-log label it must produce and the API object it must
        // pass; TaskDispatcher 0 and ChannelDispatcher 2 both reach the URL launcher but under
        // different labels.
        Object[][] table = {
            {new ChannelDispatcher(url, 2), "UrlLauncherApi.Companion.a", url},
            {new TaskDispatcher(picker, 7), "ImagePickerApi.Companion.b", picker},
            {new TaskDispatcher(path, 8), "Messages.PathProviderApi.f", path},
            {new TaskDispatcher(url, 0), "UrlLauncherApi.Companion.b", url},
        };
        for (Object[] row : table) {
            // The log is static and shared, so it is cleared per row to compare exactly one entry.
            Calls.LOG.clear();
            Object msg = new Object();
            BasicMessageChannel.Reply<Object> reply = r -> {};
            ((BasicMessageChannel.MessageHandler<Object>) row[0]).onMessage(msg, reply);
            // Equality on a plain Object and on a lambda is identity, so this proves the very
            // message and reply objects were passed on.
            assertEquals(List.of(List.of(row[1], row[2], msg, reply)), Calls.LOG);
        }
    }

    // Job 4: each holder's task sends its one reply to the caller.
    @Test
    public void resultHoldersReplyToCaller() {
        Object payload = new Object();
        ArrayList<Object> scans = new ArrayList<>(List.of("code"));
        // Each factory builds a task around the recording result, some through a holder; expected
        // gives by index the single call each task must make.
        List<Function<MethodChannel.Result, Runnable>> tasks = List.of(
            r -> new app.dispatch3.DispatchTask(0, new ResultHolder(r), payload),
            r -> new app.dispatch3.DispatchTask(10, r, payload),
            r -> new app.dispatch3.CallbackTask(0, new ResultHolder(r), "c", "m", payload),
            r -> new app.dispatch3.CallbackTask(3, r, "c", "m", payload),
            r -> new app.dispatch2.CallbackTask(new SuccessSender(r), 4),
            r -> new app.dispatch2.ActionTask(r, 1),
            r -> new app.dispatch2.TaskRunner(16, new ScanResultSender(r), scans),
            r -> new app.dispatch.CallbackDispatcher(7, new SuccessSender(r), payload));
        // DispatchTask sends the payload as success, dispatch3 CallbackTask sends error c, m with
        // the payload, dispatch2 CallbackTask 4 reports notImplemented, ActionTask 1 succeeds with
        // null, and TaskRunner 16 passes the scan list itself.
        Object[] expected = {
            Arrays.asList("success", payload), Arrays.asList("success", payload),
            Arrays.asList("error", "c", "m", payload), Arrays.asList("error", "c", "m", payload),
            List.of("notImplemented"), Arrays.asList("success", null),
            Arrays.asList("success", scans), Arrays.asList("success", payload),
        };
        for (int i = 0; i < tasks.size(); i++) {
            List<Object> got = new ArrayList<>();
            // A fresh recorder per task, and wrapping expected in List.of checks that exactly one
            // reply was made.
            tasks.get(i).apply(rec(got)).run();
            assertEquals("task " + i, List.of(expected[i]), got);
        }
    }

    // A second reply: selector 10 swallows the IllegalStateException, CallbackTask 3 does not.
    @Test
    public void secondReplySwallowedOnlyBySelector10() {
        List<Object> got = new ArrayList<>();
        MethodChannel.Result r = rec(got);
        // The second run replies on the already used OnceResult, yet got gains no entry and
        // nothing escapes, so selector 10 absorbs the rejected reply.
        new app.dispatch3.DispatchTask(10, r, 1).run();
        new app.dispatch3.DispatchTask(10, r, 2).run();
        assertEquals(List.of(Arrays.asList("success", 1)), got);
        assertThrows(IllegalStateException.class, () -> new app.dispatch3.CallbackTask(3, r, "c", "m", null).run());
    }
}
