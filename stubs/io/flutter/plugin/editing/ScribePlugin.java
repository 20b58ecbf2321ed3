/*
 * Stand-in for the Flutter engine's scribe plugin: stylus handwriting through the platform's
 * input method manager, on the view that holds the text input.
 */
package io.flutter.plugin.editing;

import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ScribePlugin {
  private final View view;
  private final InputMethodManager imm;

  public ScribePlugin(View view, InputMethodManager imm) {
    this.view = view;
    this.imm = imm;
  }

  public boolean isFeatureAvailable() {
    return Build.VERSION.SDK_INT >= 34 && isStylusHandwritingAvailable();
  }

  public boolean isStylusHandwritingAvailable() {
    return imm.isStylusHandwritingAvailable();
  }

  public void startStylusHandwriting() {
    imm.startStylusHandwriting(view);
  }
}
