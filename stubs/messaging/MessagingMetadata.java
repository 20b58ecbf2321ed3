/* Stand-in for Firebase Messaging's metadata (not served): the Play services version and the sender id. */
package messaging;

import android.content.Context;
import android.content.pm.PackageManager;
import firebase.AppContainer;

public final class MessagingMetadata {
  private final Context context;

  public MessagingMetadata(Context context) {
    this.context = context;
  }

  /** The installed Play services version code, or -1 when it is not installed. */
  public int gmsVersionCode() {
    try {
      return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      return -1;
    }
  }

  /** The configured sender id, else the project number inside a "1:number:..." application id. */
  public static String defaultSenderId(AppContainer app) {
    String senderId = app.options.senderId;
    if (senderId != null) return senderId;
    String applicationId = app.options.applicationId;
    if (!applicationId.startsWith("1:")) return applicationId;
    String[] parts = applicationId.split(":");
    return parts.length < 2 || parts[1].isEmpty() ? null : parts[1];
  }
}
