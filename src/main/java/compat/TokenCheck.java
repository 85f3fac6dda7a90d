package compat;

public class TokenCheck implements Runnable {
    private final ActivityRecreation.LifecycleCheck callbacks;
    private final Object token;

    public TokenCheck(ActivityRecreation.LifecycleCheck callbacks, Object token) {
        this.callbacks = callbacks;
        this.token = token;
    }

    @Override
    public void run() {
        // The token is handed over only while the watched activity still exists.
        if (callbacks.activity != null) callbacks.token = token;
    }
}
