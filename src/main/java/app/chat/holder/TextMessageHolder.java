/*
 * Binds a plain text message. Mask 62 leaves every shared header view null, so the base bind does
 * nothing and only the text is set.
 */
package app.chat.holder;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.MessageItemBinding;

import kr.pelvara.common.chatting.Message;

public final class TextMessageHolder extends MessageViewHolder {
    private final AppCompatActivity activity;
    private final MessageItemBinding binding;

    public TextMessageHolder(AppCompatActivity activity, MessageItemBinding binding) {
        super(binding.getRoot(), null, null, null, null, null, 62, null);
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void bind(Message message) {
        super.bind(message);

        binding.messageText.setText(message.getText());
    }
}
