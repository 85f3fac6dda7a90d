/*
 * Declares only a nested listener that is given a value's old and new contents.
 */
package util;

public class ValueHolder {
    public interface ChangeListener {
        void onChanged(Object oldValue, Object newValue);
    }
}
