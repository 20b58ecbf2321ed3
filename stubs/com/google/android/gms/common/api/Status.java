/* Stand-in for Play services' Status (not served): a status code and message. */
package com.google.android.gms.common.api;

public final class Status {
  public final int statusCode;
  public final String statusMessage;

  public Status(int statusCode, String statusMessage) {
    this.statusCode = statusCode;
    this.statusMessage = statusMessage;
  }
}
