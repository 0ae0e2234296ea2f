package kr.pelvara.common.room

import app.common.getColorCompat
import app.resources.ResourceIds

/**
 * InputBarColorUpdater는 입력바 버튼 색상을 갱신하는 함수 객체입니다.
 */
class InputBarColorUpdater(private val activity: RoomActivity) : () -> Unit {
    /**
     * 입력바 색상을 갱신합니다.
     */
    fun updateInputBarColor() {
        val imgSend = activity.layoutInputBarBinding.imgSend
        val colorActive = getColorCompat(activity, ResourceIds.colorActive)
        // Always applies the active color whatever the send state; updateSendButton chooses
        // between active and inactive.
        imgSend.setColorFilter(colorActive)
    }

    /**
     * 호출되면 입력바 색상을 갱신합니다.
     */
    override fun invoke() {
        updateInputBarColor()
    }
}
