/*
 * Callable that tints the send icon with the sendEnabled color, whatever the current input state
 * is.
 */
package kr.pelvara.common.chatting

import app.common.getColorCompat
import app.resources.ColorIds

internal class TintSendIconAction(private val activity: ChattingActivity) : () -> Unit {
    fun tintSendIcon() {
        activity.layoutInputBarBinding.imgSend.setColorFilter(activity.getColorCompat(colorId = ColorIds.sendEnabled))
    }

    override fun invoke() = tintSendIcon()
}
