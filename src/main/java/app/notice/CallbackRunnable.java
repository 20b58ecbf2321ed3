package app.notice;

import tc.q_2;

/**
 * Answers a voice-note call on the owner's thread. Kind 5 ends a waveform read: the owner's
 * waveform thread is cleared, so another read may start, and the waveform (or null) is the answer.
 */
public final class CallbackRunnable implements Runnable {
    private final VoiceNoteRecorder owner;
    private final q_2 callback;
    private final Object payload;
    private final int kind;

    public CallbackRunnable(VoiceNoteRecorder owner, q_2 callback, Object payload, int kind) {
        this.owner = owner;
        this.callback = callback;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            owner.waveformThread = null;
            callback.success(payload);
        }
    }
}
