/* Stand-in for the Firebase encoders' object encoder (not served). */
package com.google.firebase.encoders;

public interface ObjectEncoder {
  void encode(Object value, Object encoderContext);
}
