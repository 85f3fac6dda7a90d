/*
 * Checks how two reflective construction helpers build objects from a Type, a Constructor, a
 * provider or a plain class. The cases cover creating an EnumSet, returning a provider's object,
 * calling a no-arg constructor and wrapping its failures, and allocating an object without any
 * constructor. Public fields supply generic Types through reflection, and the nested classes give
 * a constructor that runs, one that throws, and one that cannot be invoked.
 */
package jsonreflect;

import static org.junit.Assert.*;

import app.bridge.ChannelDispatcher;
import app.bridge.TaskDispatcher;
import java.lang.reflect.Type;
import java.util.EnumSet;
import java.util.concurrent.TimeUnit;
import json.InstanceProvider;
import json.InvalidTypeException;
import org.junit.Test;

public class ConstructionTest {
    /**
     * Read through getGenericType, so the dispatcher sees the parameterized EnumSet<TimeUnit> and
     * not the raw class.
     */
    public EnumSet<TimeUnit> units;
    /**
     * The wildcard names no concrete enum class, so the invalid-type test expects this one to be
     * rejected.
     */
    public EnumSet<?> wild;

    public static class Made {
        public int x = 5;
    }

    public static class Boom {
        /**
         * One shared instance lets the test check by identity that the wrapper's cause is this
         * exact exception.
         */
        static final IllegalStateException BOOM = new IllegalStateException();

        public Boom() {
            throw BOOM;
        }
    }

    /**
     * getConstructors still finds this public constructor, but invoking it reflectively fails with
     * InstantiationException because the class is abstract.
     */
    public abstract static class Abstract {
        public Abstract() {}
    }

    /**
     * Returns whatever the runnable throws, Errors included. The AssertionError below is thrown
     * outside the try, so a missing exception fails the test instead of being returned.
     */
    private static Throwable thrown(Runnable r) {
        try {
            r.run();
        } catch (Throwable t) {
            return t;
        }
        throw new AssertionError("nothing thrown");
    }

    @Test
    public void enumSetTypeGivesNewEmptyEnumSet() throws Exception {
        Type t = getClass().getField("units").getGenericType();
        @SuppressWarnings("unchecked")
        EnumSet<TimeUnit> s = (EnumSet<TimeUnit>) new ChannelDispatcher(t, 0).construct();
        assertTrue(s.isEmpty());
        s.add(TimeUnit.SECONDS);
        assertEquals(EnumSet.of(TimeUnit.SECONDS), s);
        // A second construct call gives a fresh empty set, so the SECONDS added above stays only
        // in the earlier result.
        assertEquals(EnumSet.noneOf(TimeUnit.class), new ChannelDispatcher(t, 0).construct());
    }

    @Test
    public void rawOrWildcardEnumSetIsInvalid() throws Exception {
        // The raw class and the wildcard form must give the same exception type, with the Type's
        // toString in the message.
        for (Type t : new Type[] {EnumSet.class, getClass().getField("wild").getGenericType()}) {
            Throwable e = thrown(() -> new ChannelDispatcher(t, 0).construct());
            assertEquals(InvalidTypeException.class, e.getClass());
            assertEquals("Invalid EnumSet type: " + t, e.getMessage());
        }
    }

    @Test
    public void kind22AsksTheProvider() {
        Object made = new Object();
        InstanceProvider p = () -> made;
        // Passing a null Type shows the provider's object comes back by identity, whatever the
        // Type.
        assertSame(made, new TaskDispatcher(p, (Type) null).construct());
    }

    @Test
    public void kind23CallsNoArgConstructor() throws Exception {
        // x reads 5 only if the field initializer ran, which proves the constructor was called.
        assertEquals(5, ((Made) new TaskDispatcher(Made.class.getConstructor(), 23).construct()).x);
    }

    @Test
    public void kind23WrapsWhatTheConstructorThrew() throws Exception {
        Throwable e = thrown(() -> new TaskDispatcher(Boom.class.getConstructors()[0], 23).construct());
        assertEquals(RuntimeException.class, e.getClass());
        assertEquals("Failed to invoke constructor 'jsonreflect.ConstructionTest$Boom#Boom()' with no args", e.getMessage());
        assertSame(Boom.BOOM, e.getCause());
        Throwable a = thrown(() -> new TaskDispatcher(Abstract.class.getConstructors()[0], 23).construct());
        assertEquals(RuntimeException.class, a.getClass());
        // The abstract case is wrapped the same way, with the reflective InstantiationException as
        // its cause.
        assertEquals(InstantiationException.class, a.getCause().getClass());
    }

    @Test
    public void otherKindsAllocateWithoutConstructor() {
        // x reads 0, not 5, because the object is allocated without running the constructor or the
        // field initializers.
        assertEquals(0, ((Made) new TaskDispatcher(Made.class, 0).construct()).x);
        // An interface cannot be allocated, so the message suggests registering a creator or
        // adapter instead.
        Throwable e = thrown(() -> new TaskDispatcher(Runnable.class, 0).construct());
        assertEquals("Unable to create instance of interface java.lang.Runnable. Registering an InstanceCreator or a TypeAdapter"
                + " for this type, or adding a no-args constructor may fix this problem.", e.getMessage());
    }
}
