/*
 * Encoder for ConfigMessage values; class initialization builds ProtoMessage field descriptors for
 * tags 1, 2 and 3 and registers the final one.
 */
package app.encoders;

import app.dispatch2.DescriptorBuilderFactory;
import app.encoding.MessageEncoder;
import app.registry.EncoderRegistry;

public final class ConfigEncoder implements MessageEncoder {
    public static final ConfigEncoder INSTANCE = new ConfigEncoder();
    
    @Override
    public final void encode(final Object message, final Object context) {
        final ConfigMessage configMessage = (ConfigMessage)message;
        throw null;
    }
    
    // One descriptor per field tag.
    static {
        final FieldDescriptorBuilder fieldDescriptorBuilder = new FieldDescriptorBuilder();
        fieldDescriptorBuilder.tag = 1;
        // Tag 1's descriptor, wrapped for ProtoMessage, is passed to
        // DescriptorBuilderFactory.field, yielding the builder set to tag 2; that step repeats
        // once more for tag 3.
        final FieldDescriptorBuilder field = DescriptorBuilderFactory.field(EncoderRegistry.newDescriptor(ProtoMessage.class, fieldDescriptorBuilder.build()));
        field.tag = 2;
        final FieldDescriptorBuilder field2 = DescriptorBuilderFactory.field(EncoderRegistry.newDescriptor(ProtoMessage.class, field.build()));
        field2.tag = 3;
        EncoderRegistry.register(EncoderRegistry.newDescriptor(ProtoMessage.class, field2.build()));
    }
}
