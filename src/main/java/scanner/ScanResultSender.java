/*
 * Wraps one Flutter MethodChannel.Result; the class itself never calls it.
 */
package scanner;

import io.flutter.plugin.common.MethodChannel;

public class ScanResultSender {
    public final MethodChannel.Result result;

    public ScanResultSender(MethodChannel.Result result) {
        this.result = result;
    }
}
