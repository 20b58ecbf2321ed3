/* Stand-in for a library response carrying a value. */
package response;

public class Response<T> {
    public final T value;

    public Response(T value) {
        this.value = value;
    }
}
