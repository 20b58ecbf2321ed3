/*
 * Stand-in for the Flutter engine's Dart executor messenger. It really routes: a message the Dart
 * side sends (receive) reaches the platform handler registered under its channel name, and a
 * message the platform sends (send) reaches the Dart-side listener of that channel; replies travel
 * back the same way.
 */
package kc;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.TreeMap;

import io.flutter.plugin.common.BinaryMessenger;

public final class b_2 implements BinaryMessenger {
  private final Map<String, BinaryMessageHandler> handlers = new TreeMap<>();
  private final Map<String, BinaryMessageHandler> dartHandlers = new TreeMap<>();

  @Override
  public void send(String channel, ByteBuffer message, BinaryReply callback) {
    BinaryMessageHandler handler = dartHandlers.get(channel);
    if (handler != null) {
      handler.onMessage(message, callback);
    } else if (callback != null) {
      callback.reply(null);
    }
  }

  @Override
  public void setMessageHandler(String channel, BinaryMessageHandler handler) {
    if (handler == null) handlers.remove(channel);
    else handlers.put(channel, handler);
  }

  /** Delivers a message from the Dart side to the platform handler of the channel. */
  public void receive(String channel, ByteBuffer message, BinaryReply callback) {
    BinaryMessageHandler handler = handlers.get(channel);
    if (handler != null) {
      handler.onMessage(message, callback);
    } else if (callback != null) {
      callback.reply(null);
    }
  }

  /** Registers the Dart side's listener for messages the platform sends on the channel. */
  public void setDartHandler(String channel, BinaryMessageHandler handler) {
    if (handler == null) dartHandlers.remove(channel);
    else dartHandlers.put(channel, handler);
  }

  /** The channel names that have a platform handler, in order. */
  public Iterable<String> channels() {
    return handlers.keySet();
  }
}
