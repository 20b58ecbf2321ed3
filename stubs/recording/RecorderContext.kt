/* Stand-in for a camera library's recorder-wide singleton. */
package recording

object RecorderContext
