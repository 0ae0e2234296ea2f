/*
 * Binds a row that shows its text in a content layout, or shows a spinner in its place when the
 * text is null. The shared header binds the avatar and the caption as the name.
 */
package app.chat.holder;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.LoadingBinding;

import kr.pelvara.common.chatting.Message;

public final class SystemMessageHolder extends MessageViewHolder {
    private final AppCompatActivity activity;
    private final LoadingBinding binding;

    public SystemMessageHolder(AppCompatActivity activity, LoadingBinding binding) {
        super(binding.getRoot(), binding.avatarImage, binding.captionText, null, null, null, 56, null);
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void bind(Message message) {
        super.bind(message);

        String mediaTitle = message.getText();
        if (mediaTitle != null) {
            // Both branches set both views, so a recycled row switches cleanly between the loaded
            // and loading states.
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.spinner.setVisibility(View.GONE);
            binding.messageText.setText(mediaTitle);
        }

        if (mediaTitle != null) {
            return;
        }

        binding.contentLayout.setVisibility(View.GONE);
        binding.spinner.setVisibility(View.VISIBLE);
    }
}
