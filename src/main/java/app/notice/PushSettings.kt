/*
 * The push side's app state: the context it works in, and whether push messaging is enabled for
 * the app, which the manifest's firebase_messaging_auto_init_enabled meta-data turns off (it is on
 * when absent).
 */
package app.notice

import android.content.Context
import android.content.pm.PackageManager

class PushSettings(val context: Any?) {
    val enabled: Boolean
        get() {
            val ctx = context as Context
            val metaData = try {
                ctx.packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA).metaData
            } catch (_: PackageManager.NameNotFoundException) {
                null
            }
            return metaData?.getBoolean("firebase_messaging_auto_init_enabled", true) ?: true
        }
}
