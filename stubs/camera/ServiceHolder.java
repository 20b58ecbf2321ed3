/* Stand-in for a camera library's service holder. */
package camera;

public class ServiceHolder {
}
