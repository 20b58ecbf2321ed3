package app.tasks2

/**
 * Told once how a step ended: onSuccess with its value, or onError with the failure.
 */
interface ResultCallback {
    fun onSuccess(result: Any?)

    fun onError(e: Exception)
}
