/* Stand-in for a library client event. */
package model;

public class ClientEvent {
}
