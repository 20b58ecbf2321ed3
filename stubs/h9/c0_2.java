/* Stand-in (obfuscated helper) that reads a call tone argument: a non-blank string, else null. */
package h9;

public final class c0_2 {
  public static String a(Object value) {
    return value instanceof String && !((String) value).trim().isEmpty() ? (String) value : null;
  }
}
