/*
 * The voice-note channel's recorder: records one note at a time with MediaRecorder (AAC in MPEG-4,
 * under cacheDir/voice-notes) while holding audio focus, and plays the finished note with
 * MediaPlayer. A loss of audio focus ends the recording and keeps what was recorded.
 */
package app.notice

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.io.File
import java.io.IOException
import java.util.UUID

class VoiceNoteRecorder(@JvmField val activity: Activity) {
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    var currentId: String? = null
    var lastRecording: Map<String, Any>? = null
    @JvmField
    var waveformThread: Thread? = null
    /** Set while the activity is paused: a waveform read that ends then is not answered. */
    @JvmField
    var paused = false
    @JvmField
    var focusListener: AudioFocusListener? = null
    @JvmField
    var player: MediaPlayer? = null
    var interruption: String? = null
    private var recorder: MediaRecorder? = null
    private var file: File? = null
    private var startedAt = 0L

    private val audio get() = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /** Starts recording the note [id], dropping any earlier one, and replies null. */
    fun start(id: String, reply: SafeResult) {
        if (recorder != null) throw VoiceNoteException("busy")
        if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            throw VoiceNoteException("permission_denied")
        }
        discard()
        val folder = File(activity.cacheDir, "voice-notes").apply { mkdirs() }
        val output = File(folder, "note-${UUID.randomUUID()}.m4a")
        val listener = AudioFocusListener(this)
        focusListener = listener
        @Suppress("DEPRECATION")
        audio.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
        @Suppress("DEPRECATION")
        val media = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(activity) else MediaRecorder()
        try {
            media.setAudioSource(MediaRecorder.AudioSource.MIC)
            media.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            media.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            media.setAudioSamplingRate(44100)
            media.setAudioEncodingBitRate(64000)
            media.setOutputFile(output.path)
            media.prepare()
            media.start()
        } catch (e: IOException) {
            failStart(media, output)
        } catch (e: RuntimeException) {
            failStart(media, output)
        }
        recorder = media
        file = output
        currentId = id
        interruption = null
        startedAt = SystemClock.elapsedRealtime()
        reply.success(null)
    }

    private fun failStart(media: MediaRecorder, output: File): Nothing {
        media.release()
        output.delete()
        abandonFocus()
        throw VoiceNoteException("start_failed")
    }

    /** Ends the recording and gives the finished note: its `path` and `durationMs`. */
    fun stop(): Map<String, Any> {
        val media = recorder ?: throw VoiceNoteException("no_recording")
        val output = file!!
        recorder = null
        abandonFocus()
        try {
            media.stop()
        } catch (e: RuntimeException) {
            // Stopping right after the start leaves no valid file.
            output.delete()
            file = null
            throw VoiceNoteException("recording_failed")
        } finally {
            media.release()
        }
        val recording = mapOf("path" to output.path, "durationMs" to (SystemClock.elapsedRealtime() - startedAt).toInt())
        lastRecording = recording
        return recording
    }

    /** Drops the current note: recording and playback stop and its file is deleted. */
    fun discard() {
        stopPlayback()
        recorder?.let {
            runCatching { it.stop() }
            it.release()
        }
        recorder = null
        abandonFocus()
        file?.delete()
        file = null
        currentId = null
        lastRecording = null
    }

    fun play() {
        stopPlayback()
        val path = lastRecording?.get("path") as? String ?: throw VoiceNoteException("no_recording")
        val media = MediaPlayer()
        try {
            media.setDataSource(path)
            media.setOnCompletionListener(MediaCompletionListener(this, path))
            media.prepare()
            media.start()
        } catch (e: IOException) {
            media.release()
            throw VoiceNoteException("playback_failed")
        } catch (e: RuntimeException) {
            media.release()
            throw VoiceNoteException("playback_failed")
        }
        player = media
    }

    fun stopPlayback() {
        player?.let {
            runCatching { it.stop() }
            it.release()
        }
        player = null
    }

    /** The note at [path] played to its end. */
    fun notifyPlaybackEnded(path: String) {
        if (lastRecording?.get("path") == path) stopPlayback()
    }

    /** Recording was cut off (for example audio focus was lost): what was recorded is kept. */
    fun onInterrupted(reason: String) {
        if (recorder == null) return
        interruption = reason
        try {
            stop()
        } catch (e: VoiceNoteException) {
            currentId = null
        }
    }

    private fun abandonFocus() {
        val listener = focusListener ?: return
        focusListener = null
        @Suppress("DEPRECATION")
        audio.abandonAudioFocus(listener)
    }
}
