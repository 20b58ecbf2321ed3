/*
 * Handles one token fetch result: it clears busy and, if key and generation are unchanged, passes
 * a non-blank token to the listener or clears the token when disabled, then calls refreshToken.
 */
package app.notice

internal class TokenCallback(
    val owner: PushTokenManager,
    val expectedKey: String,
    val expectedGeneration: Long,
) : (String?) -> Unit {
    override fun invoke(token: String?) {
        owner.busy = false
        val sameIssue = owner.currentToken == expectedKey && owner.generation == expectedGeneration
        if (sameIssue) {
            if (owner.enabledSupplier() as Boolean) owner.tokenListener?.invoke(expectedKey, token?.takeUnless { it.isBlank() })
            else owner.clearToken(expectedKey)
        }
        owner.refreshToken()
    }
}
