/*
 * Exercises several dispatch entry points under Robolectric: PDF page-size readers, an emoji font
 * loader, a typeface callback, activity recreation, and capture task queues and handlers. Channel
 * replies and callback values collect in the shared got list, and Calls.LOG records calls made by
 * the code under test; both are cleared so each check sees only its own output. PDF renderers and
 * font files are built by hand.
 */
package pdf;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import androidx.emoji2.text.*;
import app.dispatch.CallbackDispatcher;
import app.dispatch.FontLoader;
import app.dispatch2.*;
import capture.*;
import capturedata.CaptureData;
import fonts.FontResult;
import imaging.BitmapTask;
import io.flutter.plugin.common.MethodChannel;
import java.io.File;
import java.lang.reflect.*;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import standin.Calls;
import tasks.PendingTask;

@RunWith(RobolectricTestRunner.class)
public class PdfFontsCaptureTest {
  List<Object> got = new ArrayList<>();
  Context ctx = RuntimeEnvironment.getApplication();

  @Before public void init() { Calls.LOG.clear(); }

  /**
   * Error replies are stored as the code and message joined by one space, so a single list keeps
   * successes and errors in arrival order.
   */
  MethodChannel.Result result() {
    return new MethodChannel.Result() {
      public void success(Object r) { got.add(r); }
      public void error(String c, String m, Object d) { got.add(c + " " + m); }
      public void notImplemented() {}
    };
  }

  // Robolectric can't open a PDF, so renderers are made without their constructor:
  // one whose document is closed, one open with no pages.
  static PdfRenderer renderer(boolean open) throws Exception {
    // Unsafe.allocateInstance creates objects without running any constructor. mPdfProcessor is
    // the field whose presence separates an open renderer from a closed one.
    Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe"), p = PdfRenderer.class.getDeclaredField("mPdfProcessor");
    f.setAccessible(true);
    p.setAccessible(true);
    Object u = f.get(null);
    Method m = u.getClass().getMethod("allocateInstance", Class.class);
    PdfRenderer r = (PdfRenderer) m.invoke(u, PdfRenderer.class);
    // A processor set here, itself allocated without a constructor, is enough for the readers to
    // treat the document as open; left null, they report it already closed.
    if (open) p.set(r, m.invoke(u, p.getType()));
    return r;
  }

  @Test public void pdfPageSizes() throws Exception {
    // Each pass adds two results, so got holds the two closed-document errors first and then the
    // two results from the open renderer.
    for (boolean open : new boolean[] {false, true}) {
      new DispatchRunnable(5, new PdfDocumentHandler(renderer(open)), result()).run();
      new TaskRunner(5, new PdfPageReader(renderer(open)), result()).run();
    }
    assertEquals("PAGE_HEIGHT_ERROR Document already closed", got.get(0));
    assertEquals("PAGE_WIDTH_ERROR Document already closed", got.get(1));
    // An open document with no pages gives empty arrays rather than an error.
    assertArrayEquals(new double[0], (double[]) got.get(2), 0);
    assertArrayEquals(new double[0], (double[]) got.get(3), 0);
  }

  // sfnt with one table "meta" holding one data map tagged tag: bytes 1..4
  static byte[] font(int tag) {
    // 60 bytes in all: a 12-byte header, one 16-byte table record, then the 32-byte table at byte
    // 28. The data map offset of 28 counts from the table start, so the four data bytes sit at
    // bytes 56 to 59.
    ByteBuffer b = ByteBuffer.allocate(60);
    b.putInt(0x10000).putShort((short) 1).putShort((short) 0).putInt(0);
    b.putInt(0x6d657461).putInt(0).putInt(28).putInt(32);
    b.putInt(1).putInt(0).putInt(0).putInt(1);
    b.putInt(tag).putInt(28).putInt(4).put(new byte[] {1, 2, 3, 4});
    return b.array();
  }

  @Test public void emojiFont() throws Exception {
    File good = new File(ctx.getCacheDir(), "e.ttf"), noEmji = new File(ctx.getCacheDir(), "n.ttf");
    // The two files differ only in the data map tag. The cases show the first is accepted and the
    // second gives the no-metadata error.
    Files.write(good.toPath(), font(0x456d6a69));
    Files.write(noEmji.toPath(), font(0x41424344));
    // cleared callback, status, file -> callback gets
    Object[][] cases = {
      {true, 0, good, null},
      {false, 1, good, "fetchFonts result is not OK. (1)"},
      {false, 0, good, "repo"},
      {false, 0, new File(ctx.getCacheDir(), "none.ttf"), "Unable to open file."},
      {false, 0, noEmji, "No emoji metadata in the font."},
    };
    // Each case builds a new loader whose fetch result takes its status and file URI from the row.
    for (Object[] c : cases) {
      Calls.LOG.clear();
      got.clear();
      g_2.b_2 loader = new g_2.b_2() {
        public FontResult c() { got.add("fetch"); return new FontResult((Integer) c[1], Uri.fromFile((File) c[2])); }
      };
      loader.a = ctx;
      // Only the first row leaves the callback unset.
      if (!(Boolean) c[0]) loader.h = new d_2.h_2() {
        public void a(Throwable t) { got.add(t.getMessage()); }
        public void b(h_2 repo) { got.add("repo"); }
      };
      new DispatchTask(loader, 3).run();
      // With no callback set, neither list changes: even the fetch step is skipped.
      if (c[3] == null) { assertTrue(got.isEmpty() && Calls.LOG.isEmpty()); continue; }
      assertEquals(List.of("fetch", c[3]), got);
      // Every other path ends with one logged call that takes the loader, and leaves the callback
      // field null.
      assertEquals(List.of("g_2.b_2.b", loader), Calls.LOG.get(Calls.LOG.size() - 1));
      assertNull(loader.h);
      if (c[3].equals("repo")) {
        // On success the first logged call is a constructor that receives a Typeface and the data
        // map's four bytes.
        List<Object> made = Calls.LOG.get(0);
        assertEquals("h_2.<init>", made.get(0));
        assertTrue(made.get(1) instanceof Typeface);
        assertEquals(ByteBuffer.wrap(new byte[] {1, 2, 3, 4}), made.get(2));
      }
    }
  }

  @Test public void typefaceToFontCallback() {
    // Selector 0 hands the typeface directly to the font callback.
    new CallbackDispatcher(0, (FontLoader.FontCallback) got::add, Typeface.MONOSPACE).run();
    assertEquals(List.of(Typeface.MONOSPACE), got);
  }

  @Test public void activityRecreation() {
    // A finishing activity is not recreated, so the controller still holds the same instance.
    // Otherwise idling the main looper runs the recreation and c.get() returns a new activity.
    for (boolean finishing : new boolean[] {true, false}) {
      ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
      Activity a = c.get();
      if (finishing) a.finish();
      new CallbackTask(a, 99).run();
      org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
      assertEquals(finishing, c.get() == a);
    }
  }

  @Test public void pendingCaptureTasks() {
    CaptureHandler h = new CaptureHandler();
    PendingTask boom = new PendingTask(() -> { throw new IllegalStateException(); });
    h.pendingTasks.add(boom);
    // An exception from a pending task comes out of the run, and the task stays in the queue.
    assertThrows(IllegalStateException.class, new DispatchTask(h, 6)::run);
    assertEquals(List.of(boom), h.pendingTasks);
    h.pendingTasks.clear();
    PendingTask last = new PendingTask(() -> got.add(3));
    // The second task sets failure, so draining stops after it: task 3 never runs and is the only
    // task left queued.
    h.pendingTasks.addAll(List.of(new PendingTask(() -> got.add(1)), new PendingTask(() -> { got.add(2); h.failure = new Exception(); }), last));
    new DispatchTask(h, 6).run();
    assertEquals(List.of(1, 2), got);
    assertEquals(List.of(last), h.pendingTasks);
  }

  @Test public void captureTaskStarts() {
    CaptureController c = new CaptureController(() -> got.add("started"));
    CaptureTask t = new CaptureTask(() -> got.add("action")), bad = new CaptureTask(() -> { throw new IllegalStateException(); });
    // For a good task, its action runs before the controller's start callback.
    new TaskRunner(6, c, t).run();
    assertThrows(IllegalStateException.class, new TaskRunner(6, c, bad)::run);
    // The task whose action threw did not replace currentTask, and no second "started" was
    // recorded for it.
    assertSame(t, c.currentTask);
    assertEquals(List.of("action", "started"), got);
  }

  @Test public void dataAndBitmapsHandedOn() {
    CaptureHandler h = new CaptureHandler();
    CaptureData d1 = new CaptureData(), d2 = new CaptureData();
    // Two dispatch classes with their own selectors both hand data to the same handler, which
    // records it in call order.
    new CallbackDispatcher(8, h, d1).run();
    new app.dispatch3.DispatchTask(3, h, d2).run();
    assertEquals(List.of(d1, d2), h.handled);
    Bitmap b = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
    new DispatchRunnable(4, new BitmapTask(got::add), b).run();
    assertEquals(List.of(b), got);
  }
}
