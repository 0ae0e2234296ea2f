/*
 * A second shared (Boolean) -> Unit callback that does nothing, with the same effect as
 * IgnoreResultCallback.
 */
package kr.pelvara.common.chatting

internal object IgnoreResultCallbackAlt : (Boolean) -> Unit {
    /**
     * Ignores the result like IgnoreResultCallback; used when a saved state bundle exists.
     */
    inline fun onResult(granted: Boolean) {}

    override fun invoke(p1: Boolean) = onResult(granted = p1)
}
