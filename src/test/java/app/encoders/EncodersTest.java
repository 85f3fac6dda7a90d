/*
 * Checks that the encoder singletons register linked descriptor chains on class initialization,
 * that the report task stamps session state, builds a report and dispatches the event, and that
 * the dispatch chain keeps only the last reports in shared preferences when enabled. report and
 * settings build the inputs the later tests reuse.
 */
package app.encoders;

import static org.junit.Assert.*;

import android.content.Context;
import app.registry.EncoderRegistry;
import java.util.*;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class EncodersTest {
    @Test public void classInitRegistersLinkedDescriptorChain() {
        // Rows give each singleton with its first and last tag, 1 to 1, 3 to 5 and 1 to 15, so it
        // registers 1, 3 and 15 descriptors.
        Object[][] rows = {{(Supplier<?>) () -> DeviceEncoder.INSTANCE, 1, 1}, {(Supplier<?>) () -> NetworkEncoder.INSTANCE, 3, 5},
            {(Supplier<?>) () -> SessionEncoder.INSTANCE, 1, 15}};
        for (Object[] r : rows) {
            // Class initialization happens on first access, so descriptors added between the two
            // size reads belong to that singleton; each must not be loaded earlier.
            int before = EncoderRegistry.descriptors(ProtoMessage.class).size();
            assertNotNull(((Supplier<?>) r[0]).get());
            List<EncoderRegistry.Descriptor> all = EncoderRegistry.descriptors(ProtoMessage.class), d = all.subList(before, all.size());
            assertEquals((int) r[2] - (int) r[1] + 1, d.size());
            for (int i = 0; i < d.size(); i++) {
                assertEquals((int) r[1] + i, d.get(i).tag);
                assertEquals(ProtoMessage.class, d.get(i).type);
                // Each descriptor links to the one registered just before it, and the first of a
                // chain links to null.
                assertSame(i == 0 ? null : d.get(i - 1), d.get(i).previous);
            }
        }
    }

    static EventData report(EventDispatcher to, AppData data) {
        EventData e = new EventData();
        e.builder.data = data;
        new EventReportTask(new EventReporter(to), e, new SessionState(), "sess").run();
        return e;
    }

    @Test public void reportTaskStampsBuildsAndDispatches() {
        // A real app name is copied, while a null AppData, a null name and an empty name all
        // report NA.
        for (Object[] r : new Object[][]{{new AppData("app"), "app"}, {null, "NA"}, {new AppData(null), "NA"}, {new AppData(""), "NA"}}) {
            List<Object> seen = new ArrayList<>();
            EventData e = report(ev -> seen.add(Arrays.asList(ev, ev.builder.sessionState, ev.report.appName, ev.report.sessionName)), (AppData) r[0]);
            assertNotNull(e.builder.sessionState);
            assertEquals(List.of(List.of(e, e.builder.sessionState, r[1], "sess")), seen);
        }
        EventData e = new EventData();
        // A null dispatch target makes the task fail before any session state is stamped or report
        // built.
        assertThrows(NullPointerException.class, new EventReportTask(null, e, new SessionState(), "s")::run);
        assertNull(e.builder.sessionState);
        assertNull(e.report);
    }

    static EventSettings settings(boolean on) {
        return new EventSettings() {
            public int getMaxEvents() { return 2; }
            public String getName() { return "crash" + on; }
            public boolean isEnabled() { return on; }
        };
    }

    @Test public void chainKeepsLastReportsInPrefsOnlyWhenEnabled() {
        Context c = RuntimeEnvironment.getApplication();
        for (boolean on : new boolean[]{true, false}) {
            EventDispatchChain chain = new EventDispatchChain(c, settings(on));
            assertEquals(on ? 1 : 0, chain.listeners.size());
            for (String a : new String[]{"a1", "a2", "a3"}) report(chain, new AppData(a));
            // With a limit of two, three reports leave only a2 and a3 as JSON under the key; when
            // disabled the chain has no listener and nothing is stored.
            assertEquals(on ? "[{\"appName\":\"a2\",\"sessionName\":\"sess\"},{\"appName\":\"a3\",\"sessionName\":\"sess\"}]" : null,
                c.getSharedPreferences("crash" + on, 0).getString(EventSettingsListener.KEY, null));
        }
    }
}
