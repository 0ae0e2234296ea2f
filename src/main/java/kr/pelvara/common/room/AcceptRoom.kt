/*
 * Asks the service to allow the activity's room and, only when the response carries data, marks it
 * allowed, posts a RoomAllowEvent and refreshes input.
 */
package kr.pelvara.common.room

import app.common.ServiceProvider
import bus.AppEventBus
import app.events.RoomAllowEvent
import kotlinx.coroutines.CoroutineScope

class AcceptRoom(private val activity: RoomActivity) {
    suspend fun runInScope(scope: CoroutineScope) {
        val response = ServiceProvider.getService().allowRoom(activity.dto.roomId)
        if (response.data != null) {
            val dto: RoomDto = activity.dto
            // Changes the activity's own dto in place, so later reads of its state see it allowed.
            dto.allow = true
            AppEventBus.getInstance().post(RoomAllowEvent(dto.roomId))
            activity.refreshInputState()
        }
    }
}
