/* Stand-in for the media player's shared expected-lateness setting (library insides). */
package timing;

public final class TimeOffsets {
  public static final Object LOCK = new Object();
  public static boolean isSet;
  public static long offsetUs;

  private TimeOffsets() {}
}
