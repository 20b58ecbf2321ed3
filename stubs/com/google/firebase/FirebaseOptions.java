/* Stand-in for Firebase's FirebaseOptions (not served as a JAR): the values an app is set up with. */
package com.google.firebase;

public final class FirebaseOptions {
  private final String applicationId;
  private final String apiKey;
  private final String databaseUrl;
  private final String gaTrackingId;
  private final String gcmSenderId;
  private final String storageBucket;
  private final String reserved;
  private final String projectId;

  /**
   * This stub's public constructor keeps any values, even an empty application ID, which the
   * library rejects when building its options.
   */
  public FirebaseOptions(String applicationId, String apiKey, String databaseUrl, String gaTrackingId,
      String gcmSenderId, String storageBucket, String reserved, String projectId) {
    this.applicationId = applicationId;
    this.apiKey = apiKey;
    this.databaseUrl = databaseUrl;
    this.gaTrackingId = gaTrackingId;
    this.gcmSenderId = gcmSenderId;
    this.storageBucket = storageBucket;
    this.reserved = reserved;
    this.projectId = projectId;
  }

  public String getApplicationId() {
    return applicationId;
  }

  public String getApiKey() {
    return apiKey;
  }

  public String getProjectId() {
    return projectId;
  }
}
