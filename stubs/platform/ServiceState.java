/* Stand-in for a library holder of a service. */
package platform;

public class ServiceState {
    public final Object service;

    public ServiceState(Object service) {
        this.service = service;
    }
}
