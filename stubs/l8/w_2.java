/* Stand-in for Play services' Preconditions (not served): e checks a string is not empty. */
package l8;

import android.text.TextUtils;

public final class w_2 {
  private w_2() {}

  public static String e(String value, Object message) {
    if (TextUtils.isEmpty(value)) throw new IllegalArgumentException(String.valueOf(message));
    return value;
  }
}
