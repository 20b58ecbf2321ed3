/* Stand-in for Firebase Installations (not served): answers the id it was given. */
package installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class InstallationsClient implements InstallationsApi {
  private final String id;

  public InstallationsClient(String id) {
    this.id = id;
  }

  @Override
  public Task<String> getId() {
    return Tasks.forResult(id);
  }
}
