/* Stand-in for a library future callback. */
package concurrent;

public interface FutureCallback {
    void onSuccess(Object value);

    void onFailure(Throwable error);
}
