/*
 * Drives the chat message list. The adapter owns a mutable list of Message objects, and each
 * mutator changes that list and then sends the matching RecyclerView notification, so the list and
 * the view stay in step. getItemViewType maps each Message.MessageType to a number,
 * onCreateViewHolder maps that number to a binding and a holder, and onBindViewHolder hands the
 * message at that position to the holder's bind. Holders for own-side messages also receive the
 * adapter, and call rows receive the permission requesters made in the constructor.
 */
package kr.pelvara.common.chatting;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

import app.chat.holder.AdMessageHolder;
import app.chat.holder.AudioMessageViewHolder;
import app.chat.holder.FaceTalkMessageHolder;
import app.chat.holder.DisconnectMessageHolder;
import app.chat.holder.AudioMessageHolder;
import app.chat.holder.FaceTalkMessageViewHolder;
import app.chat.holder.LinkMessageHolder;
import app.chat.holder.MessageViewHolder;
import app.chat.holder.VoiceTalkMessageViewHolder;
import app.chat.holder.PhotoMessageHolder;
import app.chat.holder.PhotoMessageViewHolder;
import app.chat.holder.VoiceTalkMessageHolder;
import app.chat.holder.StoreLinkMessageHolder;
import app.chat.holder.SystemMessageHolder;
import app.chat.holder.TextMessageHolder;
import app.chat.holder.TextMessageViewHolder;
import app.chat.holder.VideoMessageHolder;
import app.chat.holder.VideoMessageViewHolder;

import app.common.PermissionRequester;

import java.util.ArrayList;
import java.util.List;

import app.binding.AudioMessageBinding;
import app.binding.AvatarCommentBinding;
import app.binding.CardProfileBinding;
import app.binding.ContactCardBinding;
import app.binding.FileMessageBinding;
import app.binding.LinkBinding;
import app.binding.LoadingBinding;
import app.binding.MessageItemBinding;
import app.binding.NativeAdItemBinding;
import app.binding.PhotoMessageBinding;
import app.binding.ProfileCardBinding;
import app.binding.SaveBinding;
import app.binding.SingleTextBinding;
import app.binding.TextMessageBinding;
import app.binding.VideoBinding;
import app.binding.VideoMessageBinding;
import app.binding.VoiceTalkMessageBinding;

/**
 * Adapter for chat rows. The numbers returned by getItemViewType and the cases in
 * onCreateViewHolder must stay paired. A new message type needs a number in both places, or its
 * rows fall to the default unknown holder. 15 and default build the same holder.
 */
public final class MessageAdapter extends RecyclerView.Adapter<MessageViewHolder> {

    /**
     * Passed to view types 4 and 10, the face talk rows for each side.
     */
    private PermissionRequester cameraAndAudioRequester;
    /**
     * Passed to view types 5 and 11, the voice talk rows for each side.
     */
    private PermissionRequester audioRequester;
    /**
     * The list given to the constructor, kept by reference. Changes made to it outside this class
     * are not seen by RecyclerView until a notify call is made.
     */
    private final List messages;
    /**
     * Passed to every holder built in onCreateViewHolder and to both permission requesters.
     */
    private final AppCompatActivity activity;

    public MessageAdapter(AppCompatActivity activity, List dataList) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        this.activity = activity;
        this.messages = dataList;
        PermissionRequester.Companion companion = PermissionRequester.Companion;
        // The audio-only requester, handed to voice talk rows. The camera-and-audio one below goes
        // to face talk rows. Both are set only here.
        audioRequester = companion.createForAudio(activity);
        cameraAndAudioRequester = companion.createForCameraAndAudio(activity);
    }

    /** The room screen's form: a new empty list. */
    public MessageAdapter(AppCompatActivity activity) {
        this(activity, new ArrayList());
    }

    /**
     * Returns the live list, not a copy. Editing it directly bypasses the notify calls that the
     * mutators below make.
     */
    public final List<Message> getMessages() {
        return messages;
    }

    /**
     * Returns null when the list is empty. addMessage reads it to spot a typing row at the front.
     */
    public final Message getFirstMessage() {
        return (Message) CollectionsKt.firstOrNull(messages);
    }

    /**
     * Returns null when the list is empty.
     */
    public final Message getLastMessage() {
        return (Message) CollectionsKt.lastOrNull(messages);
    }

    /**
     * Returns null for an index out of range instead of throwing, unlike bindMessage.
     */
    public final Message getMessage(int i) {
        return (Message) CollectionsKt.getOrNull(messages, i);
    }

    /**
     * Lookup uses indexOf, so equals decides the match. A message not found rebinds every row. A
     * found one replaces the stored element at its first matching index and only that row is
     * rebound.
     */
    public final void updateMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "message");
        int index = messages.indexOf(message);
        if (index == -1) {
            notifyDataSetChanged();
        } else {
            messages.set(index, message);
            notifyItemChanged(index);
        }
    }

    /**
     * Uses get, so a position outside the list throws IndexOutOfBoundsException.
     */
    public void bindMessage(MessageViewHolder messageHolder, int i) {
        Intrinsics.checkNotNullParameter(messageHolder, "holder");
        messageHolder.bind((Message) messages.get(i));
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // viewType comes from getItemViewType. Example: an ME_FACE_TALK message maps to 4, which
        // inflates FileMessageBinding and builds a FaceTalkMessageViewHolder with the
        // camera-and-audio requester.
        switch (viewType) {
            // Cases 0 to 5 are the own-side rows, and their holders receive this adapter as well
            // as the activity.
            case 0 -> {
                LayoutInflater layoutInflate = LayoutInflater.from(parent.getContext());
                TextMessageBinding binding = TextMessageBinding.inflate(layoutInflate, parent, false);
                // Inflating with attachToParent false leaves adding the row to RecyclerView. The
                // check that follows throws if inflate returned null, and every case below repeats
                // the same pattern.
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

                return new TextMessageViewHolder(activity, this, binding);
            }
            case 1 -> {
                LayoutInflater layoutInflate2 = LayoutInflater.from(parent.getContext());
                PhotoMessageBinding binding2 = PhotoMessageBinding.inflate(layoutInflate2, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding2, "inflate(...)");

                return new PhotoMessageViewHolder(activity, this, binding2);
            }
            case 2 -> {
                LayoutInflater layoutInflate3 = LayoutInflater.from(parent.getContext());
                AudioMessageBinding binding3 = AudioMessageBinding.inflate(layoutInflate3, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding3, "inflate(...)");

                return new AudioMessageViewHolder(activity, this, binding3);
            }
            case 3 -> {
                LayoutInflater layoutInflate4 = LayoutInflater.from(parent.getContext());
                VideoMessageBinding binding4 = VideoMessageBinding.inflate(layoutInflate4, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding4, "inflate(...)");

                return new VideoMessageViewHolder(activity, this, binding4);
            }
            case 4 -> {
                LayoutInflater layoutInflate5 = LayoutInflater.from(parent.getContext());
                FileMessageBinding binding5 = FileMessageBinding.inflate(layoutInflate5, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding5, "inflate(...)");

                PermissionRequester permissionRequester = cameraAndAudioRequester;
                // Throws NullPointerException if the requester is null at this point, instead of
                // passing null into the holder.
                Intrinsics.checkNotNull(permissionRequester);
                return new FaceTalkMessageViewHolder(activity, this, binding5, permissionRequester);
            }
            case 5 -> {
                LayoutInflater layoutInflate6 = LayoutInflater.from(parent.getContext());
                VoiceTalkMessageBinding binding6 = VoiceTalkMessageBinding.inflate(layoutInflate6, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding6, "inflate(...)");

                PermissionRequester permissionRequester2 = audioRequester;
                Intrinsics.checkNotNull(permissionRequester2);
                return new VoiceTalkMessageViewHolder(activity, this, binding6, permissionRequester2);
            }
            // Cases 6 to 11 are the other side's rows. They get only the activity, plus a
            // requester for the call rows.
            case 6 -> {
                LayoutInflater layoutInflate7 = LayoutInflater.from(parent.getContext());
                MessageItemBinding binding7 = MessageItemBinding.inflate(layoutInflate7, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding7, "inflate(...)");

                return new TextMessageHolder(activity, binding7);
            }
            case 7 -> {
                LayoutInflater layoutInflate8 = LayoutInflater.from(parent.getContext());
                CardProfileBinding binding8 = CardProfileBinding.inflate(layoutInflate8, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding8, "inflate(...)");

                return new PhotoMessageHolder(activity, binding8);
            }
            case 8 -> {
                LayoutInflater layoutInflate9 = LayoutInflater.from(parent.getContext());
                ProfileCardBinding binding9 = ProfileCardBinding.inflate(layoutInflate9, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding9, "inflate(...)");

                return new AudioMessageHolder(activity, binding9);
            }
            case 9 -> {
                LayoutInflater layoutInflate10 = LayoutInflater.from(parent.getContext());
                VideoBinding binding10 = VideoBinding.inflate(layoutInflate10, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding10, "inflate(...)");

                return new VideoMessageHolder(activity, binding10);
            }
            case 10 -> {
                LayoutInflater layoutInflate11 = LayoutInflater.from(parent.getContext());
                ContactCardBinding binding11 = ContactCardBinding.inflate(layoutInflate11, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding11, "inflate(...)");

                PermissionRequester permissionRequester3 = cameraAndAudioRequester;
                Intrinsics.checkNotNull(permissionRequester3);
                return new FaceTalkMessageHolder(activity, binding11, permissionRequester3);
            }
            case 11 -> {
                LayoutInflater layoutInflate12 = LayoutInflater.from(parent.getContext());
                SaveBinding binding12 = SaveBinding.inflate(layoutInflate12, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding12, "inflate(...)");

                PermissionRequester permissionRequester4 = audioRequester;
                Intrinsics.checkNotNull(permissionRequester4);
                return new VoiceTalkMessageHolder(activity, binding12, permissionRequester4);
            }
            // Cases 12 and 16 both inflate LoadingBinding into a SystemMessageHolder, so SYSTEM
            // and TYPING rows share a layout and a holder class but keep separate view types, and
            // so separate recycled pools.
            case 12 -> {
                LayoutInflater layoutInflate13 = LayoutInflater.from(parent.getContext());
                LoadingBinding binding13 = LoadingBinding.inflate(layoutInflate13, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding13, "inflate(...)");

                return new SystemMessageHolder(activity, binding13);
            }
            case 13 -> {
                LayoutInflater layoutInflate14 = LayoutInflater.from(parent.getContext());
                LinkBinding binding14 = LinkBinding.inflate(layoutInflate14, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding14, "inflate(...)");

                return new LinkMessageHolder(activity, binding14);
            }
            case 14 -> {
                LayoutInflater layoutInflate15 = LayoutInflater.from(parent.getContext());
                SingleTextBinding binding15 = SingleTextBinding.inflate(layoutInflate15, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding15, "inflate(...)");

                return new DisconnectMessageHolder(activity, binding15);
            }
            case 15 -> {
                LayoutInflater layoutInflate16 = LayoutInflater.from(parent.getContext());
                AvatarCommentBinding binding16 = AvatarCommentBinding.inflate(layoutInflate16, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding16, "inflate(...)");

                return new StoreLinkMessageHolder(activity, binding16);
            }
            case 16 -> {
                LayoutInflater layoutInflate17 = LayoutInflater.from(parent.getContext());
                LoadingBinding binding17 = LoadingBinding.inflate(layoutInflate17, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding17, "inflate(...)");

                return new SystemMessageHolder(activity, binding17);
            }
            // 17, AD_TYPE, is the only case that builds an AdMessageHolder.
            case 17 -> {
                LayoutInflater layoutInflate18 = LayoutInflater.from(parent.getContext());
                NativeAdItemBinding binding18 = NativeAdItemBinding.inflate(layoutInflate18, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding18, "inflate(...)");

                return new AdMessageHolder(activity, binding18);
            }
            default -> {
                LayoutInflater layoutInflate19 = LayoutInflater.from(parent.getContext());
                AvatarCommentBinding binding19 = AvatarCommentBinding.inflate(layoutInflate19, parent, false);
                Intrinsics.checkNotNullExpressionValue(binding19, "inflate(...)");

                return new StoreLinkMessageHolder(activity, binding19);
            }
        }
    }

    public final Message addMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // A typing indicator at the front stays in place; the message goes right after it
        int index = 0;
        Message firstMessage = getFirstMessage();
        // A null first message, as in an empty list, leaves messageType null, so the insert stays
        // at index 0.
        Message.MessageType messageType = firstMessage != null ? firstMessage.getType() : null;
        if (messageType == Message.MessageType.TYPING) {
            index = 1;
        }
        // Example: with [TYPING, A], adding B gives [TYPING, B, A] and notifyItemInserted(1).
        messages.add(index, message);
        notifyItemInserted(index);
        // Returns its argument unchanged, so a caller can add a message and keep using the same
        // reference in one expression.
        return message;
    }

    /**
     * The parameter shadows the field: this.messages is the adapter's list, and bare messages is
     * the incoming one. An empty input appends nothing and notifies a range of zero items.
     */
    public final void addMessages(List messages) {
        Intrinsics.checkNotNullParameter(messages, "messages");
        this.messages.addAll(messages);
        // The range start is computed after addAll. Example: 5 existing plus 3 added gives
        // notifyItemRangeInserted(5, 3).
        notifyItemRangeInserted(getItemCount() - messages.size(), messages.size());
    }

    public final void clearMessages() {
        // The count is read before clear, when getItemCount() still reports the old size.
        int messageCount = getItemCount();
        messages.clear();

        // On a list that is already empty, this notifies a range of zero items.
        notifyItemRangeRemoved(0, messageCount);
    }

    /** The room screen's form: the removal is notified. */
    public final void removeMessage(Message message) {
        removeMessage(message, true);
    }

    /**
     * With notify false, nothing is sent to RecyclerView, so the caller must send a matching
     * notification itself.
     */
    public final void removeMessage(Message message, boolean notify) {
        Intrinsics.checkNotNullParameter(message, "message");
        // The index is read before removal, because afterwards indexOf would no longer find the
        // message. remove(Object) drops the first equal element, which is the same one indexOf
        // found.
        int index = messages.indexOf(message);
        messages.remove(message);

        // A message not in the list changes nothing and sends no notification.
        if (notify && index != -1) notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        // Returns the live list's size. addMessages and clearMessages read it to size their
        // notifications.
        return messages.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Own-side types map to 0 to 5, and each other-side counterpart maps to 6 more, so
        // ME_AUDIO is 2 and OTHER_AUDIO is 8. LINK, SYSTEM, DISCONNECT, UNKNOWN, TYPING and
        // AD_TYPE take 12 to 17, not in that order. A null type makes the switch throw
        // NullPointerException.
        Message.MessageType messageType = ((Message) messages.get(i)).getType();
        switch (messageType) {
            case ME_TEXT -> {
                return 0;
            }
            case OTHER_TEXT -> {
                return 6;
            }
            case ME_IMAGE -> {
                return 1;
            }
            case OTHER_IMAGE -> {
                return 7;
            }
            case ME_AUDIO -> {
                return 2;
            }
            case OTHER_AUDIO -> {
                return 8;
            }
            case ME_VIDEO -> {
                return 3;
            }
            case OTHER_VIDEO -> {
                return 9;
            }
            case ME_FACE_TALK -> {
                return 4;
            }
            case OTHER_FACE_TALK -> {
                return 10;
            }
            case ME_VOICE_TALK -> {
                return 5;
            }
            case OTHER_VOICE_TALK -> {
                return 11;
            }
            case LINK -> {
                return 13;
            }
            case SYSTEM -> {
                return 12;
            }
            case DISCONNECT -> {
                return 14;
            }
            case UNKNOWN -> {
                return 15;
            }
            case TYPING -> {
                return 16;
            }
            case AD_TYPE -> {
                return 17;
            }
            // A type with no case above ends here and throws NoWhenBranchMatchedException instead
            // of getting a view type.
            default -> throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        bindMessage(holder, position);
    }
}
