package kr.pelvara.common.room

import app.events.RoomAllowEvent

/**
 * 이벤트의 roomId가 현재 채팅방과 같으면 허용 상태로 바꾸고 입력 상태를 갱신합니다.
 *
 * @param value RoomAllowEvent 특정 채팅방의 roomId
 * @param roomActivity 채팅방
 */
internal suspend fun matchRoomId(value: RoomAllowEvent, roomActivity: RoomActivity) {
    val roomDto = roomActivity.dto
    // Events for other rooms are ignored; allow is set before refreshInputState is called.
    if (value.roomId == roomDto.roomId) {
        roomDto.allow = true
        roomActivity.refreshInputState()
    }
}
