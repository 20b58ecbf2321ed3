/*
 * Reads a call tone argument: a non-blank string, else null.
 */
package h9;

public final class CallTone {
  public static String fromArgument(Object value) {
    return value instanceof String && !((String) value).trim().isEmpty() ? (String) value : null;
  }
}
