/*
 * Encoder for SessionStateMessage values; class initialization chains seven ProtoMessage field
 * descriptors, tags 1 through 7, and registers the seventh.
 */
package app.encoders;

import app.dispatch2.DescriptorBuilderFactory;
import app.encoding.MessageEncoder;
import app.registry.EncoderRegistry;

public final class SessionStateEncoder implements MessageEncoder {
    /**
     * Singleton with no fields; reading it from elsewhere runs the static block first, so
     * registration happens before any encode call through it.
     */
    public static final SessionStateEncoder INSTANCE = new SessionStateEncoder();
    
    @Override
    public final void encode(final Object message, final Object context) {
        // Non-null arguments that are not a SessionStateMessage fail here with ClassCastException.
        final SessionStateMessage sessionStateMessage = (SessionStateMessage)message;
        throw null;
    }
    
    // One descriptor per field tag.
    static {
        final FieldDescriptorBuilder fieldDescriptorBuilder = new FieldDescriptorBuilder();
        fieldDescriptorBuilder.tag = 1;
        // Each of the six field calls turns the previous tag's ProtoMessage descriptor into the
        // builder for the next tag, e.g. tag 1 to tag 2.
        final FieldDescriptorBuilder field = DescriptorBuilderFactory.field(EncoderRegistry.newDescriptor(ProtoMessage.class, fieldDescriptorBuilder.build()));
        field.tag = 2;
        final FieldDescriptorBuilder field2 = DescriptorBuilderFactory.field(EncoderRegistry.newDescriptor(ProtoMessage.class, field.build()));
        field2.tag = 3;
        final FieldDescriptorBuilder field3 = DescriptorBuilderFactory.field(EncoderRegistry.newDescriptor(ProtoMessage.class, field2.build()));
        field3.tag = 4;
        final FieldDescriptorBuilder field4 = DescriptorBuilderFactory.field(EncoderRegistry.newDescriptor(ProtoMessage.class, field3.build()));
        field4.tag = 5;
        final FieldDescriptorBuilder field5 = DescriptorBuilderFactory.field(EncoderRegistry.newDescriptor(ProtoMessage.class, field4.build()));
        field5.tag = 6;
        final FieldDescriptorBuilder field6 = DescriptorBuilderFactory.field(EncoderRegistry.newDescriptor(ProtoMessage.class, field5.build()));
        field6.tag = 7;
        // Only tag 7 is registered directly.
        EncoderRegistry.register(EncoderRegistry.newDescriptor(ProtoMessage.class, field6.build()));
    }
}
