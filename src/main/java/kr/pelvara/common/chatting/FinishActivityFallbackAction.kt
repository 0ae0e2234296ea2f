package kr.pelvara.common.chatting

import androidx.core.app.b_2

internal class FinishActivityFallbackAction(private val activity: ChattingActivity) : () -> Unit {
    fun finishActivity() {
        // Same order as FinishActivityAction: b_2.b first, then finish.
        b_2.b(activity)
        activity.finish()
    }

    override fun invoke() = finishActivity()
}
