/*
 * Singleton ObjectEncoder whose static initializer registers two FieldDescriptor entries for Protobuf,
 * numbered 1 and 2 with Protobuf.IntEncoding.DEFAULT; encode never returns normally.
 */
package app.pigeon;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class CodecRegistrarC implements ObjectEncoder {

    public static final CodecRegistrarC INSTANCE = new CodecRegistrarC();

    static {
        FieldDescriptor.register(

                FieldDescriptor.create(Protobuf.class, new AtProtobuf.ProtobufImpl(1, Protobuf.IntEncoding.DEFAULT)));

        FieldDescriptor.register(

                FieldDescriptor.create(Protobuf.class, new AtProtobuf.ProtobufImpl(2, Protobuf.IntEncoding.DEFAULT)));

    }

    // Encoding is not supported: every call fails.
    @Override

    public final void encode(Object value, Object encoderObject) {
        // throw null raises NullPointerException for a null value; non-null values throw
        // ClassCastException.
        if (value == null) {
            ObjectEncoderContext encoder = (ObjectEncoderContext) encoderObject;
            throw null;
        }
        throw new ClassCastException();
    }
}
