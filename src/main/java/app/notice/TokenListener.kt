/*
 * Hears the push token issued for a lease. Kind 0 hands it to the Dart side over the plugin's
 * channel as a "token" call carrying the lease and the token, null when none could be had.
 */
package app.notice

import io.flutter.plugin.common.MethodChannel

class TokenListener(val owner: Any, val kind: Int) : (String, String?) -> Unit {
    override fun invoke(lease: String, token: String?) {
        val plugin = owner as NotificationPlugin
        (plugin.channel as MethodChannel).invokeMethod("token", mapOf("lease" to lease, "token" to token), null)
    }
}
