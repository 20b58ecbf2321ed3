/* Stand-in for the media player's audio sink listener: its listener set, which TaskRunner kind 2 tells of the release. */
package playback

typealias PlaybackListener = app.tasks.RtspHeaders
