/*
 * Stand-in for the Flutter engine's event channel: the Dart side's "listen" and "cancel" method
 * calls start and stop the stream handler, and events flow back through the sink of the listen.
 */
package io.flutter.plugin.common;

import java.util.Arrays;
import java.util.List;

public final class EventChannel {
  private final BinaryMessenger messenger;
  private final String name;

  public EventChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  /** Sets the stream handler; null removes it. */
  public void setStreamHandler(StreamHandler handler) {
    messenger.setMessageHandler(name, handler == null ? null : new BinaryMessenger.BinaryMessageHandler() {
      EventSinkImplementation sink;

      @Override
      public void onMessage(java.nio.ByteBuffer message, BinaryMessenger.BinaryReply reply) {
        List<?> call = (List<?>) MethodChannel.CODEC.decodeMessage(message);
        MethodChannel.Result result = MethodChannel.envelope(reply);
        if ("listen".equals(call.get(0))) {
          if (sink != null) sink.ended = true;
          sink = new EventSinkImplementation(messenger, name);
          handler.onListen(call.get(1), sink);
          result.success(null);
        } else if ("cancel".equals(call.get(0)) && sink != null) {
          sink.ended = true;
          sink = null;
          handler.onCancel(call.get(1));
          result.success(null);
        } else {
          result.error("error", "No active stream to cancel", null);
        }
      }
    });
  }

  /* Stand-in for the Flutter engine's event sink. */
  public interface EventSink {
    void success(Object event);

    void error(String code, String message, Object details);

    void endOfStream();
  }

  /* Stand-in for the Flutter engine's event stream handler. */
  public interface StreamHandler {
    void onListen(Object arguments, EventSink events);

    void onCancel(Object arguments);
  }

  /*
   * The event sink of one listen: each event goes to the Dart side as [0, event] or
   * [1, code, message, details]; after the end of the stream or a cancel it is quiet.
   */
  static final class EventSinkImplementation implements EventSink {
    private final BinaryMessenger messenger;
    private final String name;
    volatile boolean ended;

    EventSinkImplementation(BinaryMessenger messenger, String name) {
      this.messenger = messenger;
      this.name = name;
    }

    @Override
    public void success(Object event) {
      if (!ended) messenger.send(name, MethodChannel.CODEC.encodeMessage(Arrays.asList(0, event)), null);
    }

    @Override
    public void error(String code, String message, Object details) {
      if (!ended) messenger.send(name, MethodChannel.CODEC.encodeMessage(Arrays.asList(1, code, message, details)), null);
    }

    @Override
    public void endOfStream() {
      if (!ended) messenger.send(name, null, null);
      ended = true;
    }
  }
}
