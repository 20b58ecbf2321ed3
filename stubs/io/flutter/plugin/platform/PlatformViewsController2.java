/*
 * Stand-in for the Flutter engine's platform views controller of the platform_views_2 channel:
 * owns the channel's handler and the JNI handle, which stays null while no native engine runs.
 */
package io.flutter.plugin.platform;

import io.flutter.embedding.engine.FlutterJNI;

public final class PlatformViewsController2 {
  public FlutterJNI flutterJNI;
}
