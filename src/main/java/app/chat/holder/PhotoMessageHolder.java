/*
 * Binds a photo message. After the shared header, it sizes the card to a fixed width with the
 * photo's aspect ratio and loads the image blurred. Taps open a full-screen viewer or a report
 * dialog, and a label is shown only for sensitive media.
 */
package app.chat.holder;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.CardProfileBinding;
import app.common.ContextUtilsKt;
import app.dialog.ReportDialog;
import app.referrer.UserSession;
import app.resources.DimenIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

import kr.pelvara.common.chatting.Message;
import kr.pelvara.common.photo.PhotoViewActivity;

import app.media.MediaContent;

public final class PhotoMessageHolder extends MessageViewHolder {
    private final AppCompatActivity activity;
    private final CardProfileBinding binding;

    public PhotoMessageHolder(AppCompatActivity activity, CardProfileBinding binding) {
        super(binding.getRoot(), binding.avatarImage, binding.bodyText, null, binding.dateText, null);
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void bind(Message message) {
        super.bind(message);

        MediaContent media = message.getMedia();
        float maxSize = ContextUtilsKt.getDimension(activity, DimenIds.sizeId);
        // The height scales the fixed width by height over width: a width of 200 with a 400×300
        // photo gives 150.
        float ratio = (maxSize * media.getHeight()) / media.getWidth();

        binding.nameText.setVisibility(media.isSensitive() ? View.VISIBLE : View.GONE);
        binding.cardView.getLayoutParams().width = (int) maxSize;
        binding.cardView.getLayoutParams().height = (int) ratio;

        // Clearing first cancels any load still running for a recycled row, so an older image
        // cannot land in this one.
        Glide.with(activity).clear(binding.iconImage);

        // A blur with radius 25 and sampling 5 is applied on every load, and the image cross-fades
        // in.
        Glide.with(activity)
                .load(media.getUri())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 5)))
                .into(binding.iconImage);

        binding.iconImage.setOnClickListener(view -> {
            // The media is read again at tap time, and its URI is passed under "key.photo.path".
            activity.startActivity(new Intent(activity, PhotoViewActivity.class).putExtra("key.photo.path", message.getMedia().getUri()));
        });

        binding.badgeImage.setOnClickListener(view -> {
            ReportDialog dialog = new ReportDialog(activity, UserSession.getOtherUserId(), null);
            dialog.show();
        });
    }
}
