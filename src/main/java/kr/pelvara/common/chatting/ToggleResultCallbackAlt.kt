package kr.pelvara.common.chatting

internal object ToggleResultCallbackAlt : (Boolean) -> Unit {
    /**
     * Ignores the result like ToggleResultCallback; used when a saved state bundle exists.
     */
    inline fun onResult(granted: Boolean) {}

    override fun invoke(p1: Boolean) = onResult(granted = p1)
}
