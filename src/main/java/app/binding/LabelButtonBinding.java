/*
 * Binds a small layout made of a text label and a button. inflate creates the view, optionally
 * attaches it to a parent, and hands it to bind. bind finds both children by ID and returns the
 * binding, or it throws with the ID of the first child that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

public final class LabelButtonBinding implements ViewBinding {
    private final RelativeLayout root;
    public final TextView labelText;
    public final AppCompatButton actionButton;

    private LabelButtonBinding(RelativeLayout root, AppCompatButton actionButton, TextView labelText) {
        this.root = root;
        this.actionButton = actionButton;
        this.labelText = labelText;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Convenience overload: there is no parent, so the view is never attached and has no parent
     * layout parameters.
     */
    public static LabelButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LabelButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, and addView runs only if attachToParent is true.
        final View view = inflater.inflate(ResourceIdsPrimary.labelButton, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static LabelButtonBinding bind(View view) {
        // The button is looked up under btnCancel and stored as actionButton. Because it is
        // checked first, a layout lacking both children reports btnCancel.
        int resId = ResourceIds.btnCancel;
        final AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, resId);
        if (appCompatButton != null) {
            resId = ResourceIds.labelText;
            final TextView labelTextView = (TextView) ViewBindings.findChildViewById(view, resId);
            // When both children are present, the root is cast to RelativeLayout and the binding
            // returned immediately.
            if (labelTextView != null) return new LabelButtonBinding((RelativeLayout) view, appCompatButton, labelTextView);
        }
        // Reached when either lookup failed; resId identifies which one.
        final String resourceName = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
