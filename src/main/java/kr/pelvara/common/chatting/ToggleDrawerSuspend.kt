/*
 * Opens the drawer at the start edge when the event's isOpen is true; otherwise closes the
 * layout's drawers.
 */
package kr.pelvara.common.chatting

import androidx.core.view.GravityCompat
import app.events.DrawerStateEvent

internal class ToggleDrawerSuspend(private val activity: ChattingActivity) {
    suspend fun toggleDrawer(data: DrawerStateEvent) {
        if (data.isOpen) {
            activity.binding.drawerLayout.openDrawer(GravityCompat.START)
        } else {
            // closeDrawers closes every open drawer, not only the one at the start edge.
            activity.binding.drawerLayout.closeDrawers()
        }
    }
}
