/*
 * Temporary stand-in for the app's own firebase/auth/bridge/Dispatcher.kt (still excluded here;
 * another branch brings it in). DELETE this file when that one compiles.
 */
package firebase.auth.bridge;

public class Dispatcher {
  public int kind;
  public Object aLoader;

  public Dispatcher(Object target, int kind) {
    this.kind = kind;
    this.aLoader = target;
  }
}
