// Stand-in for mobile_scanner: records the handler steps.
package dev.steenbakker.mobile_scanner;

import dev.steenbakker.mobile_scanner.objects.MobileScannerStartParameters;
import io.flutter.plugin.common.MethodChannel;
import java.util.List;

public class MobileScannerHandler {
    public static boolean f(MobileScannerHandler handler, float zoomRatio) {
        standin.Calls.record("MobileScannerHandler.f", handler, zoomRatio);
        return false;
    }

    public static void g(MobileScannerHandler handler, String value) {
        standin.Calls.record("MobileScannerHandler.g", handler, value);
    }

    public static void l(MethodChannel.Result result, Exception error) {
        standin.Calls.record("MobileScannerHandler.l", result, error);
    }

    public static void m(MobileScannerHandler handler, List<?> list) {
        standin.Calls.record("MobileScannerHandler.m", handler, list);
    }

    public static void n(MethodChannel.Result result, MobileScannerStartParameters params) {
        standin.Calls.record("MobileScannerHandler.n", result, params);
    }
}
