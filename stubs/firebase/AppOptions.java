/* Stand-in for Firebase's app options (not served): read from the app's string resources. */
package firebase;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

/**
 * Unlike FirebaseOptions, the constructor accepts an empty application id, and fromResources
 * leaves out the database URL, tracking id and storage bucket.
 */
public final class AppOptions {
  public final String applicationId;
  public final String apiKey;
  public final String projectId;
  public final String senderId;

  public AppOptions(String applicationId, String apiKey, String projectId, String senderId) {
    this.applicationId = applicationId;
    this.apiKey = apiKey;
    this.projectId = projectId;
    this.senderId = senderId;
  }

  /** Null when the app has no google_app_id resource. */
  public static AppOptions fromResources(Context context) {
    String applicationId = read(context, "google_app_id");
    if (TextUtils.isEmpty(applicationId)) return null;
    return new AppOptions(applicationId, read(context, "google_api_key"), read(context, "project_id"), read(context, "gcm_defaultSenderId"));
  }

  private static String read(Context context, String name) {
    Resources resources = context.getResources();
    int id = resources.getIdentifier(name, "string", context.getPackageName());
    return id == 0 ? null : resources.getString(id);
  }
}
