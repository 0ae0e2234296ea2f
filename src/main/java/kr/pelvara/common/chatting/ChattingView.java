/*
 * Callbacks a chat screen implements so that messages, typing state, the unread count and room
 * checks can be driven from outside the screen.
 */
package kr.pelvara.common.chatting;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kr.pelvara.common.fcm.dto.ConnectFcmDto;

public interface ChattingView {
    void showMessage(Message msg);

    void hideAttachPanel();

    void clearInputText();

    void showTyping(String message);

    void updateState(ChattingActivity.State state);

    void scrollToBottom();

    void hideTyping();

    int getUnreadCount();

    /**
     * onConfirm is a Kotlin Function0 returning Unit, so Java callers must return Unit.INSTANCE.
     */
    void showTooManyUnreadDialog(Function0<Unit> onConfirm);

    void markMessagesRead();

    void notifyMessageSent(Message message);

    void handleFcmConnect(ConnectFcmDto connectFcmDto);

    boolean isCurrentRoom(Long roomId);
}
