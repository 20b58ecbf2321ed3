/* Stand-in for a library audio holder: the platform audio manager shared by its routing code. */
package audio;

import android.media.AudioManager;

public final class AudioFiles {
    public static AudioManager androidAudioManager;

    private AudioFiles() {}
}
