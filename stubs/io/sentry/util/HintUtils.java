// Stand-in for Sentry: hint fallbacks; the nullable consumer accepts the capture.
package io.sentry.util;

import io.sentry.ILogger;

public class HintUtils {
    public static void a(ILogger logger, Object object, Class<?> cls) {
        standin.Calls.record("HintUtils.a", logger, object, cls);
    }

    @SuppressWarnings("unchecked")
    public static void b(SentryNullableConsumer<?> consumer, Object capture, Class<?> hint) {
        ((SentryNullableConsumer<Object>) consumer).accept(capture);
    }

    public interface SentryHintFallback {
        void accept(Object capture, Class<?> hint);
    }

    public interface SentryNullableConsumer<T> {
        void accept(T t);
    }

    public interface SentryConsumer<T> {
        void accept(T t);
    }
}
