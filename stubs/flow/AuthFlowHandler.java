/* Stand-in for the sign-in library's flow handler (library internals): its request tracker. */
package flow;

public final class AuthFlowHandler {
  public final Component component;

  public AuthFlowHandler(Component component) {
    this.component = component;
  }

  public static final class Component {
    public final Tracker request = new Tracker();
    public final Object provider;

    public Component(Object provider) {
      this.provider = provider;
    }
  }

  /** a session, b users, d request, e first user, f chosen user; D takes the state. */
  public static final class Tracker {
    public Object a;
    public Object b;
    public Object d;
    public Object e;
    public Object f;
    public Object state;

    public void D(Object state) {
      this.state = state;
    }
  }
}
