// Stand-in for androidx.concurrent.futures: the completer and resolver types.
package androidx.concurrent.futures;

public final class CallbackToFutureAdapter {
    public static final class Completer<T> {
    }

    public interface Resolver<T> {
        Object attachCompleter(Completer<T> completer) throws Exception;
    }
}
