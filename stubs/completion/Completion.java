/* Stand-in for a library's future completer: completes once, with a value or an error. */
package completion;

public final class Completion {
  public Object value;
  public Throwable error;
  public boolean done;

  public boolean set(Object value) {
    if (done) return false;
    this.value = value;
    done = true;
    return true;
  }

  public boolean setException(Throwable error) {
    if (done) return false;
    this.error = error;
    done = true;
    return true;
  }
}
