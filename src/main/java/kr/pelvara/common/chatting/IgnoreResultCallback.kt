/*
 * A shared (Boolean) -> Unit callback that does nothing, for results that need no handling.
 */
package kr.pelvara.common.chatting

internal object IgnoreResultCallback : (Boolean) -> Unit {
    /**
     * Both true and false results are ignored here.
     */
    inline fun onResult(granted: Boolean) {}

    override fun invoke(p1: Boolean) = onResult(granted = p1)
}
