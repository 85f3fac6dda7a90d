/*
 * Holds a single Flutter MethodChannel.Result in a public final field set at construction.
 */
package results;

import io.flutter.plugin.common.MethodChannel;

public class SuccessSender {
    public final MethodChannel.Result result;

    public SuccessSender(MethodChannel.Result result) {
        this.result = result;
    }
}
