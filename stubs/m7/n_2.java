/* Stand-in for Play billing's chosen product (obfuscated): a id, b type, c offer token. */
package m7;

public final class n_2 {
  public final String a;
  public final String b;
  public final String c;

  public n_2(String id, String type, String offerToken) {
    this.a = id;
    this.b = type;
    this.c = offerToken;
  }
}
