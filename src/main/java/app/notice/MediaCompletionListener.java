/*
 * Tells the recorder that playback of mediaPath ended, but only when the finished player is still
 * the recorder's current player.
 */
package app.notice;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VoiceNoteRecorder owner;
    public final String mediaPath;

    public MediaCompletionListener(VoiceNoteRecorder owner, String mediaPath) {
        this.owner = owner;
        this.mediaPath = mediaPath;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VoiceNoteRecorder owner = this.owner;
        // A player that finishes after it has been replaced is ignored.
        if (mediaPlayer == owner.player) {
            owner.notifyPlaybackEnded(this.mediaPath);
        }
    }
}
