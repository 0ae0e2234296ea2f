package app.chat.holder;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.LinkBinding;

import kr.pelvara.common.chatting.Message;

public final class LinkMessageHolder extends MessageViewHolder {
    private final AppCompatActivity activity;
    private final LinkBinding binding;

    public LinkMessageHolder(AppCompatActivity activity, LinkBinding binding) {
        // Mask 62 drops every optional view, so the base bind does nothing here.
        super(binding.getRoot(), null, null, null, null, null, 62, null);
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void bind(Message message) {
        super.bind(message);

        SpannableString underlined = new SpannableString(message.getText());
        // The whole text is underlined, whether or not a link is present.
        underlined.setSpan(new UnderlineSpan(), 0, underlined.length(), 0);
        binding.linkText.setText(underlined);

        if (message.getLink() == null) {
            // No link URL: keep underline, but drop the click a recycled row may still hold.
            binding.linkText.setOnClickListener(null);
            return;
        }

        // The URL is parsed at tap time. Whatever app resolves the VIEW intent for its scheme
        // receives it; with none, the tap does nothing.
        binding.linkText.setOnClickListener(view -> {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(message.getLink()));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
    }
}
