/* Stand-in for Firebase Auth's component registrar (not served): builds the default app's FirebaseAuth. */
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;
import registry.ComponentLookup;
import registry.QualifiedKey;

public final class FirebaseAuthRegistrar {
  public static Object _lambda$getComponents$0(QualifiedKey a, QualifiedKey b, QualifiedKey c, QualifiedKey d, QualifiedKey e, ComponentLookup container) {
    return FirebaseAuth.getInstance(FirebaseApp.getInstance("[DEFAULT]"));
  }
}
