/*
 * Base view holder that binds the parts message rows share: sender avatar and name, status icon,
 * time, read icon and resend button. Each part is optional, and a null view turns its step into a
 * no-op, so subclasses opt in by passing views or masking them out. Subclasses call bind first and
 * then fill their own content. Tapping another user's avatar opens a profile dialog, but only
 * inside a ChattingActivity or RoomActivity that supplies a permission requester.
 */
package app.chat.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.ContextUtilsKt;
import app.common.PermissionRequester;
import app.referrer.App;
import app.referrer.UserSession;
import app.resources.ColorIds;
import app.resources.IconIds;
import app.dialog.ProfileDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kr.pelvara.common.chatting.ChattingActivity;
import kr.pelvara.common.chatting.Message;
import kr.pelvara.common.room.RoomActivity;

public abstract class MessageViewHolder extends RecyclerView.ViewHolder {
    private final View root;
    private final CircleImageView avatarView;
    private final TextView nameView;

    // Optional: status/time widgets (present only in some layouts)
    private final ImageView statusIcon;
    private final TextView timeView;
    private final ImageView readIcon;

    // Optional: the button that resends a failed message (own rows only)
    private ImageView resendButton;

    public MessageViewHolder(
            View itemView,
            CircleImageView avatarView,
            TextView nameView,
            ImageView statusIcon,
            TextView timeView,
            ImageView readIcon
    ) {
        super(itemView);
        this.root = itemView;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.statusIcon = statusIcon;
        this.timeView = timeView;
        this.readIcon = readIcon;
    }

    /**
     * Only this constructor sets resendButton; the others leave it null, which turns the resend
     * step in bind into a no-op.
     */
    public MessageViewHolder(
            View itemView,
            CircleImageView avatarView,
            TextView nameView,
            ImageView statusIcon,
            TextView timeView,
            ImageView readIcon,
            ImageView resendButton
    ) {
        this(itemView, avatarView, nameView, statusIcon, timeView, readIcon);
        this.resendButton = resendButton;
    }

    // Default-argument constructor: each set bit in mask leaves the matching view out (null).
    public MessageViewHolder(
            View itemView,
            CircleImageView avatarView,
            TextView nameView,
            ImageView statusIcon,
            TextView timeView,
            ImageView readIcon,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Bit 1 is not read, so the item view is always kept. For example, mask 46 (0x20|8|4|2)
        // drops avatar, name, status and read icon and keeps only the time view.
        this(itemView, (mask & 2) != 0 ? null : avatarView, (mask & 4) != 0 ? null : nameView,
                (mask & 8) != 0 ? null : statusIcon, (mask & 0x10) != 0 ? null : timeView,
                (mask & 0x20) == 0 ? readIcon : null);
    }

    /**
     * The steps run in this fixed order and each touches only its own view, so an override that
     * calls super first can still change any of them afterwards.
     */
    public void bind(Message message) {
        bindSender(message);
        bindStatus(message);
        bindTime(message);
        bindReadIcon(message);
        bindResendButton(message);
    }

    private void bindResendButton(Message message) {
        if (resendButton == null) {
            return;
        }
        // Visibility is set both ways, so a recycled row does not keep a stale button.
        resendButton.setVisibility(message.isFailed() ? View.VISIBLE : View.GONE);
    }

    private void bindStatus(Message message) {
        if (statusIcon == null) {
            return;
        }
        // A read message hides the status icon entirely, and the read icon is shown instead.
        if (message.isRead()) {
            statusIcon.setVisibility(View.GONE);
            return;
        }
        statusIcon.setVisibility(View.VISIBLE);
        // Sending takes priority over failed, and failed over sent; if none holds, the previous
        // image resource is left in place.
        if (message.isSending()) {
            statusIcon.setImageResource(IconIds.sendingIcon);
        } else if (message.isFailed()) {
            statusIcon.setImageResource(IconIds.failedIcon);
        } else if (message.isSent()) {
            statusIcon.setImageResource(IconIds.sentIcon);
        }
    }

    private void bindTime(Message message) {
        if (timeView == null) {
            return;
        }
        // The pattern puts the AM/PM marker first, then the 12-hour hour and the minutes, so 14:05
        // becomes "PM 02:05" in an English locale; a new formatter is built on each bind.
        DateFormat formatter = new SimpleDateFormat("a hh:mm", Locale.getDefault());
        timeView.setText(formatter.format(message.getTime()));
    }

    private void bindReadIcon(Message message) {
        if (readIcon == null) {
            return;
        }
        readIcon.setVisibility(message.isRead() ? View.VISIBLE : View.GONE);
    }

    private void bindSender(Message message) {
        // Both views are needed; with either one missing, neither content nor visibility is
        // touched.
        if (avatarView == null || nameView == null) {
            return;
        }

        final boolean otherMessage = message.getSender().getOtherMessage();
        if (otherMessage) {
            // Hide name/avatar if previous message is from the same sender type
            if (message.getPreviousMessage() != null
                    && message.getSender().getOtherMessage() == message.getPreviousMessage().getSender().getOtherMessage()) {
                nameView.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);
                return;
            }

            // The name and avatar come from UserSession, not from the message.
            nameView.setText(UserSession.getNickname());

            // areEqual is null-safe, so a null gender or any value other than "FEMALE" gets the
            // male colors.
            avatarView.setBorderColor(
                    ContextUtilsKt.getColorCompat(App.INSTANCE.getApplication(),
                            Intrinsics.areEqual("FEMALE", UserSession.getGender())
                                    ? ColorIds.femaleBorderColor
                                    : ColorIds.maleBorderColor)
            );
            avatarView.setCircleBackgroundColor(
                    ContextUtilsKt.getColorCompat(App.INSTANCE.getApplication(),
                            Intrinsics.areEqual("FEMALE", UserSession.getGender())
                                    ? ColorIds.femaleBackgroundColor
                                    : ColorIds.maleBackgroundColor)
            );

            Glide.with(avatarView).load(UserSession.getProfileImageUrl()).into(avatarView);

            // The context is read at tap time from the row's root view, not at bind time.
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context ctx = root.getContext();
                    AppCompatActivity appCompatActivity = (ctx instanceof AppCompatActivity)
                            ? (AppCompatActivity) ctx
                            : null;
                    if (appCompatActivity == null) {
                        return;
                    }

                    PermissionRequester permissions = null;
                    // Only these two activity types provide a permission requester; anywhere else,
                    // or with a null requester, the tap does nothing.
                    if (appCompatActivity instanceof ChattingActivity) {
                        permissions = ChattingActivity.Companion.getPermissionRequester();
                    } else if (appCompatActivity instanceof RoomActivity) {
                        permissions = RoomActivity.Companion.getPermissionRequester();
                    }

                    if (permissions == null) {
                        return;
                    }

                    long userId = UserSession.getOtherUserId();
                    // ProfileDialog's defaults, written out.
                    new ProfileDialog(appCompatActivity, permissions, userId, false, true, true, true, false, true, true, null, null).show();
                }
            });
        }

        // Reached for another user's first message in a run, which shows both views, or for the
        // user's own messages, which hide both.
        avatarView.setVisibility(otherMessage ? View.VISIBLE : View.GONE);
        nameView.setVisibility(otherMessage ? View.VISIBLE : View.GONE);
    }
}
