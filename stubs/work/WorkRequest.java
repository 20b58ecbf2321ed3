/* Stand-in for the media player's period request (AAR, not usable). */
package work;

public final class WorkRequest {}
