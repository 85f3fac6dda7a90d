/*
 * Encoder for SessionMessage values; class initialization builds one ProtoMessage field descriptor
 * with tag 1 and registers it.
 */
package app.encoders;

import app.encoding.MessageEncoder;
import app.registry.EncoderRegistry;

public final class DeviceEncoder implements MessageEncoder {
    public static final DeviceEncoder INSTANCE = new DeviceEncoder();
    
    @Override
    public final void encode(final Object message, final Object context) {
        final SessionMessage sessionMessage = (SessionMessage)message;
        throw null;
    }
    
    // One descriptor per field tag.
    static {
        final FieldDescriptorBuilder fieldDescriptorBuilder = new FieldDescriptorBuilder();
        fieldDescriptorBuilder.tag = 1;
        // With only one tag there is no DescriptorBuilderFactory.field step, so the first build is
        // registered directly.
        EncoderRegistry.register(EncoderRegistry.newDescriptor(ProtoMessage.class, fieldDescriptorBuilder.build()));
    }
}
