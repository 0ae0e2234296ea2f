package kr.pelvara.common.room

import app.bus.EventBus
import app.common.ServiceProvider
import app.event.SendState
import app.referrer.UserSession

/**
 * 서버에 요청한 뒤 SendState(false) 이벤트를 보냅니다.
 */
internal suspend fun markRead() {
    val api = ServiceProvider.getService()

    // SendState(false) is posted only after this request returns.
    api.readRoom(UserSession.getRoomId()).body()

    // 이벤트 발송
    EventBus.getInstance().post(SendState(false))
}
