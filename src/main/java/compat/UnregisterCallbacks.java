/*
 * Runnable that removes one LifecycleCheck from the application's activity lifecycle callbacks
 * when it runs. Once it has run, that LifecycleCheck gets no further pause or destroy events.
 */
package compat;

import android.app.Application;

public class UnregisterCallbacks implements Runnable {
    private final Application application;
    private final ActivityRecreation.LifecycleCheck callbacks;

    public UnregisterCallbacks(Application application, ActivityRecreation.LifecycleCheck callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
