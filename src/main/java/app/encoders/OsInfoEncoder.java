/*
 * Encoder for ThreadMessage values; class initialization builds ProtoMessage field descriptors for
 * tags 1 and 2 and registers the tag 2 one.
 */
package app.encoders;

import app.dispatch2.DescriptorBuilderFactory;
import app.encoding.MessageEncoder;
import app.registry.EncoderRegistry;

public final class OsInfoEncoder implements MessageEncoder {
    public static final OsInfoEncoder INSTANCE = new OsInfoEncoder();
    
    @Override
    public final void encode(final Object message, final Object context) {
        final ThreadMessage threadMessage = (ThreadMessage)message;
        throw null;
    }
    
    // One descriptor per field tag.
    static {
        final FieldDescriptorBuilder fieldDescriptorBuilder = new FieldDescriptorBuilder();
        fieldDescriptorBuilder.tag = 1;
        // A single DescriptorBuilderFactory.field call links tag 1's wrapped descriptor to the
        // builder that takes tag 2.
        final FieldDescriptorBuilder field = DescriptorBuilderFactory.field(EncoderRegistry.newDescriptor(ProtoMessage.class, fieldDescriptorBuilder.build()));
        field.tag = 2;
        EncoderRegistry.register(EncoderRegistry.newDescriptor(ProtoMessage.class, field.build()));
    }
}
