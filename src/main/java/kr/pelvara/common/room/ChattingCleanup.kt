/*
 * Sends a read message through ChatMessageSender when run as a suspend step.
 */
package kr.pelvara.common.room

import kr.pelvara.common.chatting.ChatMessageSender
import kotlinx.coroutines.CoroutineScope

class ChattingCleanup {
    suspend fun runInScope(scope: CoroutineScope) {
        ChatMessageSender.sendReadMessage()
    }
}
