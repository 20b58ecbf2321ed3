/*
 * Stand-in for a Play services internal object the code uses two ways (not served): as the image
 * capture node (fields a to f hold its input, readers and output) and as the messaging RPC client
 * (a holds the app), and as a capture callback's holder of its processing request (a). o builds a
 * sign-in request from its parts. Without Play services the RPC fails as it does on a device
 * lacking them.
 */
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Bundle;
import camera.ImageProxy;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;
import java.util.Arrays;

public final class j_2 {
  public Object a;
  public Object b;
  public Object c;
  public Object d;
  public Object e;
  public Object f;

  /** As the capture node: an image for the current request. No processing pipeline runs here, so it is closed. */
  public void t(ImageProxy image) {
    image.close();
  }

  /** As the capture node: a capture failed. No processing pipeline runs here to be told. */
  public void v(Object failure) {}
  public j_2() {}

  public j_2(Object a) {
    this.a = a;
  }

  public static Object o(Object provider, Object users, Object user, Object session) {
    return Arrays.asList(provider, users, user, session);
  }

  public Task<Bundle> C(String senderId, Bundle extras, boolean inline) {
    return Tasks.forException(new IOException("MISSING_INSTANCEID_SERVICE"));
  }
}
