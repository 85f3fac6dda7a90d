/*
 * Encoder for FrameMessage values whose class initialization builds six chained ProtoMessage field
 * descriptors, tags 1 to 6, and registers the sixth.
 */
package app.encoders;

import app.dispatch2.DescriptorBuilderFactory;
import app.encoding.MessageEncoder;
import app.registry.EncoderRegistry;

public final class FrameEncoder implements MessageEncoder {
    public static final FrameEncoder INSTANCE = new FrameEncoder();
    
    @Override
    public final void encode(final Object message, final Object context) {
        // encode accepts only FrameMessage instances; other non-null objects fail this cast.
        final FrameMessage frameMessage = (FrameMessage)message;
        throw null;
    }
    
    // One descriptor per field tag.
    static {
        final FieldDescriptorBuilder fieldDescriptorBuilder = new FieldDescriptorBuilder();
        fieldDescriptorBuilder.tag = 1;
        // Every build result is wrapped by EncoderRegistry.newDescriptor for ProtoMessage and
        // passed to DescriptorBuilderFactory.field, whose new builder receives the next tag.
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
        // Five field calls precede this; only tag 6 is passed to register directly.
        EncoderRegistry.register(EncoderRegistry.newDescriptor(ProtoMessage.class, field5.build()));
    }
}
