/* Stand-in for the media player's mode support check (AAR, not usable): a mode is supported when it is known and not 0. */
package model;

public final class Mode {
  public static boolean isSupported(Integer mode) {
    return mode != null && mode != 0;
  }
}
