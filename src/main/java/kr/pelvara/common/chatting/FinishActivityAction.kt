package kr.pelvara.common.chatting

import androidx.core.app.ActivityCompat

internal class FinishActivityAction(private val activity: ChattingActivity) : () -> Unit {
    fun finishActivity() {
        // Calls ActivityCompat.finishAffinity with the activity first; finish runs only after it returns.
        ActivityCompat.finishAffinity(activity)
        activity.finish()
    }

    override fun invoke() = finishActivity()
}
