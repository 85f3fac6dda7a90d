/*
 * Encoder for RolloutMessage values; initializing the class chains ProtoMessage field descriptors
 * for tags 1, 2 and 3 and registers the last.
 */
package app.encoders;

import app.dispatch2.DescriptorBuilderFactory;
import app.encoding.MessageEncoder;
import app.registry.EncoderRegistry;

public final class AppInfoEncoder implements MessageEncoder {
    public static final AppInfoEncoder INSTANCE = new AppInfoEncoder();
    
    @Override
    public final void encode(final Object message, final Object context) {
        final RolloutMessage rolloutMessage = (RolloutMessage)message;
        throw null;
    }
    
    // One descriptor per field tag.
    static {
        final FieldDescriptorBuilder fieldDescriptorBuilder = new FieldDescriptorBuilder();
        fieldDescriptorBuilder.tag = 1;
        // Each descriptor is wrapped for ProtoMessage and passed to DescriptorBuilderFactory.field
        // to get the builder for the next tag, so 1 feeds 2 and 2 feeds 3.
        final FieldDescriptorBuilder field = DescriptorBuilderFactory.field(EncoderRegistry.newDescriptor(ProtoMessage.class, fieldDescriptorBuilder.build()));
        field.tag = 2;
        final FieldDescriptorBuilder field2 = DescriptorBuilderFactory.field(EncoderRegistry.newDescriptor(ProtoMessage.class, field.build()));
        field2.tag = 3;
        EncoderRegistry.register(EncoderRegistry.newDescriptor(ProtoMessage.class, field2.build()));
    }
}
