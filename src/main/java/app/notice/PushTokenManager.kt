/*
 * Keeps at most one Firebase Messaging request in flight for the current key. setToken and
 * clearToken change the key, bump a generation counter and call refreshToken. refreshToken deletes
 * the token while the recorded state is REVOKING, or fetches a new one when an issue is pending.
 * TokenCallback clears busy and calls refreshToken again.
 */
package app.notice

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import app.channel.ConectaChannelHandler

internal class PushTokenManager(val appState: PushSettings, val stateSupplier: () -> Any?, val stateSink: RecorderRef, @JvmField val enabledSupplier: () -> Any?) {
    @JvmField
    var tokenListener: TokenListener? = null
    @JvmField
    var currentToken: String? = null
    /**
     * Each key change or clear bumps this counter, so a fetch that finishes after the change no
     * longer matches and is ignored.
     */
    var generation = 0L
    var busy = false
    @JvmField
    var pendingIssue = false

    fun setToken(key: String) {
        if (!appState.enabled || !(enabledSupplier() as Boolean)) {
            // When disabled, only a matching key or an empty slot is cleared; with no current key,
            // null is passed, which clearToken accepts unconditionally.
            if (currentToken == key || currentToken == null) clearToken(key.takeIf { currentToken != null })
            return
        }
        if (currentToken != key) {
            // Leaving an issued key marks it REVOKING, and refreshToken checks that state first,
            // so the old token is deleted before a new one is fetched.
            if (currentToken != null && stateSupplier() == TokenState.ISSUED) stateSink(TokenState.REVOKING)
            generation += 1
            currentToken = key
        }
        pendingIssue = true
        refreshToken()
    }

    fun clearToken(expectedKey: String?) {
        if (expectedKey != null && currentToken != expectedKey) return
        currentToken = null
        generation += 1
        pendingIssue = false
        if (stateSupplier() == TokenState.ISSUED) stateSink(TokenState.REVOKING)
        refreshToken()
    }

    fun refreshToken() {
        if (busy || !appState.enabled) return
        if (stateSupplier() == TokenState.REVOKING) {
            busy = true
            val callback = RecorderRef(this, 2)
            try {
                if (FirebaseApp.initializeApp(appState.context as Context) != null) {
                    FirebaseMessaging.getInstance()
                        .deleteToken()
                        .addOnCompleteListener(ConectaChannelHandler(callback, 5))
                } else callback(false)
            } catch (_: RuntimeException) {
                callback(false)
            }
            return
        }
        val key = currentToken ?: return
        if (!pendingIssue || !(enabledSupplier() as Boolean)) return
        val expectedGeneration = generation
        // ISSUED is recorded before the fetch, so a later key change or clear knows there is a
        // token to revoke.
        stateSink(TokenState.ISSUED)
        pendingIssue = false
        busy = true
        val callback = TokenCallback(this, key, expectedGeneration)
        try {
            if (FirebaseApp.initializeApp(appState.context as Context) != null) {
                FirebaseMessaging.getInstance()
                    .token
                    .addOnCompleteListener(ConectaChannelHandler(callback, 6))
            } else callback(null)
        } catch (_: RuntimeException) {
            callback(null)
        }
    }
}
