package work;

import android.content.Context;

import standin.Calls;

/** A one-off background task on a Context. Nothing tells what a kind does, so run records it. */
public class ContextTask implements Runnable {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        Calls.record("ContextTask.run", context, kind);
    }
}
