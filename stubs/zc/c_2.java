/*
 * Stand-in for the FlutterFire core plugin (not served): its application context a, and the
 * custom auth domain of each app, by app name, in c.
 */
package zc;

import android.content.Context;

import java.util.HashMap;

public class c_2 {
  public static final HashMap<String, String> c = new HashMap<>();
  public final Context a;

  public c_2(Context context) {
    this.a = context;
  }
}
