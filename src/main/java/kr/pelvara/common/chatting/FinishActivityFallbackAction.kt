package kr.pelvara.common.chatting

import androidx.core.app.ActivityCompat

internal class FinishActivityFallbackAction(private val activity: ChattingActivity) : () -> Unit {
    fun finishActivity() {
        // Same order as FinishActivityAction: finishAffinity first, then finish.
        ActivityCompat.finishAffinity(activity)
        activity.finish()
    }

    override fun invoke() = finishActivity()
}
