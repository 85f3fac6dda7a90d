/*
 * A single-method callback that takes a TaskResult and is usable as a lambda.
 */
package tasks;

public interface CompletionListener {
    void onComplete(TaskResult task);
}
