/*
 * Returns an Object each time createInstance is called.
 */
package json;

public interface InstanceProvider {
    Object createInstance();
}
