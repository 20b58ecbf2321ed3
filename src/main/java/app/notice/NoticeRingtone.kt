/*
 * The ringtone of a call ringing while the app is in front: [active] is the tone's URI; start
 * plays it in a loop and vibrates as the [settings] allow, stop ends both.
 */
package app.notice

import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

class NoticeRingtone(private val context: Context) {
    var settings: Any = NoticeSettings()
    var active: String? = null
    private var playing: Ringtone? = null

    fun start() {
        stop()
        val tone = active ?: return
        val settings = settings as NoticeSettings
        if (settings.callSound) {
            playing = RingtoneManager.getRingtone(context, Uri.parse(tone))?.also {
                if (Build.VERSION.SDK_INT >= 28) it.isLooping = true
                it.play()
            }
        }
        if (settings.callVibrate) {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createWaveform(longArrayOf(0L, 800L, 800L), 0))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(longArrayOf(0L, 800L, 800L), 0)
            }
        }
    }

    fun stop() {
        playing?.stop()
        playing = null
        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).cancel()
    }
}
