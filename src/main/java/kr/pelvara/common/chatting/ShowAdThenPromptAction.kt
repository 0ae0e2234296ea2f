/*
 * A no-argument callback that asks the chat presenter to show an ad and then the prompt.
 */
package kr.pelvara.common.chatting

internal class ShowAdThenPromptAction(private val activity: ChattingActivity) : () -> Unit {
    fun showAdThenPrompt() {
        // All work is delegated to the presenter; this action touches no views itself.
        activity.presenter.showAdThenPrompt()
    }

    override fun invoke() = showAdThenPrompt()
}
