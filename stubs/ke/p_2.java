/*
 * Stand-in for Play billing's user choice details (obfuscated): b the original JSON, c the chosen
 * products.
 */
package ke;

public final class p_2 {
  public final Object b;
  public final Object c;

  public p_2(org.json.JSONObject json, java.util.ArrayList<m7.n_2> products) {
    this.b = json;
    this.c = products;
  }
}
