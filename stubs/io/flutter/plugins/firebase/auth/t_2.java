/*
 * Stand-in for the FlutterFire auth plugin's user host API codec: the standard codec plus the
 * pigeon app (p_2), written as type 128 and its fields as a list.
 */
package io.flutter.plugins.firebase.auth;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

import io.flutter.plugin.common.StandardMessageCodec;

public final class t_2 extends StandardMessageCodec {
  public static final t_2 f = new t_2();

  private static final byte APP = (byte) 128;

  @Override
  protected void writeValue(ByteArrayOutputStream stream, Object value) {
    if (value instanceof p_2) {
      stream.write(APP);
      writeValue(stream, ((p_2) value).toList());
    } else {
      super.writeValue(stream, value);
    }
  }

  @Override
  protected Object readValueOfType(byte type, ByteBuffer buffer) {
    if (type == APP) return p_2.fromList((List<?>) readValue(buffer));
    return super.readValueOfType(type, buffer);
  }
}
