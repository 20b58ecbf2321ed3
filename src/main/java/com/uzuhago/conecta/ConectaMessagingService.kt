package com.uzuhago.conecta

import app.notice.SystemNoticeManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/** Receives the app's push messages and shows the notice each one describes. */
class ConectaMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        data["notificationId"]?.toIntOrNull()?.let { notificationId = it }
        SystemNoticeManager.show(this, data, false)
    }

    companion object {
        /** The `notificationId` of the last push message that carried one. */
        @JvmField
        var notificationId = 0
    }
}
