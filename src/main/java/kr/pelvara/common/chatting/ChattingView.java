package kr.pelvara.common.chatting;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kr.pelvara.common.fcm.dto.ConnectFcmDto;

/**
 * Operations the chatting screen exposes for showing messages, dialogs, progress, toasts and FCM
 * connect data.
 */
public interface ChattingView {
    void showMessage(Message msg);

    void clearInput();

    void showProgress();

    void showToast(String message);

    void setListener(ChattingActivity.State listener);

    void scrollToBottom();

    void dismissDialog();

    int getUnreadCount();

    void showDialog(Function0<Unit> listener);

    void showEmptyState();

    void notifyMessageSent(Message message);

    void handleFcmConnect(ConnectFcmDto connectFcmDto);

    boolean isBlockedUser(Long id);
}
