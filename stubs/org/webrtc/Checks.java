/*
 * Stand-in for the WebRTC library's precondition helper (not served by any registry): each
 * check that fails throws with the caller's message.
 */
package org.webrtc;

public final class Checks {
  private Checks() {}

  /** A broken rule: throws IllegalStateException with the message. */
  public static void illegalState(String message) {
    throw new IllegalStateException(message);
  }

  /** A branch that can't be reached: throws IllegalStateException. */
  public static void unreachable() {
    throw new IllegalStateException();
  }

  /** A null where a value must be: throws NullPointerException with the message. */
  public static void nullValue(String message) {
    throw new NullPointerException(message);
  }

  /** A wrong argument: throws IllegalArgumentException with the prefix followed by the value. */
  public static void illegalArgument(Object value, String prefix) {
    throw new IllegalArgumentException(prefix + value);
  }
}
