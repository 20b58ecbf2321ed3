/* Stand-in for CameraX's direct executor (obfuscated): runs each task on the calling thread. */
package h9;

import java.util.concurrent.Executor;

public final class kc_2 {
  public static Executor a() {
    return Runnable::run;
  }
}
