// Stand-in for Flutter: a named method channel on a messenger, with a one-reply result.
package io.flutter.plugin.common;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    /**
     * Calls pass as objects without encoding, unlike Flutter's MethodChannel, which encodes them
     * with StandardMethodCodec by default.
     */
    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public static final class OnceResult implements Result {
        private final Result caller;
        private boolean replied;

        public OnceResult(Result caller) {
            this.caller = caller;
        }

        private synchronized void reply() {
            if (replied) {
                throw new IllegalStateException("Reply already submitted");
            }
            replied = true;
        }

        public void success(Object result) {
            reply();
            caller.success(result);
        }

        public void error(String errorCode, String errorMessage, Object errorDetails) {
            reply();
            caller.error(errorCode, errorMessage, errorDetails);
        }

        public void notImplemented() {
            reply();
            caller.notImplemented();
        }
    }
}
