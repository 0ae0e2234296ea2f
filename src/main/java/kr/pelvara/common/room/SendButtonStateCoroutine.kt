package kr.pelvara.common.room

import android.view.View
import android.view.animation.AnimationUtils
import app.common.getColorCompat
import app.event.SendState
import app.resources.AttrIds
import app.resources.ResourceIds

/**
 * SendState 값에 따라 입력바 버튼 색상과 표시 뷰의 애니메이션, 노출 상태를 갱신합니다.
 *
 * @param value SendState 전송여부
 * @param roomActivity 채팅 Activity
 */
internal suspend fun updateSendButton(value: SendState, roomActivity: RoomActivity) {
    val imgSend = roomActivity.layoutInputBarBinding.imgSend
    val colorResId = if (value.allowed) ResourceIds.colorActive else ResourceIds.colorInactive
    imgSend.setColorFilter(getColorCompat(roomActivity, colorResId))

    if (value.allowed) {
        // The blink runs only while sending is allowed; the else branch stops any running blink.
        val blickAnim = AnimationUtils.loadAnimation(roomActivity, AttrIds.blink)
        roomActivity.binding.viewIndicator.startAnimation(blickAnim)
    } else {
        roomActivity.binding.viewIndicator.clearAnimation()
    }

    // INVISIBLE rather than GONE, so the indicator keeps its layout space when hidden.
    roomActivity.binding.viewIndicator.visibility =
        if (value.allowed) View.VISIBLE else View.INVISIBLE
}
