/*
 * Checks, table by table, that each dispatcher class built with a given kind number calls exactly
 * the expected method with the same arguments it was given. t picks a dispatcher constructor and
 * builds one F per method group. c turns each "kind Class.method" row into a compiled class and
 * method, makes the arguments with o, and runs the F. It then checks the single call recorded in
 * Calls.LOG by the recording library classes or by o's interface proxies. A few tests instead
 * check a state change on a surface, a toolbar or an operation list.
 */
package standin;

import static org.junit.Assert.*;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.imagecapture.*;
import androidx.camera.core.impl.*;
import androidx.camera.core.impl.utils.futures.*;
import androidx.camera.core.processing.*;
import androidx.fragment.app.*;
import app.bridge.*;
import app.dispatch.*;
import app.dispatch2.*;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;
import org.apache.tika.sax.SafeContentHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.xml.sax.ContentHandler;

@RunWith(RobolectricTestRunner.class)
public class LibraryBranchesTest {
  /**
   * Receives the kind number and the generated arguments. The receiver comes first when the target
   * is an instance method, then one value per parameter.
   */
  interface F { void run(int k, Object[] a) throws Exception; }

  /**
   * Drops the package and turns '$' into '.' only before a non-digit. So
   * SurfaceEdge$SettableSurface becomes SurfaceEdge.SettableSurface, while CaptureNode$1 stays as
   * it is, matching the names in the rows.
   */
  static String n(Class<?> c) {
    return c.getName().substring(c.getPackageName().length() + 1).replaceAll("\\$(?=\\D)", ".");
  }

  /**
   * Makes an argument of type c. It returns a fixed value for a few types, a named concrete class
   * for some others, an empty array for arrays, and a recording proxy for interfaces. Any other
   * type gets an instance allocated without running a constructor.
   */
  static Object o(Class<?> c) throws Exception {
    Object s = Map.of(int.class, 4, float.class, 1.5f, Class.class, Object.class, N_2.class, "androidx.fragment.app.d_2",
        android.view.Window.class, "com.android.internal.policy.PhoneWindow", java.io.InputStream.class, "java.io.ByteArrayInputStream",
        Process.class, "java.lang.ProcessImpl",
        io.flutter.embedding.engine.systemchannels.PlatformChannel.DeviceOrientation.class,
        io.flutter.embedding.engine.systemchannels.PlatformChannel.DeviceOrientation.LANDSCAPE_LEFT).get(c);
    // A String value names the class to allocate instead; for example, a Window parameter gets an
    // uninitialised PhoneWindow.
    if (s instanceof String v) c = Class.forName(v);
    else if (s != null) return s;
    if (c.isArray()) return Array.newInstance(c.getComponentType(), 0);
    // The proxy records "Declaring.method" with itself first and then the call's arguments, which
    // matches the receiver-first layout c builds. It returns null for every method.
    if (c.isInterface()) return Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] {c}, (p, m, x) -> {
      List<Object> l = new ArrayList<>(List.of(p));
      if (x != null) Collections.addAll(l, x);
      Calls.record(n(m.getDeclaringClass()) + "." + m.getName(), l.toArray());
      return null;
    });
    // Unsafe.allocateInstance leaves every field at its default value, so a constructor's side
    // effects never run.
    Field u = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
    u.setAccessible(true);
    return u.getType().getMethod("allocateInstance", Class.class).invoke(u.get(null), c);
  }

  /**
   * Rows are "kind Name.method" entries separated by ", ". A failure on any row is rethrown as an
   * AssertionError carrying the row text.
   */
  static void c(F f, String rows) {
    // The walk starts two directories above Calls.class, the class-path root that holds the
    // standin package, and is reopened for each row.
    for (String r : rows.split(", ")) try (var w = Files.walk(Path.of(Calls.class.getResource("Calls.class").toURI()).getParent().getParent())) {
      // Splits on the space and on the last dot. For example, "0
      // LifecycleCameraProvider.Companion.b" gives 0, LifecycleCameraProvider.Companion and b.
      String[] s = r.split(" |\\.(?=\\w+$)");
      List<String> all = w.map(q -> q.toString().replace('/', '.')).toList();
      // Finds the first class file whose path, with '$' read as '.', ends in the row's name. Its
      // path relative to the walk's first entry becomes the class name. If none matches, the row's
      // name is used as a fully qualified name, as for org.xml.sax.ContentHandler.
      Class<?> cl = Class.forName(all.stream().filter(q -> q.replace('$', '.').endsWith(("." + s[1] + ".class").replace('$', '.')))
          .map(q -> q.substring(all.get(0).length() + 1, q.length() - 6)).findFirst().orElse(s[1]));
      // Takes the first declared method with that name, so only one overload can ever be targeted.
      Method x = Arrays.stream(cl.getDeclaredMethods()).filter(m -> m.getName().equals(s[2])).findFirst().get();
      List<Object> a = new ArrayList<>();
      if (!Modifier.isStatic(x.getModifiers())) a.add(o(cl));
      for (Class<?> t : x.getParameterTypes()) a.add(o(t));
      // Cleared just before running, so only calls made for this row are seen.
      Calls.LOG.clear();
      f.run(Integer.parseInt(s[0]), a.toArray());
      List<Object> g = Calls.LOG.get(0);
      // Requires exactly one call, named as n gives the class, with one recorded value per
      // generated argument.
      assertEquals(List.of(1, n(cl) + "." + s[2], a.size()), List.of(Calls.LOG.size(), g.get(0), g.size() - 1));
      // Arguments must be the very same objects. A float passed through a primitive parameter is
      // re-boxed and may become a different Float, so equality is enough for 1.5f. The int 4
      // re-boxes to the cached Integer and stays identical.
      for (int i = 0; i < a.size(); i++) assertTrue(r, g.get(i + 1) == a.get(i) || a.get(i) instanceof Float v && v.equals(g.get(i + 1)));
    } catch (Exception e) {
      throw new AssertionError(r, e);
    }
  }

  /**
   * The constructor taking an int receives the kind; failing that, the first public constructor is
   * used. Each group is "method: rows", or plain rows, which call run.
   */
  static void t(Class<?> d, String... groups) {
    Constructor<?> z = Arrays.stream(d.getConstructors()).filter(x -> List.of(x.getParameterTypes()).contains(int.class)).findFirst()
        .orElse(d.getConstructors()[0]);
    Class<?>[] p = z.getParameterTypes();
    for (String g : groups) {
      String[] h = g.split(": ");
      String m = h.length > 1 ? h[0] : "run";
      c((k, a) -> {
        Object[] v = new Object[p.length];
        int j = 0;
        // Int parameters get the kind; other parameters take the generated arguments in order, and
        // any left over go to the invoked method. For example, with a constructor (Object, int)
        // and a static target a(P), the P value goes to the constructor and run is called with
        // none.
        for (int u = 0; u < v.length; u++) v[u] = p[u] == int.class ? (Object) k : a[j++];
        // A ContentHandler target is wrapped in Tika's SafeContentHandler. The "write" groups
        // therefore expect the proxy's characters method to be reached through that wrapper.
        if (v[0] instanceof ContentHandler w) v[0] = new SafeContentHandler(w);
        Object o = z.newInstance(v), x[] = Arrays.copyOfRange(a, j, a.length);
        // Tries each public method with the group's name until one accepts these arguments; a
        // mismatch raises IllegalArgumentException and the next one is tried. If none fits,
        // nothing is recorded and c's check fails.
        for (Method e : d.getMethods()) if (e.getName().equals(m)) try {
          e.invoke(o, x);
          return;
        } catch (IllegalArgumentException e2) {}
      }, h[h.length - 1]);
    }
  }

  @Test public void multiTaskRunnable() {
    t(MultiTaskRunnable.class, "0 InternalImageProcessor.b, 1 AITranscriberManagerHandler.d, 2 WebViewClientImpl.u, "
        + "3 SendCachedEnvelopeFireAndForgetIntegration.a, 4 AndroidContinuousProfiler.b, 5 NdkScopeObserver.h");
  }

  @Test public void surfaceCloseRunnable() {
    var s = new SurfaceEdge.SettableSurface();
    // Kind 0 closes the surface it was given.
    new SurfaceCloseRunnable(s, 0).run();
    assertTrue(s.closed);
    t(SurfaceCloseRunnable.class, "1 DefaultSurfaceProcessor.c, 2 SurfaceEdge.b, 9 SurfaceProcessorNode.c");
  }

  @Test public void surfaceProcessorTaskRunnable() { t(SurfaceProcessorTaskRunnable.class, "0 DefaultSurfaceProcessor.j, 9 DualSurfaceProcessor.b"); }

  @Test public void surfaceReleaseRunnable() {
    t(SurfaceReleaseRunnable.class, "0 SettableSurface.d, 1 SurfaceOutput.close");
    var s = new DeferrableSurface();
    // Kind 9 closes a DeferrableSurface.
    new SurfaceReleaseRunnable(s, 9).run();
    assertTrue(s.closed);
  }

  @Test public void surfaceRequestRunnable() {
    t(SurfaceRequestRunnable.class, "0 SurfaceOutputImpl.c, 1 DefaultSurfaceProcessor.l, 9 SurfaceProcessorWithExecutor.b");
  }

  @Test public void surfaceSnapshotRunnable() { t(SurfaceSnapshotRunnable.class, "0 DefaultSurfaceProcessor.a, 9 DefaultSurfaceProcessor.g"); }

  @Test public void surfaceUseCountRunnable() {
    var s = new SurfaceEdge.SettableSurface();
    new SurfaceUseCountRunnable(s, 0).run();
    // Kind 0 lowers the use count by one, from 0 to -1.
    assertEquals(-1, s.useCount);
    t(SurfaceUseCountRunnable.class, "9 SurfaceEdge.a");
  }

  @Test public void completerRunnable() { t(CompleterRunnable.class, "0 Futures.g, 9 DefaultSurfaceProcessor.k"); }

  @Test public void bitmapDeliveryRunnable() { t(BitmapDeliveryRunnable.class, "0 ProcessingNode.f, 9 TakePictureRequest.d"); }

  @Test public void captureCloseRunnable() { t(CaptureCloseRunnable.class, "0 CaptureNode.f, 9 TakePictureManagerImpl.b"); }

  @Test public void captureTaskRunnable() {
    t(CaptureTaskRunnable.class, "0 CaptureNode.c, 1 CaptureNode$1.a, 9 TakePictureManagerImpl.issueNextRequest");
  }

  @Test public void imageCaptureTaskRunnable() {
    // This constructor takes the kind between two other values, so the row runs it directly with
    // the generated arguments reordered.
    c((k, a) -> new ImageCaptureTaskRunnable((Integer) a[1], k, a[0]).run(), "0 TakePictureRequest.e, 1 ImagePickerDelegate.h");
  }

  @Test public void nodePacketConsumer() { t(NodePacketConsumer.class, "accept: 0 CaptureNode.b, 9 ProcessingNode.d"); }

  @Test public void nodeRequestConsumer() { t(NodeRequestConsumer.class, "accept: 0 CaptureNode.onRequestAvailable, 9 ProcessingNode.b"); }

  @Test public void processingErrorRunnable() { t(ProcessingErrorRunnable.class, "0 ProcessingNode.g, 1 ProcessingNode.h, 9 TakePictureRequest.b"); }

  @Test public void processingResultRunnable() {
    t(ProcessingResultRunnable.class, "0 ProcessingNode.a, 1 TakePictureRequest.c, 9 TakePictureRequest.a");
  }

  @Test public void processingTaskRunnable() {
    t(ProcessingTaskRunnable.class, "0 ProcessingNode.e, 1 ProcessingNode.c, 9 TakePictureManagerImpl.a");
  }

  @Test public void requestCompleterResolver() {
    t(RequestCompleterResolver.class, "attachCompleter: 0 RequestWithCallback.b", "onImageAvailable: 0 CaptureNode.a");
  }

  @Test public void channelDispatcher() {
    t(ChannelDispatcher.class, "attachCompleter: 2 Camera2CameraControl.b, 3 CameraRepository.b, 0 LiveDataObservable.c",
        "apply: 0 VirtualCameraControl.b", "setZoom: 0 MobileScannerHandler.f", "onComplete: 0 MobileScanner.f",
        "transform: 0 LifecycleCameraProvider.Companion.b", "12 SentryGestureListener.d, 0 SentryFlutterReplayRecorder.a",
        "write: 0 org.xml.sax.ContentHandler.characters");
    // accept needs a Class as its second argument, which t would not supply.
    c((k, a) -> new ChannelDispatcher(a[0], k).accept(a[1], Object.class), "0 SentryNullableConsumer.accept");
  }

  @Test public void taskDispatcher() throws Exception {
    t(TaskDispatcher.class, "10 SentryGestureListener.e, 11 BufferCaptureStrategy.c, 0 SentryFlutterPlugin.Companion.b, 0 ViewUtils.b",
        "apply: 0 VirtualCameraControl.c", "attachCompleter: 0 DeferrableSurface.a", "onImageAvailable: 0 MetadataImageReader.b",
        "accept: 0 HintUtils.a");
    // Kind 0 with a class array holding View returns true for a View argument.
    assertTrue(new TaskDispatcher(new Class<?>[] {View.class}, 0).run((View) o(View.class)));
  }

  @Test public void callbackDispatcher() {
    t(CallbackDispatcher.class, "9 Camera2CameraControl.c, 10 ImageAnalysis.a, 11 Preview.b, 12 SurfaceRequest.f, 13 CameraPresenceProvider.g, "
        + "14 CameraPresenceProvider.e, 15 LiveDataObservable.g, 16 Threads.a, 17 SurfaceProcessorWithExecutor.a, 18 LifecycleCamera.a, 19 N_2.a, "
        + "20 DeviceOrientationListener.a, 21 MobileScannerHandler.m, 26 ShutdownHookIntegration.a, 27 ActivityFramesTracker.b, 28 AppState.c, "
        + "99 SentryFrameMetricsCollector.e");
  }

  @Test public void actionTask() {
    t(ActionTask.class, "4 Camera2CameraControl.d, 5 OnConfigureAvailableListener.onConfigureAvailable, 6 LiveDataObservable.d, 7 Futures.b, "
        + "8 fragment.app.g_2.a, 9 CallkitIncomingActivity.a, 10 AnrProfilingIntegration.a, 11 AndroidConnectionStatusProvider.a, "
        + "12 AppStartMetrics.a, 13 CanvasStrategy.a, 14 SentryFlutterReplayRecorder.c");
    // Kind 18 collapses the action view of the item held in the toolbar's L.b. The run that
    // follows shows that a toolbar with no L records nothing and does not throw.
    c((k, a) -> {
      var t = new Toolbar();
      t.L = new Toolbar.f_2();
      t.L.b = (androidx.appcompat.view.menu.h_2) a[0];
      new ActionTask(t, k).run();
    }, "18 menu.h_2.collapseActionView");
    Calls.LOG.clear();
    new ActionTask(new Toolbar(), 18).run();
    assertTrue(Calls.LOG.isEmpty());
  }

  @Test public void callbackTask() {
    t(CallbackTask.class, "5 DualSurfaceProcessor.d, 7 ComputableLiveData.b, 10 AndroidConnectionStatusProvider.c, 11 ReplayIntegration.c, "
        + "12 PixelCopyStrategy.d, 13 SentryFlutterReplayRecorder.e, 14 MetricsBatchProcessor.a");
    c((k, a) -> new CallbackTask(a[1], k).run(), "6 E_2.c");
  }

  @Test public void dispatchRunnable() {
    t(DispatchRunnable.class, "8 CameraX.b, 9 SurfaceRequest.b, 10 CameraRepository.a, 11 ConstantObservable.a, 12 LiveDataObservable.f, "
        + "14 MobileScannerHandler.n, 16 JavaScriptChannel.a, 17 AnrProfilingIntegration.c, 18 SentryFrameMetricsCollector.d, 19 NdkScopeObserver.b, "
        + "20 PersistingScopeObserver.i");
  }

  @Test public void dispatchTask() {
    t(DispatchTask.class, "7 Futures.i, 8 SurfaceRequest.willNotProvideSurface, 10 ComputableLiveData.a, "
        + "11 FlutterCallkitIncomingPlugin.Companion.b, 12 MobileScanner.e, 15 AssetsModulesLoader.a, 16 AndroidConnectionStatusProvider.e, "
        + "17 AppStartMetrics.b, 18 NdkScopeObserver.a, 19 RootViewsSpy.Companion.a, 20 CanvasStrategy.c, 21 PersistingScopeObserver.g, "
        + "22 SentryFlutterReplayRecorder.d, 23 LoggerBatchProcessor.a, 25 ExternalParser.a, 28 rtsp.f_2.c");
    var s = new DeferrableSurface();
    new DispatchTask(s, 9).run();
    // Kind 9 lowers a DeferrableSurface's use count from 0 to -1.
    assertEquals(-1, s.useCount);
  }

  @Test public void multiCallbackAdapter() {
    t(MultiCallbackAdapter.class, "attachCompleter: 0 Futures.c", "apply: 0 LifecycleCameraProviderImpl.c", "accept: 0 AsyncHttpTransport.c",
        "onFailure: 5 MobileScanner.i", "8 SessionCaptureStrategy.d", "write: 0 org.xml.sax.ContentHandler.characters");
    // run takes an IScope in addition to the constructor values, so the row is run directly.
    c((k, a) -> new MultiCallbackAdapter(a[1], k).run((io.sentry.IScope) a[0]), "0 TracingUtils.c");
  }

  @Test public void taskRunner() {
    // Level 2 is android.util.Log.VERBOSE. With it enabled, the rows must produce exactly one
    // FragmentManager log entry.
    ShadowLog.setLoggable("FragmentManager", 2);
    t(TaskRunner.class, "7 Preview.c, 8 SurfaceRequest.h, 9 SurfaceRequest.i, 10 MappingRedirectableLiveData.a, 11 DualSurfaceProcessor.g, "
        + "12 N_2.c_2.c, 14 DispatchQueue.a, 15 MobileScannerHandler.g, 20 SentryWrapper.a, 21 SentryFrameMetricsCollector.c, 22 NdkScopeObserver.e, "
        + "23 NdkScopeObserver.d, 24 PersistingScopeObserver.c, 28 ExternalParser.b");
    assertEquals(1, ShadowLog.getLogsForTag("FragmentManager").size());
    N_2 d = new d_2();
    var op = new N_2.b_2();
    d.b.add(op);
    d.c.add(op);
    // Kind 13, given an operation present in both d.b and d.c, removes it from both.
    new TaskRunner(13, d, op).run();
    assertTrue(d.b.isEmpty() && d.c.isEmpty());
  }

  @Test public void callbackTask3() {
    t(app.dispatch3.CallbackTask.class, "1 ImageCapture.f, 2 BarcodeHandler.a, 4 WebViewClientImpl.b, 5 WebViewClientImpl.n, 6 WebViewClientImpl.k, "
        + "9 ScreenshotEventProcessor.b");
  }

  @Test public void dispatchTask3() {
    t(app.dispatch3.DispatchTask.class, "4 DualSurfaceProcessor.f, 5 com.google.common.cache.RemovalListener.onRemoval, 6 EventCallbackHandler.a, "
        + "7 BarcodeHandler.b, 13 Scopes.b, 14 NdkScopeObserver.f, 15 NdkScopeObserver.g, 16 BufferCaptureStrategy.b, 17 PersistingScopeObserver.m, "
        + "18 PersistingScopeObserver.h, 19 PersistingScopeObserver.l, 20 PersistingScopeObserver.n, 26 AsyncProcessor.a");
    // The constructor takes the kind, then the second and then the first generated value, an order
    // t's constructor search would not give.
    c((k, a) -> new app.dispatch3.DispatchTask(k, a[1], a[0]).run(), "8 MobileScannerHandler.l");
  }
}
