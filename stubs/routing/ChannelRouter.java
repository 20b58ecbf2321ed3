/*
 * Stand-in for a merged library class: with a messenger, name and codec it is the engine's basic
 * message channel (the key event channel), otherwise a factory of the library's dependency graph
 * that holds the providers it is built from.
 */
package routing;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

public final class ChannelRouter {
  public final Object messenger;
  public final Object name;
  public final Object codec;
  public final Object taskQueue;
  public final int kind;

  public ChannelRouter(BinaryMessenger messenger, String name, MessageCodec<Object> codec, Object taskQueue) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
    this.taskQueue = taskQueue;
    this.kind = 0;
  }

  public ChannelRouter(Object first, Object second, Object third, Object fourth, int kind, boolean flag) {
    this.messenger = first;
    this.name = second;
    this.codec = third;
    this.taskQueue = fourth;
    this.kind = kind;
  }
}
