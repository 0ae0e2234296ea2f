package kr.pelvara.common.chatting;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.c_2;
import androidx.recyclerview.widget.RecyclerView;

import ee.g_2;
import ee.l_2;

import app.chat.holder.AdViewHolder;
import app.chat.holder.DisconnectViewHolder;
import app.chat.holder.LinkViewHolder;
import app.chat.holder.MeAudioViewHolder;
import app.chat.holder.MeFaceTalkViewHolder;
import app.chat.holder.MeImageViewHolder;
import app.chat.holder.MeTextViewHolder;
import app.chat.holder.MeVideoViewHolder;
import app.chat.holder.MeVoiceTalkViewHolder;
import app.chat.holder.MessageViewHolder;
import app.chat.holder.OtherAudioViewHolder;
import app.chat.holder.OtherFaceTalkViewHolder;
import app.chat.holder.OtherImageViewHolder;
import app.chat.holder.OtherTextViewHolder;
import app.chat.holder.OtherVideoViewHolder;
import app.chat.holder.OtherVoiceTalkViewHolder;
import app.chat.holder.SystemViewHolder;
import app.chat.holder.TypingViewHolder;
import app.chat.holder.UnknownViewHolder;

import app.common.PermissionRequester;

import java.util.ArrayList;
import java.util.List;

import app.binding.ItemAdBinding;
import app.binding.ItemDisconnectBinding;
import app.binding.ItemLinkBinding;
import app.binding.ItemMeAudioBinding;
import app.binding.ItemMeFaceTalkBinding;
import app.binding.ItemMeImageBinding;
import app.binding.ItemMeTextBinding;
import app.binding.ItemMeVideoBinding;
import app.binding.ItemMeVoiceTalkBinding;
import app.binding.ItemOtherAudioBinding;
import app.binding.ItemOtherFaceTalkBinding;
import app.binding.ItemOtherImageBinding;
import app.binding.ItemOtherTextBinding;
import app.binding.ItemOtherVideoBinding;
import app.binding.ItemOtherVoiceTalkBinding;
import app.binding.ItemSystemBinding;
import app.binding.ItemTypingBinding;
import app.binding.ItemUnknownBinding;

import sd.p_2;

/**
 * Adapter for chat rows. The numbers returned by g and the cases in u must stay paired. A new
 * message type needs a number in both places, or its rows fall to the default unknown holder. 15
 * and default build the same holder.
 */
public final class MessageAdapter extends RecyclerView.h_2 {

    public static final Companion Companion = new Companion(null);
    private PermissionRequester secondaryImageLoader;
    private PermissionRequester primaryImageLoader;
    private final List messages;
    private final c_2 activity;

    /**
     * The list is kept as given, not copied, so its owner sees every change made here.
     */
    public MessageAdapter(c_2 activity, List dataList) {
        l_2.f(activity, "activity");
        l_2.f(dataList, "dataList");
        this.activity = activity;
        this.messages = dataList;
        PermissionRequester.Companion companion = PermissionRequester.Companion;
        // The audio-only requester, handed to voice talk rows. The camera-and-audio one below goes
        // to face talk rows. Both are set only here in the code shown.
        primaryImageLoader = companion.createForAudio(activity);
        secondaryImageLoader = companion.createForCameraAndAudio(activity);
    }

    /**
     * When bit 2 of i is set, dataList is ignored and a fresh empty ArrayList is used. marker is
     * never read.
     */
    public MessageAdapter(c_2 activity, List dataList, int i, g_2 marker) {
        this(activity, (i & 2) != 0 ? new ArrayList() : dataList);
    }

    public final List getMessages() {
        return messages;
    }

    public final Message getFirstMessage() {
        return (Message) p_2.I(messages);
    }

    public final Message getLastMessage() {
        return (Message) p_2.Q(messages);
    }

    public final Message getMessage(int i) {
        return (Message) p_2.J(messages, i);
    }

    /**
     * Lookup uses indexOf, so equals decides the match. A message not found takes the j() path. A
     * found one replaces the stored element at its first matching index and k() is called for that
     * index only.
     */
    public final void updateMessage(Message message) {
        l_2.f(message, "message");
        int index = messages.indexOf(message);
        if (index == -1) {
            j();
        } else {
            messages.set(index, message);
            k(index);
        }
    }

    /**
     * Position must be a valid index into messages. get throws otherwise.
     */
    public void bindMessage(MessageViewHolder messageHolder, int i) {
        l_2.f(messageHolder, "holder");
        messageHolder.bind((Message) messages.get(i));
    }

    @Override
    public MessageViewHolder u(ViewGroup parent, int viewType) {
        l_2.f(parent, "parent");

        switch (viewType) {
            case 0 -> {
                LayoutInflater layoutInflate = LayoutInflater.from(parent.getContext());
                ItemMeTextBinding binding = ItemMeTextBinding.inflate(layoutInflate, parent, false);
                l_2.e(binding, "inflate(...)");

                return new MeTextViewHolder(activity, this, binding);
            }
            case 1 -> {
                LayoutInflater layoutInflate2 = LayoutInflater.from(parent.getContext());
                ItemMeImageBinding binding2 = ItemMeImageBinding.inflate(layoutInflate2, parent, false);
                l_2.e(binding2, "inflate(...)");

                return new MeImageViewHolder(activity, this, binding2);
            }
            case 2 -> {
                LayoutInflater layoutInflate3 = LayoutInflater.from(parent.getContext());
                ItemMeAudioBinding binding3 = ItemMeAudioBinding.inflate(layoutInflate3, parent, false);
                l_2.e(binding3, "inflate(...)");

                return new MeAudioViewHolder(activity, this, binding3);
            }
            case 3 -> {
                LayoutInflater layoutInflate4 = LayoutInflater.from(parent.getContext());
                ItemMeVideoBinding binding4 = ItemMeVideoBinding.inflate(layoutInflate4, parent, false);
                l_2.e(binding4, "inflate(...)");

                return new MeVideoViewHolder(activity, this, binding4);
            }
            case 4 -> {
                LayoutInflater layoutInflate5 = LayoutInflater.from(parent.getContext());
                ItemMeFaceTalkBinding binding5 = ItemMeFaceTalkBinding.inflate(layoutInflate5, parent, false);
                l_2.e(binding5, "inflate(...)");

                PermissionRequester permissionRequester = secondaryImageLoader;
                l_2.c(permissionRequester);
                return new MeFaceTalkViewHolder(activity, this, binding5, permissionRequester);
            }
            case 5 -> {
                LayoutInflater layoutInflate6 = LayoutInflater.from(parent.getContext());
                ItemMeVoiceTalkBinding binding6 = ItemMeVoiceTalkBinding.inflate(layoutInflate6, parent, false);
                l_2.e(binding6, "inflate(...)");

                PermissionRequester permissionRequester2 = primaryImageLoader;
                l_2.c(permissionRequester2);
                return new MeVoiceTalkViewHolder(activity, this, binding6, permissionRequester2);
            }
            case 6 -> {
                LayoutInflater layoutInflate7 = LayoutInflater.from(parent.getContext());
                ItemOtherTextBinding binding7 = ItemOtherTextBinding.inflate(layoutInflate7, parent, false);
                l_2.e(binding7, "inflate(...)");

                return new OtherTextViewHolder(activity, binding7);
            }
            case 7 -> {
                LayoutInflater layoutInflate8 = LayoutInflater.from(parent.getContext());
                ItemOtherImageBinding binding8 = ItemOtherImageBinding.inflate(layoutInflate8, parent, false);
                l_2.e(binding8, "inflate(...)");

                return new OtherImageViewHolder(activity, binding8);
            }
            case 8 -> {
                LayoutInflater layoutInflate9 = LayoutInflater.from(parent.getContext());
                ItemOtherAudioBinding binding9 = ItemOtherAudioBinding.inflate(layoutInflate9, parent, false);
                l_2.e(binding9, "inflate(...)");

                return new OtherAudioViewHolder(activity, binding9);
            }
            case 9 -> {
                LayoutInflater layoutInflate10 = LayoutInflater.from(parent.getContext());
                ItemOtherVideoBinding binding10 = ItemOtherVideoBinding.inflate(layoutInflate10, parent, false);
                l_2.e(binding10, "inflate(...)");

                return new OtherVideoViewHolder(activity, binding10);
            }
            case 10 -> {
                LayoutInflater layoutInflate11 = LayoutInflater.from(parent.getContext());
                ItemOtherFaceTalkBinding binding11 = ItemOtherFaceTalkBinding.inflate(layoutInflate11, parent, false);
                l_2.e(binding11, "inflate(...)");

                PermissionRequester permissionRequester3 = secondaryImageLoader;
                l_2.c(permissionRequester3);
                return new OtherFaceTalkViewHolder(activity, binding11, permissionRequester3);
            }
            case 11 -> {
                LayoutInflater layoutInflate12 = LayoutInflater.from(parent.getContext());
                ItemOtherVoiceTalkBinding binding12 = ItemOtherVoiceTalkBinding.inflate(layoutInflate12, parent, false);
                l_2.e(binding12, "inflate(...)");

                PermissionRequester permissionRequester4 = primaryImageLoader;
                l_2.c(permissionRequester4);
                return new OtherVoiceTalkViewHolder(activity, binding12, permissionRequester4);
            }
            case 12 -> {
                LayoutInflater layoutInflate13 = LayoutInflater.from(parent.getContext());
                ItemSystemBinding binding13 = ItemSystemBinding.inflate(layoutInflate13, parent, false);
                l_2.e(binding13, "inflate(...)");

                return new SystemViewHolder(activity, binding13);
            }
            case 13 -> {
                LayoutInflater layoutInflate14 = LayoutInflater.from(parent.getContext());
                ItemLinkBinding binding14 = ItemLinkBinding.inflate(layoutInflate14, parent, false);
                l_2.e(binding14, "inflate(...)");

                return new LinkViewHolder(activity, binding14);
            }
            case 14 -> {
                LayoutInflater layoutInflate15 = LayoutInflater.from(parent.getContext());
                ItemDisconnectBinding binding15 = ItemDisconnectBinding.inflate(layoutInflate15, parent, false);
                l_2.e(binding15, "inflate(...)");

                return new DisconnectViewHolder(activity, binding15);
            }
            case 15 -> {
                LayoutInflater layoutInflate16 = LayoutInflater.from(parent.getContext());
                ItemUnknownBinding binding16 = ItemUnknownBinding.inflate(layoutInflate16, parent, false);
                l_2.e(binding16, "inflate(...)");

                return new UnknownViewHolder(activity, binding16);
            }
            case 16 -> {
                LayoutInflater layoutInflate17 = LayoutInflater.from(parent.getContext());
                ItemTypingBinding binding17 = ItemTypingBinding.inflate(layoutInflate17, parent, false);
                l_2.e(binding17, "inflate(...)");

                return new TypingViewHolder(activity, binding17);
            }
            case 17 -> {
                LayoutInflater layoutInflate18 = LayoutInflater.from(parent.getContext());
                ItemAdBinding binding18 = ItemAdBinding.inflate(layoutInflate18, parent, false);
                l_2.e(binding18, "inflate(...)");

                return new AdViewHolder(activity, binding18);
            }
            default -> {
                LayoutInflater layoutInflate19 = LayoutInflater.from(parent.getContext());
                ItemUnknownBinding binding19 = ItemUnknownBinding.inflate(layoutInflate19, parent, false);
                l_2.e(binding19, "inflate(...)");

                return new UnknownViewHolder(activity, binding19);
            }
        }
    }

    /**
     * When bit 2 of i is set, z is replaced by true before delegating.
     */
    public static void removeMessage$default(MessageAdapter messageAdapter, Message message, boolean z, int i, Object obj) {
        if ((i & 2) != 0) {
            z = true;
        }
        messageAdapter.removeMessage(message, z);
    }

    /**
     * New messages go to the front, so the list is newest-first. addMessages below appends at the
     * end instead.
     */
    public final Message addMessage(Message message) {
        l_2.f(message, "message");
        // A typing indicator at the front stays in place; the message goes right after it
        int index = 0;
        Message firstMessage = getFirstMessage();
        Message.MessageType messageType = firstMessage != null ? firstMessage.getType() : null;
        if (messageType == Message.MessageType.TYPING) {
            index = 1;
        }
        // Example: with [TYPING, A], adding B gives [TYPING, B, A] and l(1).
        messages.add(index, message);
        l(index);
        return message;
    }

    /**
     * The parameter shadows the field, so the field is reached through this.messages.
     */
    public final void addMessages(List messages) {
        l_2.f(messages, "messages");
        this.messages.addAll(messages);
        // The range start is computed after addAll. Example: 5 existing plus 3 added gives o(5,
        // 3).
        o(e() - messages.size(), messages.size());
    }

    public final void clearMessages() {
        // The count is read before clear, when e() still reports the old size.
        int messageCount = e();
        messages.clear();

        p(0, messageCount);
    }

    public final void removeMessage(Message message, boolean notify) {
        l_2.f(message, "message");
        // The index is taken before removal, when the message is still in the list. remove deletes
        // the first equal element, the same one indexOf found.
        int index = messages.indexOf(message);
        messages.remove(message);

        q(index);
    }

    @Override
    public int e() {
        return messages.size();
    }

    @Override
    public int g(int i) {
        // A message with a null type throws NullPointerException at the switch.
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
            // Reached only by a MessageType constant not listed above.
            default -> throw new rd.l_2();
        }
    }

    @Override
    public void s(RecyclerView.e0_2 holder, int position) {
        bindMessage((MessageViewHolder) holder, position);
    }

    public static final class Companion {

        /**
         * marker is never read. It only selects this overload.
         */
        public Companion(g_2 marker) {
            this();
        }

        private Companion() {
        }
    }
}
