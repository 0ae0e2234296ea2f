/*
 * Binds a rounded dialog layout. Its root is a RoundableLayout, and it holds positive and negative
 * buttons, a button row, and title, message and footer text views. The one-argument inflate
 * forwards to the full form with no parent, which inflates the layout and calls bind. bind
 * resolves six children in a fixed order and builds the binding only when every one is present.
 * Otherwise it throws with the missing child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tistory.zladnrms.roundablelayout.RoundableLayout;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

public final class RoundedDialogBinding implements ViewBinding {
    /**
     * Unlike the RelativeLayout-rooted bindings, the root here is a RoundableLayout, and bind
     * casts the inflated view to that type.
     */
    private final RoundableLayout root;
    public final Button negativeButton;
    public final LinearLayout buttonRow;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView footerText;
    public final Button positiveButton;

    private RoundedDialogBinding(RoundableLayout root, Button positiveButton, Button negativeButton, LinearLayout buttonRow, TextView titleText, TextView messageText, TextView footerText) {
        this.root = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.buttonRow = buttonRow;
        this.titleText = titleText;
        this.messageText = messageText;
        this.footerText = footerText;
    }

    /**
     * The covariant return type lets callers use RoundableLayout-specific API on the root without
     * a cast.
     */
    @Override
    public RoundableLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment, leaving placement to the caller, for example as
     * dialog content.
     */
    public static RoundedDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoundedDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false; the explicit addView handles attachment and requires a
        // non-null parent when attachToParent is true.
        final View view = inflater.inflate(ResourceIdsPrimary.roundedDialog, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static RoundedDialogBinding bind(View view) {
        // positiveButton comes from btnOk and negativeButton from btnCancel; the negative button
        // is held in a local named cancelButton before being stored.
        int resId = ResourceIds.btnOk;
        final Button positiveButton = (Button) ViewBindings.findChildViewById(view, resId);
        if (positiveButton != null) {
            resId = ResourceIds.btnCancel;
            final Button cancelButton = (Button) ViewBindings.findChildViewById(view, resId);
            if (cancelButton != null) {
                resId = ResourceIds.buttonRow;
                final LinearLayout buttonRow = (LinearLayout) ViewBindings.findChildViewById(view, resId);
                if (buttonRow != null) {
                    resId = ResourceIds.titleText;
                    final TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, resId);
                    if (titleTextView != null) {
                        resId = ResourceIds.messageText;
                        final TextView messageTextView = (TextView) ViewBindings.findChildViewById(view, resId);
                        if (messageTextView != null) {
                            resId = ResourceIds.footerText;
                            final TextView footerTextView = (TextView) ViewBindings.findChildViewById(view, resId);
                            // Once all six children are found, the root is cast to
                            // RoundableLayout; a different root type throws ClassCastException
                            // here.
                            if (footerTextView != null)
                                return new RoundedDialogBinding((RoundableLayout) view, positiveButton, cancelButton, buttonRow, titleTextView, messageTextView, footerTextView);
                        }
                    }
                }
            }
        }

        // Any failed lookup ends here; resId names the child that was missing.
        final String resourceName = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
