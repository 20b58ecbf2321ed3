package app.pigeon

/** Trace section names, cut to the 127 characters a section may have. */
object TraceUtil {
    @JvmStatic
    fun sectionName(name: String): String = if (name.length <= 127) name else name.substring(0, 127)
}
