/*
 * Encoder for PlatformMessage values whose static initializer builds fifteen ProtoMessage field
 * descriptors, tags 1 through 15, the longest chain among these encoders, and registers only the
 * last with EncoderRegistry.
 */
package app.encoders;

import app.dispatch2.DescriptorBuilderFactory;
import app.encoding.MessageEncoder;
import app.registry.EncoderRegistry;

public final class SessionEncoder implements MessageEncoder {
    /**
     * Singleton placed before the static block; reading it from another class completes class
     * initialization, descriptor registration included, before returning.
     */
    public static final SessionEncoder INSTANCE = new SessionEncoder();
    
    @Override
    public final void encode(final Object message, final Object context) {
        // Only PlatformMessage instances pass this cast; other non-null arguments throw
        // ClassCastException.
        final PlatformMessage platformMessage = (PlatformMessage)message;
        throw null;
    }
    
    // One descriptor per field tag.
    static {
        // Only the first builder is created with new; the other fourteen are returned by
        // DescriptorBuilderFactory.field.
        final FieldDescriptorBuilder fieldDescriptorBuilder = new FieldDescriptorBuilder();
        fieldDescriptorBuilder.tag = 1;
        // Each step builds the current tag, wraps it via EncoderRegistry.newDescriptor for
        // ProtoMessage, passes it to field and sets the next tag on the result, so tag n leads to
        // n+1 throughout this chain.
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
        final FieldDescriptorBuilder field7 = DescriptorBuilderFactory.field(EncoderRegistry.newDescriptor(ProtoMessage.class, field6.build()));
        field7.tag = 8;
        // Same step for tag 8: its descriptor yields the builder assigned tag 9.
        final FieldDescriptorBuilder field8 = DescriptorBuilderFactory.field(EncoderRegistry.newDescriptor(ProtoMessage.class, field7.build()));
        field8.tag = 9;
        final FieldDescriptorBuilder field9 = DescriptorBuilderFactory.field(EncoderRegistry.newDescriptor(ProtoMessage.class, field8.build()));
        field9.tag = 10;
        final FieldDescriptorBuilder field10 = DescriptorBuilderFactory.field(EncoderRegistry.newDescriptor(ProtoMessage.class, field9.build()));
        field10.tag = 11;
        final FieldDescriptorBuilder field11 = DescriptorBuilderFactory.field(EncoderRegistry.newDescriptor(ProtoMessage.class, field10.build()));
        field11.tag = 12;
        final FieldDescriptorBuilder field12 = DescriptorBuilderFactory.field(EncoderRegistry.newDescriptor(ProtoMessage.class, field11.build()));
        field12.tag = 13;
        final FieldDescriptorBuilder field13 = DescriptorBuilderFactory.field(EncoderRegistry.newDescriptor(ProtoMessage.class, field12.build()));
        field13.tag = 14;
        final FieldDescriptorBuilder field14 = DescriptorBuilderFactory.field(EncoderRegistry.newDescriptor(ProtoMessage.class, field13.build()));
        field14.tag = 15;
        // Fourteen field calls precede this one register call on the tag 15 descriptor.
        EncoderRegistry.register(EncoderRegistry.newDescriptor(ProtoMessage.class, field14.build()));
    }
}
