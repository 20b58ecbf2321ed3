/*
 * Stand-in for the Flutter engine host: it runs no Dart code and holds the Dart executor
 * messenger that the app's channels register on.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import kc.b_2;

public class FlutterEngine {
  private final Context context;
  private final b_2 dartExecutor = new b_2();

  public FlutterEngine(Context context) {
    this.context = context;
  }

  public b_2 getDartExecutor() {
    return dartExecutor;
  }

  public Context getContext() {
    return context;
  }
}
