/* Answers, when invoked, whether the app may prompt for the notification permission now. */
package app.notice

fun interface LauncherFactory {
    fun invoke(): Any?
}
