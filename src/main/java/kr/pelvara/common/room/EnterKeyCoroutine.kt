package kr.pelvara.common.room

/**
 * 채팅 화면의 메시지 전송을 호출합니다.
 *
 * @param chars 입력값
 * @param roomActivity 채팅 Activity
 */
internal suspend fun enterKeyPressed(chars: CharSequence?, roomActivity: RoomActivity) {
    // Sends through the same path as the send button.
    roomActivity.sendMessageFromButton()
}
