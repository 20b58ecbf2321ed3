/* Stand-in for Firebase Installations' API (not served). */
package installations;

import com.google.android.gms.tasks.Task;

public interface InstallationsApi {
  Task<String> getId();
}
