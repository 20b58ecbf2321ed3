/*
 * Singleton ObjectEncoder whose static initializer registers five FieldDescriptor entries for Protobuf,
 * numbered 1 to 5 with Protobuf.IntEncoding.DEFAULT. Its encode method never returns normally.
 */
package app.pigeon;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class CodecRegistrarB implements ObjectEncoder {

    public static final CodecRegistrarB INSTANCE = new CodecRegistrarB();

    static {
        // Runs once at class initialization. Static initializers run in source order, so INSTANCE
        // is already assigned when this block runs.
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

    }

    // Encoding is not supported: every call fails.
    @Override

    public final void encode(Object value, Object encoderObject) {
        // For a null value, the encoder cast runs first and then throw null raises
        // NullPointerException; non-null values throw ClassCastException.
        if (value == null) {
            ObjectEncoderContext encoder = (ObjectEncoderContext) encoderObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
