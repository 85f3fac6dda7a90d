// Stand-in for mobile_scanner: records the task callbacks.
package dev.steenbakker.mobile_scanner;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import tasks.TaskResult;

public class MobileScanner {
    public static void b(a_2 callback, Object result) {
        standin.Calls.record("MobileScanner.b", callback, result);
    }

    public static void e(MobileScanner scanner) {
        standin.Calls.record("MobileScanner.e", scanner);
    }

    public static void f(BarcodeScanner scanner, TaskResult task) {
        standin.Calls.record("MobileScanner.f", scanner, task);
    }

    public static void i(Function1<String, Unit> callback, Exception e) {
        standin.Calls.record("MobileScanner.i", callback, e);
    }

    public static void k(b_2 callback, Object result) {
        standin.Calls.record("MobileScanner.k", callback, result);
    }
}
