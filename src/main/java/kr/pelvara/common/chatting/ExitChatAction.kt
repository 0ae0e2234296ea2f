/*
 * Callable that asks the presenter to disconnect, handing it FinishActivityAction as the callback.
 */
package kr.pelvara.common.chatting

internal class ExitChatAction(private val activity: ChattingActivity) : () -> Unit {
    fun requestExit() {
        activity.presenter.disconnect(FinishActivityAction(activity))
    }

    override fun invoke() = requestExit()
}
