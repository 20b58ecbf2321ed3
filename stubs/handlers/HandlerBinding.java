/*
 * Stand-in for a merged library class: built on a messenger it is the engine's platform views
 * channel ("flutter/platform_views_2"), whose calls the app's ChannelHandler parses and hands to
 * target, the platform views handler; otherwise a factory of the library's dependency graph.
 */
package handlers;

import app.channel2.ChannelHandler;
import channels.MessageCodecs;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public final class HandlerBinding {
  public Object target;
  public final Object dependency;
  public final int kind;

  public HandlerBinding(BinaryMessenger messenger) {
    this.dependency = messenger;
    this.kind = 0;
    new MethodChannel(messenger, "flutter/platform_views_2", MessageCodecs.codec).setMethodCallHandler(new ChannelHandler(this, 0));
  }

  public HandlerBinding(Object target, Object dependency, int kind, boolean flag) {
    this.target = target;
    this.dependency = dependency;
    this.kind = kind;
  }
}
