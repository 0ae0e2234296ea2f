/*
 * Shows a face talk invitation using the contact card views and turns a tap on copyButton into a
 * permission request. FaceTalkPermissionCallback, created on each tap with this holder and the
 * bound message, uses getActivity to show a toast on denial or open the face talk dialog on grant.
 */
package app.chat.holder;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ContactCardBinding;
import app.common.PermissionRequester;

import kr.pelvara.common.chatting.Message;

public final class FaceTalkMessageHolder extends MessageViewHolder {
    private final AppCompatActivity activity;
    private final ContactCardBinding binding;
    private final PermissionRequester permissions;

    public FaceTalkMessageHolder(
            AppCompatActivity activity,
            ContactCardBinding binding,
            PermissionRequester permissions
    ) {
        // No status or read icon. tagText serves as the name view and statusText as the time.
        super(binding.getRoot(), binding.avatar, binding.tagText, null, binding.statusText, null);
        this.activity = activity;
        this.binding = binding;
        this.permissions = permissions;
    }

    /**
     * Used by FaceTalkPermissionCallback for its toast and dialog.
     */
    public final AppCompatActivity getActivity() {
        return activity;
    }

    @Override
    public void bind(Message message) {
        super.bind(message);

        // The listener captures this bind's message, so a holder bound again to another message
        // opens that message's room.
        binding.copyButton.setOnClickListener(view -> {
            // The talk dialog opens only from the callback, after the permission result arrives.
            PermissionRequester.request(permissions, false, new FaceTalkPermissionCallback(this, message), 1, null);
        });
    }
}
