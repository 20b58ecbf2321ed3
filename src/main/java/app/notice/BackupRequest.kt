/* An open backup picker request: the file to export or to import into, and its reply. */
package app.notice

import java.io.File

class BackupRequest(val file: File, val export: Boolean, val reply: SafeResult)
