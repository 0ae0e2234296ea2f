/*
 * Applies an enabled or disabled state to the chat screen: it tints the send icon with the
 * matching color and shows or hides the list container.
 */
package kr.pelvara.common.chatting

import android.view.View
import android.view.animation.AnimationUtils
import app.common.getColorCompat
import app.events.StateChangedEvent
import app.resources.AttrIds
import app.resources.ColorIds

internal class UpdateInputStateSuspend(private val activity: ChattingActivity) {
    suspend fun invokeInScope(value: StateChangedEvent) {
        val sendColor = if (value.isEnabled) ColorIds.sendEnabled else ColorIds.sendDisabled
        activity.layoutInputBarBinding.imgSend.setColorFilter(activity.getColorCompat(colorId = sendColor))
        // When enabled, the container starts the animation loaded from AttrIds.secondAttrId; when
        // disabled, any running animation is cleared before the container is hidden.
        if (value.isEnabled) {
            val slideUpAnimation = AnimationUtils.loadAnimation(activity, AttrIds.secondAttrId)
            activity.layoutBinding.listContainer.startAnimation(slideUpAnimation)
        } else {
            activity.layoutBinding.listContainer.clearAnimation()
        }
        // INVISIBLE, rather than GONE, keeps the container's space in the layout while it is
        // hidden.
        activity.layoutBinding.listContainer.visibility = if (value.isEnabled) View.VISIBLE else View.INVISIBLE
    }
}
