/* Stand-in for the sign-in library's session settings (library internals). */
package player;

public final class SessionConfig {}
