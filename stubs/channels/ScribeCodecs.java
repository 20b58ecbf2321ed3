/*
 * Stand-in for the Flutter engine's JSON codec, the one its scribe channel uses: a message is
 * written as UTF-8 JSON text, and read back with JSON arrays as lists and objects as maps.
 */
package channels;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import io.flutter.plugin.common.MessageCodec;

public final class ScribeCodecs implements MessageCodec<Object> {
  public static final ScribeCodecs codec = new ScribeCodecs();

  @Override
  public ByteBuffer encodeMessage(Object message) {
    if (message == null) return null;
    Object wrapped = JSONObject.wrap(message);
    String text = wrapped instanceof String ? JSONObject.quote((String) wrapped) : String.valueOf(wrapped);
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
    buffer.put(bytes);
    buffer.flip();
    return buffer;
  }

  @Override
  public Object decodeMessage(ByteBuffer message) {
    if (message == null) return null;
    byte[] bytes = new byte[message.remaining()];
    message.get(bytes);
    try {
      JSONTokener tokener = new JSONTokener(new String(bytes, StandardCharsets.UTF_8));
      Object value = tokener.nextValue();
      if (tokener.more()) throw new IllegalArgumentException("Invalid JSON");
      return unwrap(value);
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid JSON", e);
    }
  }

  /**
   * Flutter's JSONMessageCodec instead returns the parsed JSONArray, JSONObject or JSONObject.NULL
   * unchanged.
   */
  private static Object unwrap(Object value) throws JSONException {
    if (value == JSONObject.NULL) return null;
    if (value instanceof JSONArray) {
      JSONArray array = (JSONArray) value;
      List<Object> list = new ArrayList<>(array.length());
      for (int i = 0; i < array.length(); i++) list.add(unwrap(array.get(i)));
      return list;
    }
    if (value instanceof JSONObject) {
      JSONObject object = (JSONObject) value;
      Map<String, Object> map = new HashMap<>();
      for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
        String key = keys.next();
        map.put(key, unwrap(object.get(key)));
      }
      return map;
    }
    return value;
  }
}
