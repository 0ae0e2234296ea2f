/*
 * Asks the service to delete the activity's room; only when the response carries data does it post
 * a RoomLeftEvent and finish the activity.
 */
package kr.pelvara.common.room

import app.common.ServiceProvider
import bus.AppEventBus
import events.RoomLeftEvent
import kotlinx.coroutines.CoroutineScope

class LeaveRoom(private val activity: RoomActivity) {
    suspend fun runInScope(scope: CoroutineScope) {
        val response = ServiceProvider.getService().deleteRoom(activity.dto.roomId)
        if (response.data != null) {
            AppEventBus.getInstance().post(RoomLeftEvent(activity.dto.roomId))
            activity.finish()
        }
    }
}
