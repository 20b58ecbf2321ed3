/*
 * Singleton ObjectEncoder whose static initializer registers six FieldDescriptor entries for Protobuf,
 * numbered 1 to 6 with Protobuf.IntEncoding.DEFAULT; encode never returns normally.
 */
package app.pigeon;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class CodecRegistrarH implements ObjectEncoder {

    public static final CodecRegistrarH INSTANCE = new CodecRegistrarH();

    static {
        // Runs once during class initialization, after INSTANCE is assigned, because static
        // initializers run in source order.
        FieldDescriptor.register(

                FieldDescriptor.create(Protobuf.class, new AtProtobuf.ProtobufImpl(1, Protobuf.IntEncoding.DEFAULT)));

        FieldDescriptor.register(

                FieldDescriptor.create(Protobuf.class, new AtProtobuf.ProtobufImpl(2, Protobuf.IntEncoding.DEFAULT)));

        FieldDescriptor.register(

                FieldDescriptor.create(Protobuf.class, new AtProtobuf.ProtobufImpl(3, Protobuf.IntEncoding.DEFAULT)));

        FieldDescriptor.register(

                FieldDescriptor.create(Protobuf.class, new AtProtobuf.ProtobufImpl(4, Protobuf.IntEncoding.DEFAULT)));

        FieldDescriptor.register(

                FieldDescriptor.create(Protobuf.class, new AtProtobuf.ProtobufImpl(5, Protobuf.IntEncoding.DEFAULT)));

        FieldDescriptor.register(

                FieldDescriptor.create(Protobuf.class, new AtProtobuf.ProtobufImpl(6, Protobuf.IntEncoding.DEFAULT)));

    }

    // Encoding is not supported: every call fails.
    @Override

    public final void encode(Object value, Object encoderObject) {
        // For a null value, the encoder cast runs first; it throws ClassCastException if
        // encoderObject is non-null and not a ObjectEncoderContext. Otherwise throw null raises
        // NullPointerException. Non-null values throw ClassCastException.
        if (value == null) {
            ObjectEncoderContext encoder = (ObjectEncoderContext) encoderObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
