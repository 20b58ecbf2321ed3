/*
 * Stand-in for Play Billing's logging and result helpers (not served). e reads the response code
 * from the intent's RESPONSE_CODE extra; a missing intent, extras or code is an error (6), so
 * nothing reads as paid by default.
 */
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public final class v_2 {
  private v_2() {}

  public static void h(String tag, String message) {
    Log.w(tag, message);
  }

  public static Result e(Intent intent, String tag) {
    if (intent == null) {
      h(tag, "Got null intent!");
      return new Result(6);
    }
    Bundle extras = intent.getExtras();
    return new Result(extras == null ? 6 : extras.getInt("RESPONSE_CODE", 6));
  }

  public static final class Result {
    public final int a;

    Result(int responseCode) {
      this.a = responseCode;
    }
  }
}
