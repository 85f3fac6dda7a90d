/*
 * Encoder for DeviceMessage values whose class initialization chains ProtoMessage field
 * descriptors for tags 3, 4 and 5 and registers the last.
 */
package app.encoders;

import app.dispatch2.DescriptorBuilderFactory;
import app.encoding.MessageEncoder;
import app.registry.EncoderRegistry;

public final class NetworkEncoder implements MessageEncoder {
    public static final NetworkEncoder INSTANCE = new NetworkEncoder();
    
    @Override
    public final void encode(final Object message, final Object context) {
        final DeviceMessage deviceMessage = (DeviceMessage)message;
        throw null;
    }
    
    // One descriptor per field tag.
    static {
        final FieldDescriptorBuilder fieldDescriptorBuilder = new FieldDescriptorBuilder();
        // Numbering starts at 3 rather than 1, so this chain has no descriptor for tags 1 or 2;
        // each build feeds DescriptorBuilderFactory.field to get the next tag's builder.
        fieldDescriptorBuilder.tag = 3;
        final FieldDescriptorBuilder field = DescriptorBuilderFactory.field(EncoderRegistry.newDescriptor(ProtoMessage.class, fieldDescriptorBuilder.build()));
        field.tag = 4;
        final FieldDescriptorBuilder field2 = DescriptorBuilderFactory.field(EncoderRegistry.newDescriptor(ProtoMessage.class, field.build()));
        field2.tag = 5;
        EncoderRegistry.register(EncoderRegistry.newDescriptor(ProtoMessage.class, field2.build()));
    }
}
