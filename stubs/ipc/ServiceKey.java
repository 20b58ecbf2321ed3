/* Stand-in for Play services' API key of a client (library insides). */
package ipc;

public final class ServiceKey {
}
