/*
 * Like ExitChatAction, but hands the presenter's disconnect FinishActivityFallbackAction as the
 * callback instead.
 */
package kr.pelvara.common.chatting

internal class ExitChatFallbackAction(private val activity: ChattingActivity) : () -> Unit {
    fun requestExit() {
        activity.presenter.disconnect(FinishActivityFallbackAction(activity))
    }

    override fun invoke() = requestExit()
}
