/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (not served as a JAR). The default
 * app's installation keeps one registration token in its private preferences: getToken makes a new
 * random one when there is none and returns the same one until deleteToken removes it. Without an
 * active network both fail with SERVICE_NOT_AVAILABLE, as the library's do. f reads the stored
 * token, j tells whether it needs a refresh, i schedules one and k marks one in progress.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.security.SecureRandom;

public class FirebaseMessaging {
  private static final SecureRandom RANDOM = new SecureRandom();
  private final Context context;
  public boolean k;
  public long refreshDelay = -1;

  private FirebaseMessaging(Context context) {
    this.context = context;
  }

  /** The instance of the default app, which must have been initialized. */
  public static FirebaseMessaging getInstance() {
    return new FirebaseMessaging(FirebaseApp.getInstance(FirebaseApp.DEFAULT_APP_NAME).getApplicationContext());
  }

  public Task<String> getToken() {
    if (!online()) return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    synchronized (FirebaseMessaging.class) {
      String token = prefs().getString("token", null);
      if (token == null) {
        byte[] bytes = new byte[48];
        RANDOM.nextBytes(bytes);
        token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        prefs().edit().putString("token", token).commit();
      }
      return Tasks.forResult(token);
    }
  }

  public Task<Void> deleteToken() {
    if (!online()) return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    synchronized (FirebaseMessaging.class) {
      prefs().edit().remove("token").commit();
    }
    return Tasks.forResult(null);
  }

  public String f() {
    return prefs().getString("token", null);
  }

  public boolean j(String storedToken) {
    return storedToken == null;
  }

  public synchronized void i(long delaySeconds) {
    refreshDelay = delaySeconds;
    k = true;
  }

  private SharedPreferences prefs() {
    return context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
  }

  @SuppressWarnings("deprecation")
  private boolean online() {
    ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
    NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }
}
