package kr.pelvara.common.room

import kotlinx.coroutines.flow.FlowCollector

/**
 * 값을 받을 때마다 채팅 화면의 hideTyping을 호출한다.
 *
 * @param roomActivity 채팅 화면 Activity
 */
internal class RoomScrollListener(private val roomActivity: RoomActivity) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // The emitted value carries nothing; each emission only hides the typing row.
        roomActivity.hideTyping()
    }
}
