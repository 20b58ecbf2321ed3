/* Stand-in for the billing plugin's pigeon user-choice message (obfuscated). */
package bd;

import java.util.List;

public final class z0_2 {
  public final String originalExternalTransactionId;
  public final List<a1_2> products;
  public final String externalTransactionToken;

  public z0_2(String originalExternalTransactionId, List<a1_2> products, String externalTransactionToken) {
    this.originalExternalTransactionId = originalExternalTransactionId;
    this.products = products;
    this.externalTransactionToken = externalTransactionToken;
  }
}
