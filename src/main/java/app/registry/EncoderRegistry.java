/*
 * Keeps a static map from a type to the descriptors registered for it. newDescriptor turns a built
 * property into a Descriptor linked to the one before it. register follows those links back to the
 * start and appends the whole chain under the last descriptor's type, and descriptors returns a
 * copy of that list. Both methods lock on the class.
 */
package app.registry;

import app.encoders.FieldDescriptorBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EncoderRegistry {
    private static final Map<Class<?>, List<Descriptor>> DESCRIPTORS = new HashMap<>();

    /**
     * Keeps the property's tag and its previous descriptor, so chains built by
     * FieldDescriptorBuilder carry over.
     */
    public static Descriptor newDescriptor(Class<?> type, FieldDescriptorBuilder.Property property) {
        return new Descriptor(type, property.tag, property.previous);
    }

    // Registers the whole chain ending in last, first descriptor first.
    public static synchronized void register(Descriptor last) {
        ArrayList<Descriptor> chain = new ArrayList<>();
        // Inserting at index 0 reverses the walk: for a chain A <- B <- C, passing C yields [A, B,
        // C]. last must not be null.
        for (Descriptor d = last; d != null; d = d.previous) {
            chain.add(0, d);
        }
        // Every descriptor in the chain is filed under last's type, even one that names another
        // type; registering a chain twice appends it twice.
        List<Descriptor> list = DESCRIPTORS.get(last.type);
        if (list == null) {
            DESCRIPTORS.put(last.type, list = new ArrayList<>());
        }
        list.addAll(chain);
    }

    public static synchronized List<Descriptor> descriptors(Class<?> type) {
        List<Descriptor> list = DESCRIPTORS.get(type);
        // Returns a new list, so a caller's changes never reach the registry; an unknown type
        // gives an empty list.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static final class Descriptor {
        public final Class<?> type;
        public final int tag;
        public final Descriptor previous;

        public Descriptor(Class<?> type, int tag, Descriptor previous) {
            this.type = type;
            this.tag = tag;
            this.previous = previous;
        }
    }
}
