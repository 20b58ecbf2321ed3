/* Stand-in for the billing plugin's pigeon product message (obfuscated). */
package bd;

public final class a1_2 {
  public final String id;
  public final String offerToken;
  public final codec.l0_2 type;

  public a1_2(String id, String offerToken, codec.l0_2 type) {
    this.id = id;
    this.offerToken = offerToken;
    this.type = type;
  }
}
