/*
 * Binds a one-child layout, a single message text view under a RelativeLayout root. bind returns
 * the binding when that child is present and throws otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

public final class MessageItemBinding implements ViewBinding {
    private final RelativeLayout root;
    public final TextView messageText;

    private MessageItemBinding(RelativeLayout root, TextView messageText) {
        this.root = root;
        this.messageText = messageText;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static MessageItemBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        // Inflates the view detached and attaches it to group only when attachToParent is true.
        final View view = inflater.inflate(ResourceIdsPrimary.messageItem, group, false);
        if (attachToParent) group.addView(view);
        return bind(view);
    }

    public static MessageItemBinding bind(View view) {
        // With a single required child there is no nesting. A failed lookup goes straight to the
        // exception.
        int resId = ResourceIds.message;
        final TextView textView = (TextView) ViewBindings.findChildViewById(view, resId);
        // The root must be a RelativeLayout, or the cast throws ClassCastException.
        if (textView != null) return new MessageItemBinding((RelativeLayout) view, textView);
        // The ID is turned into its resource name for the exception message.
        final String resourceName = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
