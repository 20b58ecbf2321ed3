/*
 * Singleton ObjectEncoder whose static initializer registers one FieldDescriptor entry for Protobuf,
 * numbered 1 with Protobuf.IntEncoding.DEFAULT; encode always throws.
 */
package app.pigeon;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class CodecRegistrarG implements ObjectEncoder {

    public static final CodecRegistrarG INSTANCE = new CodecRegistrarG();

    static {
        FieldDescriptor.register(

                FieldDescriptor.create(Protobuf.class, new AtProtobuf.ProtobufImpl(1, Protobuf.IntEncoding.DEFAULT)));

    }

    // Encoding is not supported: every call fails.
    @Override

    public final void encode(Object value, Object encoderObject) {
        // Null values hit throw null, a NullPointerException; others throw ClassCastException.
        if (value == null) {
            ObjectEncoderContext encoder = (ObjectEncoderContext) encoderObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
