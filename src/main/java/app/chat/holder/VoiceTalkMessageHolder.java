/*
 * Shows a voice talk invitation with the save_item views, letting the base holder fill avatar,
 * name and time. A tap on saveButton requests permissions. VoiceTalkPermissionCallback, built on
 * each tap with this holder and the bound message, uses getActivity for its toast or dialog.
 */
package app.chat.holder;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.SaveBinding;
import app.common.PermissionRequester;

import kr.pelvara.common.chatting.Message;

public final class VoiceTalkMessageHolder extends MessageViewHolder {
    private final AppCompatActivity activity;
    private final SaveBinding binding;
    private final PermissionRequester permissions;

    public VoiceTalkMessageHolder(
            AppCompatActivity activity,
            SaveBinding binding,
            PermissionRequester permissions
    ) {
        // Mask 40 = 8+32 drops status and read icon; avatar, name and time remain.
        super(binding.getRoot(), binding.avatarImage, binding.nameText, null, binding.timeText, null, 40, null);
        this.activity = activity;
        this.binding = binding;
        this.permissions = permissions;
    }

    /**
     * Used by VoiceTalkPermissionCallback for its toast and dialog.
     */
    public final AppCompatActivity getActivity() {
        return activity;
    }

    @Override
    public void bind(Message message) {
        super.bind(message);

        // Set in every bind so the callback receives the message shown now, not one from an
        // earlier use of this holder.
        binding.saveButton.setOnClickListener(view -> {
            // The dialog opens only from the callback, after the permission result arrives.
            PermissionRequester.request(permissions, false, new VoiceTalkPermissionCallback(this, message), 1, null);
        });
    }
}
