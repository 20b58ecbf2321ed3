/*
 * Checks an account id: 1 to 128 letters, digits, '.', '_', ':' or '-'.
 */
package h9;

public final class AccountId {
  public static boolean isValid(String id) {
    return id != null && id.matches("[A-Za-z0-9._:-]{1,128}");
  }
}
