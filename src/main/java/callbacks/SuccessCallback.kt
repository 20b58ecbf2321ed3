package callbacks

/** Told the value a finished step succeeded with. */
interface SuccessCallback {
    fun onSuccess(value: Any?)
}
