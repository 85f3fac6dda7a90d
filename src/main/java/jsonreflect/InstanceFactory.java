/*
 * Returns an Object each time construct is called.
 */
package jsonreflect;

public interface InstanceFactory {
    Object construct();
}
