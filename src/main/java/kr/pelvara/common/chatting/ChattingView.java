package kr.pelvara.common.chatting;

import de.a_2;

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

    void setListener(ChattingActivity.Listener listener);

    void scrollToBottom();

    void dismissDialog();

    int getUnreadCount();

    void showDialog(a_2 listener);

    void showEmptyState();

    void notifyMessageSent(Message message);

    void handleFcmConnect(ConnectFcmDto connectFcmDto);

    boolean isBlockedUser(Long id);
}
