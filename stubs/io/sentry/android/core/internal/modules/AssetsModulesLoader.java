// Stand-in for Sentry: records the loading step.
package io.sentry.android.core.internal.modules;

public class AssetsModulesLoader {
    public static void a(AssetsModulesLoader loader) {
        standin.Calls.record("AssetsModulesLoader.a", loader);
    }
}
