/*
 * Encoder for BinaryImageMessage values; class initialization builds a single ProtoMessage field
 * descriptor with tag 1 and registers it.
 */
package app.encoders;

import app.encoding.MessageEncoder;
import app.registry.EncoderRegistry;

public final class SystemEncoder implements MessageEncoder {
    public static final SystemEncoder INSTANCE = new SystemEncoder();
    
    @Override
    public final void encode(final Object message, final Object context) {
        final BinaryImageMessage binaryImageMessage = (BinaryImageMessage)message;
        throw null;
    }
    
    // One descriptor per field tag.
    static {
        final FieldDescriptorBuilder fieldDescriptorBuilder = new FieldDescriptorBuilder();
        fieldDescriptorBuilder.tag = 1;
        // No DescriptorBuilderFactory.field chaining is needed for one tag, so the first build
        // goes straight to register.
        EncoderRegistry.register(EncoderRegistry.newDescriptor(ProtoMessage.class, fieldDescriptorBuilder.build()));
    }
}
