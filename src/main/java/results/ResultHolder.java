/*
 * Keeps one Flutter MethodChannel.Result, the reply handle of a platform call, in a final field.
 */
package results;

import io.flutter.plugin.common.MethodChannel;

public class ResultHolder {
    public final MethodChannel.Result result;

    public ResultHolder(MethodChannel.Result result) {
        this.result = result;
    }
}
