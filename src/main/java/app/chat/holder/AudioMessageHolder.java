/*
 * Shows an audio message row built from the profile card views. The base holder fills avatar, name
 * and time, and this holder adds a play action that opens AudioPlayDialog for the message's media.
 */
package app.chat.holder;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ProfileCardBinding;

import audio.ui.AudioPlayDialog;

import kr.pelvara.common.chatting.Message;

public final class AudioMessageHolder extends MessageViewHolder {
    private final AppCompatActivity activity;
    private final ProfileCardBinding binding;

    public AudioMessageHolder(AppCompatActivity activity, ProfileCardBinding binding) {
        // No status or read icon. badgeText serves as the name view and subtitleText as the time.
        super(binding.getRoot(), binding.avatar, binding.badgeText, null, binding.subtitleText, null);
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void bind(Message message) {
        super.bind(message);

        // Rebound on every bind so the tap plays this message's media, not a recycled row's.
        binding.playButton.setOnClickListener(view -> {
            // If getMedia returns null, the tap throws NullPointerException and no dialog opens.
            new AudioPlayDialog(activity, message.getMedia().getUri()).show();
        });
    }
}
