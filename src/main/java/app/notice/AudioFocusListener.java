/*
 * Reports an interruption to the recorder when audio focus is lost, but only while this listener
 * is still the recorder's current one.
 */
package app.notice;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final VoiceNoteRecorder owner;

    public AudioFocusListener(VoiceNoteRecorder owner) {
        this.owner = owner;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // Negative values are AudioManager's loss codes (permanent, transient and
        // transient-can-duck), so focus gains are ignored.
        if (focusChange < 0) {
            VoiceNoteRecorder owner = this.owner;
            if (this == owner.focusListener) {
                owner.onInterrupted("audio_focus_lost");
            }
        }
    }
}
