package app.notice;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** The voice notes of the activity it serves; answers to the Dart side go through its handler. */
public class VoiceNoteRecorder {
    public final Activity activity;
    /** Runs on the main thread, where answers to the Dart side are given. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The running waveform read, or null; one runs at a time. */
    public volatile Thread waveformThread;

    public VoiceNoteRecorder(Activity activity) {
        this.activity = activity;
    }
}
