/* Stand-in for the coroutines mutex factory as the code calls it: a kotlinx Mutex. */
package helpers;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class SyncFactory {
  public static Mutex create(boolean locked) {
    return MutexKt.Mutex(locked);
  }
}
