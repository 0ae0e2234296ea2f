/*
 * Turns the result of a permission request into either a toast or a voice talk dialog, acting as
 * the Kotlin one-argument callback that the request expects. The request calls invoke, which
 * unboxes the result and passes it to onPermissionResult. The holder supplies the activity for
 * both the toast and the dialog, and the message supplies the room name. Both are fixed at
 * construction and read only when the result arrives.
 */
package app.chat.holder;

import android.widget.Toast;

import app.common.ContextUtilsKt;
import app.resources.ResourceIdsSecondary;
import app.voicetalk.VoicetalkDescriptionDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kr.pelvara.common.chatting.Message;

/**
 * Handles the permission result for a voice-talk join tap. Denial shows a toast; a grant opens the
 * voice talk dialog for the invitation's room.
 */
final class VoiceTalkPermissionCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final VoiceTalkMessageHolder holder;
    final Message message;

    VoiceTalkPermissionCallback(VoiceTalkMessageHolder holder, Message message) {
        // The 1 is the arity that Kotlin's Lambda reports, matching Function1's single Boolean
        // argument.
        super(1);
        this.holder = holder;
        this.message = message;
    }

    @Override
    public Unit invoke(Boolean granted) {
        // Unboxing means a null result would throw NullPointerException here.
        onPermissionResult(granted);
        return Unit.INSTANCE;
    }

    public final void onPermissionResult(boolean granted) {
        if (!granted) {
            // A denial ends here, so no dialog is built and the message's room name is never read.
            ContextUtilsKt.showToastResource(this.holder.getActivity(), ResourceIdsSecondary.permissionDeniedMessage, Toast.LENGTH_SHORT);
            return;
        }
        VoicetalkDescriptionDialog voicetalkDescriptionDialog = new VoicetalkDescriptionDialog(this.holder.getActivity());
        voicetalkDescriptionDialog.setFree(true);
        String roomName = this.message.getTwilioRoomName();
        // A null room name throws NullPointerException, and no dialog appears.
        Intrinsics.checkNotNull(roomName);
        voicetalkDescriptionDialog.setRoomName(roomName);
        voicetalkDescriptionDialog.show();
    }
}
