/*
 * Reads the waveform of a voice note on its own thread: the file is decoded to 16-bit PCM and each
 * bar (one per 100 ms of [durationMs], 1 to 100 bars) gets the peak amplitude of its samples,
 * from 0.0 to 1.0. The reply gets the list, or null when the file can't be decoded. Kind 0 is the
 * voice-note channel's read, which frees the recorder's waveform slot when done.
 */
package app.notice

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import java.nio.ByteOrder

class WaveformReader(
    val path: String,
    val recorder: VoiceNoteRecorder,
    val durationMs: Int,
    val reply: SafeResult,
    val kind: Int,
) : Runnable {
    override fun run() {
        val waveform = try {
            read()
        } catch (e: Exception) {
            null
        }
        reply.success(waveform)
        if (kind == 0) recorder.handler.post { recorder.waveformThread = null }
    }

    private fun read(): List<Double>? {
        val bars = (durationMs / 100).coerceIn(1, 100)
        val peaks = DoubleArray(bars)
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(path)
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: return null
            val format = extractor.getTrackFormat(track)
            extractor.selectTrack(track)
            val codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            try {
                codec.configure(format, null, null, 0)
                codec.start()
                val info = MediaCodec.BufferInfo()
                var inputDone = false
                while (true) {
                    if (!inputDone) {
                        val index = codec.dequeueInputBuffer(10000L)
                        if (index >= 0) {
                            val size = extractor.readSampleData(codec.getInputBuffer(index)!!, 0)
                            if (size < 0) {
                                codec.queueInputBuffer(index, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                inputDone = true
                            } else {
                                codec.queueInputBuffer(index, 0, size, extractor.sampleTime, 0)
                                extractor.advance()
                            }
                        }
                    }
                    val index = codec.dequeueOutputBuffer(info, 10000L)
                    if (index < 0) continue
                    val samples = codec.getOutputBuffer(index)!!.order(ByteOrder.nativeOrder()).asShortBuffer()
                    val bar = ((info.presentationTimeUs / 1000L) * bars / durationMs.coerceAtLeast(1)).toInt().coerceIn(0, bars - 1)
                    while (samples.hasRemaining()) {
                        val amplitude = Math.abs(samples.get().toInt()) / 32768.0
                        if (amplitude > peaks[bar]) peaks[bar] = amplitude
                    }
                    codec.releaseOutputBuffer(index, false)
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                }
            } finally {
                codec.release()
            }
        } finally {
            extractor.release()
        }
        return peaks.toList()
    }
}
