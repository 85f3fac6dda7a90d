/*
 * Builds field Properties, each pairing the current tag with the descriptor before it, which
 * EncoderRegistry.newDescriptor turns into linked Descriptors. Set tag before calling build. The
 * no-argument constructor starts a chain that has no previous descriptor.
 */
package app.encoders;

import app.registry.EncoderRegistry;

public final class FieldDescriptorBuilder {
    public final EncoderRegistry.Descriptor previous;
    public int tag;

    public FieldDescriptorBuilder() {
        this(null);
    }

    public FieldDescriptorBuilder(EncoderRegistry.Descriptor previous) {
        this.previous = previous;
    }

    public Property build() {
        return new Property(tag, previous);
    }

    // One built field property: its tag and the descriptor of the field before it.
    public static final class Property {
        public final int tag;
        public final EncoderRegistry.Descriptor previous;

        public Property(int tag, EncoderRegistry.Descriptor previous) {
            this.tag = tag;
            this.previous = previous;
        }
    }
}
