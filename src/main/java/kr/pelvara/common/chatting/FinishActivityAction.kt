package kr.pelvara.common.chatting

import androidx.core.app.b_2

internal class FinishActivityAction(private val activity: ChattingActivity) : () -> Unit {
    fun finishActivity() {
        // Calls b_2.b with the activity first; finish runs only after it returns.
        b_2.b(activity)
        activity.finish()
    }

    override fun invoke() = finishActivity()
}
