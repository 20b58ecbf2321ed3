/*
 * Stand-in for the Flutter engine's method channel: a call arrives as the encoded list
 * [method, arguments] and is answered with [0, result], [1, code, message, details] or an empty
 * reply for a method that isn't implemented (see IncomingMethodCallHandler, which hands handlers
 * the app's SafeResult).
 */
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public final class MethodChannel {
  static final StandardMessageCodec CODEC = new StandardMessageCodec();
  private final BinaryMessenger messenger;
  private final String name;
  public final StandardMethodCodec codec;

  public MethodChannel(BinaryMessenger messenger, String name) {
    this(messenger, name, CODEC);
  }

  /** A channel whose calls and replies are written with the given codec. */
  public MethodChannel(BinaryMessenger messenger, String name, MessageCodec<Object> codec) {
    this.messenger = messenger;
    this.name = name;
    this.codec = new StandardMethodCodec(codec);
  }

  /** Sets the handler of incoming calls; null removes it. */
  public void setMethodCallHandler(MethodCallHandler handler) {
    messenger.setMessageHandler(name, handler == null ? null : new IncomingMethodCallHandler(this, handler));
  }

  /**
   * Calls the method on the Dart side; its answer ([0, result], [1, code, message, details] or an
   * empty reply) goes to the callback, which may be null.
   */
  public void invokeMethod(String method, Object arguments, Result callback) {
    messenger.send(name, codec.encodeCall(method, arguments), callback == null ? null : reply -> {
      if (reply == null) {
        callback.notImplemented();
        return;
      }
      List<?> answer = codec.decodeCall(reply);
      if (((Number) answer.get(0)).intValue() == 0) callback.success(answer.get(1));
      else callback.error((String) answer.get(1), (String) answer.get(2), answer.get(3));
    });
  }

  static Result envelope(BinaryMessenger.BinaryReply reply) {
    return new Result() {
      @Override
      public void success(Object result) {
        reply.reply(CODEC.encodeMessage(Arrays.asList(0, result)));
      }

      @Override
      public void error(String code, String message, Object details) {
        reply.reply(CODEC.encodeMessage(Arrays.asList(1, code, message, details)));
      }

      @Override
      public void notImplemented() {
        reply.reply(null);
      }
    };
  }

  /* Stand-in for the Flutter engine's method call handler. */
  public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result);
  }

  /* Stand-in for the Flutter engine's method result callback. */
  public interface Result {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
  }

  /*
   * Stand-in for the Flutter engine's incoming-call handler of a method channel: it decodes the
   * call [method, arguments] and hands the handler the app's SafeResult over a ResultCallback that
   * answers through the channel's codec; a RuntimeException the handler throws becomes an error.
   */
  public static final class IncomingMethodCallHandler implements BinaryMessenger.BinaryMessageHandler {
    public final MethodChannel channel;
    private final MethodCallHandler handler;

    IncomingMethodCallHandler(MethodChannel channel, MethodCallHandler handler) {
      this.channel = channel;
      this.handler = handler;
    }

    @Override
    public void onMessage(ByteBuffer message, BinaryMessenger.BinaryReply reply) {
      List<?> call = channel.codec.decodeCall(message);
      try {
        handler.onMethodCall(new MethodCall((String) call.get(0), call.get(1)),
            new app.notice.SafeResult(new app.notice.ResultCallback(2, this, reply)));
      } catch (RuntimeException e) {
        reply.reply(channel.codec.encodeError("error", e.getMessage(), null));
      }
    }
  }
}
