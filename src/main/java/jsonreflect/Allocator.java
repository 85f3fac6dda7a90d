/*
 * Picks one allocation strategy when the class is initialised and keeps it in DEFAULT. If the
 * Unsafe lookup succeeds, each newInstance returns an object with every field at its default
 * value. No constructor or field initializer runs. If the lookup fails, every newInstance call
 * throws UnsupportedOperationException, and the lookup failure is its cause.
 */
package jsonreflect;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Makes instances without running any constructor, through sun.misc.Unsafe found reflectively.
public abstract class Allocator {
    public static final Allocator DEFAULT = create();

    public abstract Object newInstance(Class<?> c) throws Exception;

    private static Allocator create() {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field field = unsafeClass.getDeclaredField("theUnsafe");
            // theUnsafe is a private static field, so it must be made accessible before get(null)
            // can read it.
            field.setAccessible(true);
            Object unsafe = field.get(null);
            Method allocate = unsafeClass.getMethod("allocateInstance", Class.class);
            return new Allocator() {
                @Override
                public Object newInstance(Class<?> c) throws Exception {
                    try {
                        return allocate.invoke(unsafe, c);
                    } catch (InvocationTargetException e) {
                        // Unwraps the reflective wrapper so callers see the Exception that
                        // allocateInstance threw, such as InstantiationException for an abstract
                        // class. An Error cause, or none, leaves the wrapper as thrown.
                        throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                    }
                }
            };
        } catch (Exception e) {
            // The lookup failure is kept as the cause, so each later call shows why allocation is
            // unavailable.
            return new Allocator() {
                @Override
                public Object newInstance(Class<?> c) {
                    throw new UnsupportedOperationException("Cannot allocate " + c + ": no sun.misc.Unsafe", e);
                }
            };
        }
    }
}
