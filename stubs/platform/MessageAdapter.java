/* Stand-in for a plugin registrar's message adapter type. */
package platform;

public interface MessageAdapter {}
