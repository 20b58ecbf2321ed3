/*
 * Stand-in for Play billing's user choice details (the library's own field names): b the original
 * JSON, c the chosen products, each with a id, b type and c offer token.
 */
package com.android.billingclient.api;

public final class UserChoiceDetails {
  public final Object b;
  public final Object c;

  public UserChoiceDetails(org.json.JSONObject json, java.util.ArrayList<Product> products) {
    this.b = json;
    this.c = products;
  }

  public static final class Product {
    public final String a;
    public final String b;
    public final String c;

    public Product(String id, String type, String offerToken) {
      this.a = id;
      this.b = type;
      this.c = offerToken;
    }
  }
}
