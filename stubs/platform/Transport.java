/* Stand-in for a plugin-binding transport type. */
package platform;

public abstract class Transport {}
