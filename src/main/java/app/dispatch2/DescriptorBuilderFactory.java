package app.dispatch2;

import app.encoders.FieldDescriptorBuilder;
import app.registry.EncoderRegistry;

public final class DescriptorBuilderFactory {
    // The next builder keeps the descriptor just built, so register reaches the whole chain.
    public static FieldDescriptorBuilder field(EncoderRegistry.Descriptor descriptor) {
        return new FieldDescriptorBuilder(descriptor);
    }
}
