// Stand-in for mobile_scanner: records the published errors and events.
package dev.steenbakker.mobile_scanner;

import java.util.Map;

public class BarcodeHandler {
    public static void a(BarcodeHandler handler, String code, String message, Object details) {
        standin.Calls.record("BarcodeHandler.a", handler, code, message, details);
    }

    public static void b(BarcodeHandler handler, Map event) {
        standin.Calls.record("BarcodeHandler.b", handler, event);
    }
}
