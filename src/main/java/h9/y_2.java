/*
 * Checks an account id: 1 to 128 letters, digits, '.', '_', ':' or '-'.
 */
package h9;

public final class y_2 {
  public static boolean a(String id) {
    return id != null && id.matches("[A-Za-z0-9._:-]{1,128}");
  }
}
