/*
 * Switches the launcher icon among activity-alias components. While the feature is enabled, it
 * swaps in the inactive icon once 24 hours pass after the last recorded start.
 * scheduleInactivityCheck stores that start in preferences and sets an alarm for
 * InactivityIconReceiver. rescheduleInactivityCheck recomputes the remaining wait from the stored
 * times, and setEnabled ties both to the on/off preference. Every switch goes through
 * setActiveAlias, which also republishes the assistant shortcut.
 */
package app.notice

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import com.carraradev.conecta.businessqa.R
import com.uzuhago.conecta.InactivityIconReceiver
import com.uzuhago.conecta.MainActivity

class LauncherIconManager(val context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("launcher_icon", Context.MODE_PRIVATE)
    val alarmManager = context.getSystemService(AlarmManager::class.java)!!
    val packageManager = context.packageManager

    /**
     * The alias gets its first letter capitalized, so premium1 becomes the class suffix
     * LauncherPremium1 after the prefix derived from MainActivity's name.
     */
    fun componentFor(alias: String): ComponentName =
        ComponentName(
            context.packageName,
            "${MainActivity::class.java.name.substringBeforeLast('.')}.Launcher${alias.replaceFirstChar { it.uppercaseChar() }}"
        )

    fun isEnabled(): Boolean = prefs.getBoolean(KEY_ENABLED, false)

    fun selectedAlias(): String {
        val saved = prefs.getString(KEY_SELECTED, null)
        // A missing value, an unknown alias, or inactive (which is not in ICON_ALIASES) all fall
        // back to default.
        return if (saved in ICON_ALIASES) saved!! else "default"
    }

    /**
     * The DEFAULT state counts as enabled only for default, so every other alias reads as off
     * until it is explicitly enabled. Any state other than ENABLED also reads as off.
     */
    fun isAliasEnabled(alias: String): Boolean = when (val state = packageManager.getComponentEnabledSetting(componentFor(alias))) {
        PackageManager.COMPONENT_ENABLED_STATE_DEFAULT -> alias == "default"
        else -> state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    }

    fun setActiveAlias(alias: String) {
        // Collects only real changes: the target is enabled if it is off, and every other alias
        // that is currently on, inactive included, is disabled.
        val updates = buildList {
            if (!isAliasEnabled(alias)) {
                add(componentFor(alias) to PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
            }
            ALL_ICON_ALIASES.filter { it != alias && isAliasEnabled(it) }.forEach { disabled ->
                add(componentFor(disabled) to PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
            }
        }
        if (updates.isNotEmpty()) {
            // API 33 and later apply all changes in one batched call, while older releases apply
            // them one at a time. DONT_KILL_APP keeps the process running.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.setComponentEnabledSettings(
                    updates.map { (component, state) ->
                        PackageManager.ComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP)
                    }
                )
            } else {
                updates.forEach { (component, state) ->
                    packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP)
                }
            }
        }
        // Failures are caught inside so they cannot abort the icon switch.
        refreshAssistantShortcut(alias)
    }

    /** Stores the alias selectedAlias reads and, while enabled, switches to it; an unknown alias is refused. */
    fun selectAlias(alias: String): Boolean {
        if (alias !in ICON_ALIASES) return false
        prefs.edit().putString(KEY_SELECTED, alias).apply()
        if (isEnabled()) setActiveAlias(alias)
        return true
    }

    fun rescheduleInactivityCheck() {
        val state = STATE
        // Returns early when the feature is off, scheduling is suppressed, no start was recorded,
        // or the inactive icon is already showing.
        if (!isEnabled() || state.suppressScheduling || !prefs.contains(KEY_ELAPSED) || isAliasEnabled("inactive")) return

        val bootCount = Settings.Global.getInt(
            context.contentResolver,
            Settings.Global.BOOT_COUNT,
            -1
        )
        // Elapsed realtime restarts at boot, so it is used only when the boot count is readable
        // and matches the stored one. Otherwise wall-clock time is used, and the clamp turns a
        // clock set backwards into zero.
        val inactive = if (bootCount >= 0 && bootCount == prefs.getInt(KEY_BOOT, -1)) {
            SystemClock.elapsedRealtime() - prefs.getLong(KEY_ELAPSED, 0L)
        } else {
            System.currentTimeMillis() - prefs.getLong(KEY_WALL, System.currentTimeMillis())
        }.coerceAtLeast(0L)
        // Example: a start at elapsed 1,000,000 with now at 31,000,000 gives 30,000,000 inactive,
        // so the alarm fires 56,400,000 ms from now.
        val remaining = INACTIVITY_MILLIS - inactive
        if (remaining <= 0) {
            setActiveAlias("inactive")
            return
        }
        // ELAPSED_REALTIME does not wake the device, so the broadcast can arrive later than the
        // computed time.
        alarmManager.set(
            AlarmManager.ELAPSED_REALTIME,
            SystemClock.elapsedRealtime() + remaining,
            inactivityPendingIntent()
        )
    }

    fun setEnabled(enabled: Boolean) {
        // This is read before the preference is written. Scheduling therefore happens only on an
        // off-to-on change, and a timer that is already running is not restarted.
        val changed = isEnabled() != enabled
        val state = STATE
        if (!enabled) {
            // Leaves the inactive icon by restoring the user's selected alias, unless restoring is
            // suppressed.
            if (!state.suppressRestore && isAliasEnabled("inactive")) setActiveAlias(selectedAlias())
            cancelInactivityCheck()
            prefs.edit().remove(KEY_RESTORED).apply()
        }
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply()
        if (changed && enabled && !state.suppressScheduling) scheduleInactivityCheck()
    }

    fun scheduleInactivityCheck() {
        // The start is stored in both clocks along with the boot count, so
        // rescheduleInactivityCheck can measure elapsed time across reboots.
        prefs.edit()
            .putLong(KEY_WALL, System.currentTimeMillis())
            .putLong(KEY_ELAPSED, SystemClock.elapsedRealtime())
            .putInt(
                KEY_BOOT,
                Settings.Global.getInt(context.contentResolver, Settings.Global.BOOT_COUNT, -1)
            )
            .apply()
        alarmManager.set(
            AlarmManager.ELAPSED_REALTIME,
            SystemClock.elapsedRealtime() + INACTIVITY_MILLIS,
            inactivityPendingIntent()
        )
    }

    fun cancelInactivityCheck() {
        // KEY_ELAPSED marks a pending check. Without it there is no alarm to cancel.
        if (!prefs.contains(KEY_ELAPSED)) return
        alarmManager.cancel(inactivityPendingIntent())
        prefs.edit().remove(KEY_ELAPSED).remove(KEY_WALL).remove(KEY_BOOT).apply()
    }

    /**
     * The intent is built the same way each time with request code 0, so cancel matches the alarm
     * set earlier.
     */
    private fun inactivityPendingIntent() =
        PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, InactivityIconReceiver::class.java)
                .setAction("com.example.conecta.CHECK_INACTIVE_ICON"),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    fun refreshAssistantShortcut(alias: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return
        // Best effort: a failure here must not abort the icon switch that was already applied.
        try {
            val shortcuts = context.getSystemService(ShortcutManager::class.java) ?: return
            val component = componentFor(alias)
            val label = context.getString(R.string.assistant_shortcut_open)
            // While rate limiting is active, the shortcut is not rewritten.
            if (shortcuts.isRateLimitingActive) return
            // Skip the rewrite when the same shortcut is already published.
            if (shortcuts.dynamicShortcuts.any { current ->
                    current.id == "assistant" && current.activity == component &&
                        current.shortLabel?.toString() == label
                }
            ) {
                return
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("conecta://assistant"), context, MainActivity::class.java)
            // Tying the shortcut to the alias component shows it with whichever launcher icon is
            // active. setDynamicShortcuts then replaces all dynamic shortcuts with this single
            // one.
            val shortcut = ShortcutInfo.Builder(context, "assistant")
                .setShortLabel(label)
                .setActivity(component)
                .setIcon(Icon.createWithResource(context, context.applicationInfo.icon))
                .setIntent(intent)
                .build()
            shortcuts.setDynamicShortcuts(listOf(shortcut))
        } catch (e: RuntimeException) {
            Log.w("LauncherIcon", "Assistant shortcut refresh deferred", e)
        }
    }

    companion object {
        private const val KEY_ENABLED = "enabled"
        private const val KEY_SELECTED = "selected"
        private const val KEY_RESTORED = "restored"

        private const val KEY_ELAPSED = "elapsed"
        private const val KEY_WALL = "wall"
        private const val KEY_BOOT = "boot"

        private const val INACTIVITY_MILLIS = 86_400_000L

        /**
         * A single instance shared by every manager. Its suppressScheduling and suppressRestore
         * flags gate scheduling and icon restoring.
         */
        val STATE = LauncherState()

        val ICON_ALIASES = listOf("default", "premium1", "premium2", "premium3", "premium4", "premium5", "premium6", "premium7", "premium8")
        /**
         * inactive can be switched to but never selected, so it is kept out of ICON_ALIASES.
         */
        val ALL_ICON_ALIASES = listOf("inactive") + ICON_ALIASES
    }
}
