package com.uzuhago.conecta

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.notice.LauncherIconManager

/** Answers the inactivity alarm: switches to the inactive icon once the wait is over. */
class InactivityIconReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        LauncherIconManager(context).rescheduleInactivityCheck()
    }
}
