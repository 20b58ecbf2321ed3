/* Stand-in for the activity library's back press dispatcher (library internals). */
package host;

public class BackDispatcher {
  public Object owner;
}
