/*
 * Binds a video message. After the shared avatar, name and time, it sizes the container to a fixed
 * width with the video's aspect ratio and loads a blurred bitmap thumbnail. Taps open a video
 * player or a report dialog.
 */
package app.chat.holder;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.VideoBinding;
import app.common.ContextUtilsKt;
import app.dialog.ReportDialog;
import app.referrer.UserSession;
import app.resources.DimenIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

import kr.pelvara.common.chatting.Message;
import kr.pelvara.common.video.VideoViewActivity;

import app.media.MediaContent;

public final class VideoMessageHolder extends MessageViewHolder {
    private final AppCompatActivity activity;
    private final VideoBinding binding;

    public VideoMessageHolder(AppCompatActivity activity, VideoBinding binding) {
        // Mask 40 nulls the status and read icons; avatar, name and time stay.
        super(binding.getRoot(), binding.avatarImage, binding.nameText, null, binding.timeText, null, 40, null);
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void bind(Message message) {
        super.bind(message);

        MediaContent media = message.getMedia();
        float maxSize = ContextUtilsKt.getDimension(activity, DimenIds.sizeId);
        // This uses the same scaling as photos: a width of 300 with a 1920×1080 video gives a
        // height of 168.75, which the int cast cuts to 168.
        float ratio = (maxSize * media.getHeight()) / media.getWidth();

        binding.container.getLayoutParams().width = (int) maxSize;
        binding.container.getLayoutParams().height = (int) ratio;

        Glide.with(activity).clear(binding.thumbnail);

        // The thumbnail is loaded from the media URL, while the player below is given the URI.
        Glide.with(activity)
                .asBitmap()
                .load(media.getUrl())
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 5)))
                .into(binding.thumbnail);

        binding.thumbnail.setOnClickListener(view -> {
            // The media is read again at tap time, and its path, width and height go under the
            // keys VideoViewActivity exposes.
            MediaContent video = message.getMedia();
            activity.startActivity(
                    new Intent(activity, VideoViewActivity.class)
                            .putExtra(VideoViewActivity.keys.getPathKey(), video.getUri())
                            .putExtra(VideoViewActivity.keys.getWidthKey(), video.getWidth())
                            .putExtra(VideoViewActivity.keys.getHeightKey(), video.getHeight())
            );
        });

        binding.avatarButton.setOnClickListener(view -> {
            ReportDialog dialog = new ReportDialog(activity, UserSession.getOtherUserId(), null);
            dialog.show();
        });
    }
}
