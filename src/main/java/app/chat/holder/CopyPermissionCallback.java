package app.chat.holder;

import app.common.ContextUtilsKt;
import app.resources.ResourceIdsSecondary;
import app.voicetalk.FacetalkDescriptionDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kr.pelvara.common.chatting.Message;

/**
 * Handles the permission result for a copy tap. Denial shows a toast; a grant shows the display
 * name in a text dialog.
 */
final class CopyPermissionCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final CopyMessageHolder holder;
    final Message message;

    CopyPermissionCallback(CopyMessageHolder holder, Message message) {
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
            ContextUtilsKt.showToastResource(this.holder.getActivity(), ResourceIdsSecondary.permissionDeniedMessage, 0);
            return;
        }
        FacetalkDescriptionDialog textDialog = new FacetalkDescriptionDialog(this.holder.getActivity());
        // Selectable so the user can copy the shown text.
        textDialog.setFree(true);
        String displayName = this.message.getTwilioRoomName();
        // A null display name throws NullPointerException, and no dialog appears.
        Intrinsics.checkNotNull(displayName);
        textDialog.setRoomName(displayName);
        textDialog.show();
    }
}
