/*
 * Runs LeaveRoom inside the activity's launchWithDialog block, passing that block's receiver
 * scope.
 */
package kr.pelvara.common.room

import common.launchWithDialog

class LeaveRoomLauncher(private val activity: RoomActivity) {
    fun launchLeaveRoom() {
        activity.launchWithDialog {
            LeaveRoom(activity).runInScope(this)
        }
    }
}
