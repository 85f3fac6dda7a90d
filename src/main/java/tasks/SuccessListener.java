/*
 * A single-method callback that receives an untyped result object.
 */
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
