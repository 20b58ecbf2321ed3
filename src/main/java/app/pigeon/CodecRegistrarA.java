/*
 * Singleton ObjectEncoder whose class initializer registers three FieldDescriptor entries for Protobuf,
 * numbered 1 to 3 with Protobuf.IntEncoding.DEFAULT, and whose encode always throws.
 */
package app.pigeon;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class CodecRegistrarA implements ObjectEncoder {

    public static final CodecRegistrarA INSTANCE = new CodecRegistrarA();

    static {
        // Runs once, on class initialization.
        FieldDescriptor.register(

                FieldDescriptor.create(Protobuf.class, new AtProtobuf.ProtobufImpl(1, Protobuf.IntEncoding.DEFAULT)));

        FieldDescriptor.register(

                FieldDescriptor.create(Protobuf.class, new AtProtobuf.ProtobufImpl(2, Protobuf.IntEncoding.DEFAULT)));

        FieldDescriptor.register(

                FieldDescriptor.create(Protobuf.class, new AtProtobuf.ProtobufImpl(3, Protobuf.IntEncoding.DEFAULT)));

    }

    // Encoding is not supported: every call fails.
    @Override

    public final void encode(Object value, Object encoderObject) {
        // For a null value, throw null raises NullPointerException; any non-null value gets
        // ClassCastException.
        if (value == null) {
            ObjectEncoderContext encoder = (ObjectEncoderContext) encoderObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
