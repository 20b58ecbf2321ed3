package app.notice

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import java.io.File
import java.nio.ByteOrder

/** Reads a voice note's waveform from its file. */
object FileResolver {
    /** A voice note's file name: a single path segment that doesn't start with a dot. */
    @JvmField
    val pattern = Regex("[^/.][^/]*")

    /**
     * The waveform of the voice note [file], which must lie inside [dataDir]: one byte for every
     * 100 ms of [durationMs] (at least one), each the loudest decoded sample of its slice scaled
     * to 0..255.
     */
    @JvmStatic
    fun resolve(file: File, dataDir: File, durationMs: Int): ByteArray {
        val path = file.canonicalFile
        require(path.startsWith(dataDir.canonicalFile) && pattern.matches(path.name)) { "Not a voice note: $file" }
        val peaks = IntArray(maxOf(1, durationMs / 100))
        val extractor = MediaExtractor()
        var codec: MediaCodec? = null
        try {
            extractor.setDataSource(path.path)
            val track = (0 until extractor.trackCount).first {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            }
            val format = extractor.getTrackFormat(track)
            extractor.selectTrack(track)
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            codec.configure(format, null, null, 0)
            codec.start()
            val info = MediaCodec.BufferInfo()
            var inputDone = false
            while (true) {
                if (!inputDone) {
                    val index = codec.dequeueInputBuffer(10_000)
                    if (index >= 0) {
                        val size = extractor.readSampleData(codec.getInputBuffer(index)!!, 0)
                        if (size < 0) {
                            codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            codec.queueInputBuffer(index, 0, size, extractor.sampleTime, 0)
                            extractor.advance()
                        }
                    }
                }
                val index = codec.dequeueOutputBuffer(info, 10_000)
                if (index < 0) continue
                val bar = (info.presentationTimeUs / 100_000).toInt().coerceIn(0, peaks.size - 1)
                val samples = codec.getOutputBuffer(index)!!.order(ByteOrder.nativeOrder()).asShortBuffer()
                while (samples.hasRemaining()) {
                    val level = Math.abs(samples.get().toInt())
                    if (level > peaks[bar]) peaks[bar] = level
                }
                codec.releaseOutputBuffer(index, false)
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
            }
        } finally {
            codec?.release()
            extractor.release()
        }
        return ByteArray(peaks.size) { (peaks[it] * 255 / 32768).toByte() }
    }
}
