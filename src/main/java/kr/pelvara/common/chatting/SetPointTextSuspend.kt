/*
 * Shows the point count from a PointChangedEvent in the chat screen's loading ticker, formatted
 * first; the call touches a view.
 */
package kr.pelvara.common.chatting

import app.common.PointFormatter
import app.events.PointChangedEvent

internal class SetPointTextSuspend(private val activity: ChattingActivity) {
    suspend fun setPointText(data: PointChangedEvent) {
        // Points are formatted before display; the raw event value never reaches the view.
        activity.layoutBinding.loadingTicker.setText(PointFormatter.format(points = data.point))
    }
}
