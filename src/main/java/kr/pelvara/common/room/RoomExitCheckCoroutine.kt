package kr.pelvara.common.room

import app.bus.EventBus
import app.common.ServiceProvider
import app.event.RoomExitEvent

/**
 * 채팅방 삭제를 요청하고, 응답이 있으면 퇴장 이벤트를 보낸 뒤 화면을 닫습니다.
 *
 * @param roomActivity 채팅 화면 Activity
 */
internal suspend fun checkRoomExit(roomActivity: RoomActivity) {
    val api = ServiceProvider.getService()
    val response = api.deleteRoom(roomActivity.dto.roomId)
    // Only a non-null body posts the exit event and finishes; otherwise the screen stays open.
    if (response.body() != null) {
        // 퇴장 이벤트를 보내고 화면을 닫습니다.
        EventBus.getInstance().post(RoomExitEvent(roomActivity.dto.roomId))
        roomActivity.finish()
    }
}
