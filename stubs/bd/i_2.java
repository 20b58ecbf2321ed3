/*
 * Stand-in for the billing plugin's pigeon callback API (obfuscated): a messenger, b the codec.
 * The codec is the standard codec plus the pigeon messages this API sends: the user-choice
 * details (type 129, its fields as a list), a chosen product (130) and a product type (131, its
 * ordinal).
 */
package bd;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public final class i_2 {
  public static final kotlin.Lazy<Object> b = kotlin.LazyKt.lazy(Codec::new);
  public final BinaryMessenger a;

  public i_2(BinaryMessenger messenger) {
    this.a = messenger;
  }

  public static final class Codec extends StandardMessageCodec {
    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
      if (value instanceof z0_2) {
        z0_2 details = (z0_2) value;
        stream.write(129);
        writeValue(stream, Arrays.asList(details.originalExternalTransactionId, details.products,
            details.externalTransactionToken));
      } else if (value instanceof a1_2) {
        a1_2 product = (a1_2) value;
        stream.write(130);
        writeValue(stream, Arrays.asList(product.id, product.offerToken, product.type));
      } else if (value instanceof codec.l0_2) {
        stream.write(131);
        writeValue(stream, ((codec.l0_2) value).ordinal());
      } else {
        super.writeValue(stream, value);
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
      switch (type & 0xff) {
        case 129: {
          List<Object> fields = (List<Object>) readValue(buffer);
          return new z0_2((String) fields.get(0), (List<a1_2>) fields.get(1), (String) fields.get(2));
        }
        case 130: {
          List<Object> fields = (List<Object>) readValue(buffer);
          return new a1_2((String) fields.get(0), (String) fields.get(1), (codec.l0_2) fields.get(2));
        }
        case 131:
          return codec.l0_2.values()[(Integer) readValue(buffer)];
        default:
          return super.readValueOfType(type, buffer);
      }
    }
  }
}
