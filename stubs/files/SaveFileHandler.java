/* Stand-in for a file picker plugin's save handler (library insides). */
package files;

public interface SaveFileHandler {
    void onSuccess(String path);

    void onError(String code, String message);
}
