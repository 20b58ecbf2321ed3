/*
 * The server refused a SETUP whose transport was not TCP: playback may retry over TCP.
 */
package app.dispatch

class TransportUnsupportedException(message: String) : androidx.datastore.preferences.protobuf.l_2(message)
