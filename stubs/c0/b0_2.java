/*
 * Stand-in for CameraX's camera use-case host (obfuscated): n is the running session, o the
 * optional rotation watcher, a the surfaces in use and d the camera's executor.
 */
package c0;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class b0_2 {
  public final Session n = new Session();
  public final Optional o = new Optional();
  public final Surfaces a = new Surfaces();
  public final Executor d;

  public b0_2(Executor executor) {
    this.d = executor;
  }

  public static final class Session {
    public boolean open = true;

    /** Closes the session. */
    public void f() {
      open = false;
    }
  }

  public static final class Optional {
    public Object value;

    public boolean a() {
      return value != null;
    }
  }

  /** a is the lock; b the live surfaces, c the ones being released, d the future of their end. */
  public static final class Surfaces {
    public final Object a = new Object();
    public final Map<Object, Object> b = new LinkedHashMap<>();
    public final List<Object> c = new ArrayList<>();
    public n0.i_2 d;
    public m1.h_2 e;
  }
}
