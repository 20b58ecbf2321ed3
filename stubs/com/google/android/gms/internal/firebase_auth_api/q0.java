/* Stand-in for Firebase Auth's internal package helper (Play services, not served): package name b and signing certificate SHA-1 c. */
package com.google.android.gms.internal.firebase_auth_api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import java.security.MessageDigest;

public final class q0 {
  public final String b;
  public final String c;

  public q0(Context context) {
    b = context.getPackageName();
    String cert = null;
    try {
      PackageInfo info = context.getPackageManager().getPackageInfo(b, PackageManager.GET_SIGNATURES);
      if (info.signatures != null && info.signatures.length > 0) {
        StringBuilder hex = new StringBuilder();
        for (byte x : MessageDigest.getInstance("SHA-1").digest(info.signatures[0].toByteArray())) {
          hex.append(String.format("%02X", x));
        }
        cert = hex.toString();
      }
    } catch (Exception e) {
      cert = null;
    }
    c = cert;
  }
}
