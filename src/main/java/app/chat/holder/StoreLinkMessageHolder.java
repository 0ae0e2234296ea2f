/*
 * Binds a row whose only shared part is the time, and makes a tap anywhere on the row open this
 * app's own store page through a market: URI.
 */
package app.chat.holder;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.AvatarCommentBinding;

import kr.pelvara.common.chatting.Message;

public final class StoreLinkMessageHolder extends MessageViewHolder {
    private final AppCompatActivity activity;
    private final AvatarCommentBinding binding;

    public StoreLinkMessageHolder(AppCompatActivity activity, AvatarCommentBinding binding) {
        // Mask 46 nulls avatar, name, status and read icon, so only timeText is bound by the base
        // class.
        super(binding.getRoot(), null, null, null, binding.timeText, null, 46, null);
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void bind(Message message) {
        super.bind(message);

        binding.getRoot().setOnClickListener(view -> {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
            activity.startActivity(intent);
        });
    }
}
