/* Stand-in for the media player's playback state (AAR, not usable). */
package model;

public final class PlaybackState {}
