/*
 * Binds a rounded dialog layout with a RoundableLayout root. It holds confirm and cancel buttons,
 * a close image button, a button bar, a TickerView and title and message text views. inflate
 * builds the view, optionally attaches it, and passes it to bind. bind checks seven children in a
 * fixed order and returns a complete binding only if all are present. The first missing child
 * triggers an exception naming its ID. All fields are final, so the references never change after
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.robinhood.ticker.TickerView;
import com.tistory.zladnrms.roundablelayout.RoundableLayout;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

public final class RoundedDialogButtonsBinding implements ViewBinding {
    /**
     * The root type is RoundableLayout, and getRoot returns it with that type so callers need no
     * cast.
     */
    private final RoundableLayout root;
    public final Button confirmButton;
    public final Button cancelButton;
    public final ImageButton closeButton;
    public final LinearLayout buttonBar;
    public final TickerView ticker;
    public final TextView titleText;
    public final TextView messageText;

    /**
     * bind passes arguments in exactly this order, which also matches the field declarations.
     */
    private RoundedDialogButtonsBinding(RoundableLayout root, Button confirmButton, Button cancelButton, ImageButton closeButton, LinearLayout buttonBar, TickerView ticker, TextView titleText, TextView messageText) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.buttonBar = buttonBar;
        this.ticker = ticker;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    public RoundableLayout getRoot() {
        return root;
    }

    /**
     * No parent is involved, so the view stays detached and gets no parent-derived layout
     * parameters.
     */
    public static RoundedDialogButtonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoundedDialogButtonsBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        // The view is inflated detached and added to group only when attachToParent is true; a
        // null group in that case throws at addView.
        final View view = inflater.inflate(ResourceIdsPrimary.roundedDialogButtons, group, false);
        if (attachToParent) group.addView(view);
        return bind(view);
    }

    public static RoundedDialogButtonsBinding bind(View view) {
        // The confirm button is found under btnOk. resId is updated before every lookup so that
        // the exception reports the first missing child.
        int resId = ResourceIds.btnOk;
        final Button confirmButton = (Button) ViewBindings.findChildViewById(view, resId);
        if (confirmButton != null) {
            // The cancel button is found under btnNo, not btnCancel as in other dialog bindings,
            // so the layout must use that ID.
            resId = ResourceIds.btnNo;
            final Button cancelButton = (Button) ViewBindings.findChildViewById(view, resId);
            if (cancelButton != null) {
                resId = ResourceIds.close;
                final ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, resId);
                if (closeButton != null) {
                    resId = ResourceIds.buttonBar;
                    final LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, resId);
                    if (layout != null) {
                        resId = ResourceIds.ticker;
                        final TickerView tickerView = (TickerView) ViewBindings.findChildViewById(view, resId);
                        if (tickerView != null) {
                            // The title uses the title ID and the message uses dialogMessage, not
                            // the titleText and messageText IDs of other bindings.
                            resId = ResourceIds.title;
                            final TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, resId);
                            if (titleTextView != null) {
                                resId = ResourceIds.dialogMessage;
                                final TextView messageTextView = (TextView) ViewBindings.findChildViewById(view, resId);
                                // When all seven children resolve, the root is cast to
                                // RoundableLayout and the binding is returned.
                                if (messageTextView != null)
                                    return new RoundedDialogButtonsBinding((RoundableLayout) view, confirmButton, cancelButton, closeButton, layout, tickerView, titleTextView, messageTextView);
                            }
                        }
                    }
                }
            }
        }

        // resId still holds the ID of the failed lookup; getResourceName converts it for the
        // NullPointerException message.
        final String resourceName = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
