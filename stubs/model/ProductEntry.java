/* Stand-in for Play Billing's product details (not served): the product type. */
package model;

public final class ProductEntry {
  public final String productType;

  public ProductEntry(String productType) {
    this.productType = productType;
  }
}
