/*
 * Encoder for ApplicationMessage values whose static initializer builds fourteen ProtoMessage
 * field descriptors, tags 1 through 14, each produced from the previous one through
 * DescriptorBuilderFactory.field, with a single EncoderRegistry.register call at the end.
 */
package app.encoders;

import app.dispatch2.DescriptorBuilderFactory;
import app.encoding.MessageEncoder;
import app.registry.EncoderRegistry;

public final class ClientInfoEncoder implements MessageEncoder {
    /**
     * Singleton assigned before the static block runs; reading this field from another class first
     * completes class initialization, registration included.
     */
    public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();
    
    @Override
    public final void encode(final Object message, final Object context) {
        // The caller must supply an ApplicationMessage; a different non-null type throws
        // ClassCastException at this cast.
        final ApplicationMessage applicationMessage = (ApplicationMessage)message;
        throw null;
    }
    
    // One descriptor per field tag.
    static {
        // The chain begins with a directly constructed builder; all later builders come from
        // DescriptorBuilderFactory.field.
        final FieldDescriptorBuilder fieldDescriptorBuilder = new FieldDescriptorBuilder();
        fieldDescriptorBuilder.tag = 1;
        // Pattern for every step: build the current tag, wrap it with
        // EncoderRegistry.newDescriptor for ProtoMessage, pass it to field, then set the next tag
        // on the returned builder.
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
        // After thirteen field calls, tag 14's descriptor is the only one passed straight to
        // register.
        EncoderRegistry.register(EncoderRegistry.newDescriptor(ProtoMessage.class, field13.build()));
    }
}
