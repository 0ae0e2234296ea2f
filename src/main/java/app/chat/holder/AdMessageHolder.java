/*
 * Renders a chat row that holds a native ad. The shared header binds the sender avatar and name.
 * The ad template is then styled with the ad background color and handed the message's native ad,
 * and any exception in that step is swallowed.
 */
package app.chat.holder;

import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.NativeAdItemBinding;
import app.common.ContextUtilsKt;
import app.resources.ColorIds;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;

import kr.pelvara.common.chatting.Message;

public final class AdMessageHolder extends MessageViewHolder {
    private final AppCompatActivity activity;
    private final NativeAdItemBinding binding;

    public AdMessageHolder(AppCompatActivity activity, NativeAdItemBinding binding) {
        // Mask 56 sets bits 8, 0x10 and 0x20, so the status, time and read views stay null while
        // avatar and name are kept; no resend button is set.
        super(binding.getRoot(), binding.imgIcon, binding.txtName, null, null, null, 56, null);
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public void bind(Message message) {
        super.bind(message);

        try {
            NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                    .withMainBackgroundColor(new ColorDrawable(
                            ContextUtilsKt.getColorCompat(activity, ColorIds.adBackgroundColor)
                    ))
                    .build();

            binding.myTemplate.setStyles(styles);
            binding.myTemplate.setNativeAd(message.getNativeAd());
        } catch (Exception e) {
            // Ad rendering failures are ignored.
        }
    }
}
