package kr.pelvara.common.room

import kr.pelvara.common.chatting.ChatMessageSender

/**
 * 입력한 텍스트를 ChatMessageSender로 전달한다.
 *
 * @param chars 입력한 텍스트
 */
internal suspend fun sendTypingIndicator(chars: CharSequence?) {
    // Any CharSequence, spans included, is flattened to a plain String here.
    ChatMessageSender.sendTyping(chars.toString())
}
