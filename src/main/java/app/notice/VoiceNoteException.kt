/* A voice-note failure; its code is the error code the channel replies with. */
package app.notice

class VoiceNoteException(val code: String) : Exception(code)
