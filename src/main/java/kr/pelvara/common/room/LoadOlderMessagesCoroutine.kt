package kr.pelvara.common.room

import app.api2.MessagePage
import app.common.ServiceProvider
import app.resources.ResourceIdsSecondary
import java.util.Date

/**
 * 채팅방 메시지를 서버에서 한 페이지(최대 100개) 로딩합니다.
 *
 * @param lastMessage 기준이 되는 마지막 메시지, 없으면 null
 * @param roomActivity 채팅 화면 Activity
 * @return MessagePage 페이지 정보
 */
internal suspend fun loadOlderMessages(
    lastMessage: RoomMessageResponse?,
    roomActivity: RoomActivity
): MessagePage {
    val api = ServiceProvider.getService()
    // Only a non-null lastMessage adds lastMessageId to the request; the first load omits it.
    val response = if (lastMessage != null) {
        api.getRoomMessages(
            channelId = roomActivity.dto.roomId,
            lastMessageId = lastMessage.id,
            limit = 100
        )
    } else {
        api.getRoomMessages(
            channelId = roomActivity.dto.roomId,
            limit = 100
        )
    }
    // A null body counts as an empty page and is therefore treated as the last page.
    val messages = response.body() ?: emptyList()
    // 100개 미만이면 마지막 페이지
    val isLastPage = messages.size < 100
    // Sorted by id in descending order, so the highest id comes first.
    val msgList = messages
        .sortedWith(MessageIdComparator())
        .toMutableList()

    if (isLastPage) {
        val infoMsg = RoomMessageResponse(
            id = 0,
            content = Content(roomActivity.getString(ResourceIdsSecondary.noMoreMessages)),
            mine = false,
            messageType = MessageType.SYSTEM,
            unread = false,
            sentDate = Date(0)
        )
        // The notice goes last, after the oldest message, with id 0 and Date(0).
        msgList.add(infoMsg)
    }

    return MessagePage(msgList, isLastPage, !isLastPage)
}
