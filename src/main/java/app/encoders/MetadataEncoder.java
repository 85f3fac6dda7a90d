/*
 * Encoder for MetadataMessage values; on class initialization it chains four ProtoMessage field
 * descriptors, tags 1 to 4, and registers the last.
 */
package app.encoders;

import app.dispatch2.DescriptorBuilderFactory;
import app.encoding.MessageEncoder;
import app.registry.EncoderRegistry;

public final class MetadataEncoder implements MessageEncoder {
    public static final MetadataEncoder INSTANCE = new MetadataEncoder();
    
    @Override
    public final void encode(final Object message, final Object context) {
        // Callers must pass a MetadataMessage; other non-null types fail with ClassCastException.
        final MetadataMessage metadataMessage = (MetadataMessage)message;
        throw null;
    }
    
    // One descriptor per field tag.
    static {
        final FieldDescriptorBuilder fieldDescriptorBuilder = new FieldDescriptorBuilder();
        fieldDescriptorBuilder.tag = 1;
        // Each of the three field calls takes the previous tag's wrapped descriptor and returns
        // the builder whose tag is set next.
        final FieldDescriptorBuilder field = DescriptorBuilderFactory.field(EncoderRegistry.newDescriptor(ProtoMessage.class, fieldDescriptorBuilder.build()));
        field.tag = 2;
        final FieldDescriptorBuilder field2 = DescriptorBuilderFactory.field(EncoderRegistry.newDescriptor(ProtoMessage.class, field.build()));
        field2.tag = 3;
        final FieldDescriptorBuilder field3 = DescriptorBuilderFactory.field(EncoderRegistry.newDescriptor(ProtoMessage.class, field2.build()));
        field3.tag = 4;
        EncoderRegistry.register(EncoderRegistry.newDescriptor(ProtoMessage.class, field3.build()));
    }
}
