/*
 * Holds typed references to the children of an inflated action-card layout: a button, an icon and
 * three text views. inflate builds the view tree from a layout resource and passes it to bind.
 * bind looks up each child by ID in a fixed order. It returns a fully populated binding only when
 * every lookup succeeds and throws otherwise. All fields are final and are set once by the private
 * constructor, so a binding never changes after it is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

/**
 * Implements ViewBinding so generic code can get the root view through getRoot without knowing the
 * concrete layout type.
 */
public final class ActionCardBinding implements ViewBinding {
    private final RelativeLayout root;
    public final AppCompatButton actionButton;
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView detailText;

    private ActionCardBinding(RelativeLayout root, AppCompatButton actionButton, AppCompatImageView iconView, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView detailText) {
        this.root = root;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static ActionCardBinding inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        // Passing false here lets the group supply layout parameters without attaching the view;
        // the addView call below attaches it only when asked, so a null group with attachToParent
        // true fails at that call.
        final View view = inflater.inflate(ResourceIdsPrimary.actionCard, group, false);
        if (attachToParent) group.addView(view);
        return bind(view);
    }

    public static ActionCardBinding bind(View view) {
        // resId always holds the ID of the lookup in progress, so when the chain stops, the
        // message below names the first child that was not found.
        int resId = ResourceIds.action;
        final AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, resId);
        if (actionButton != null) {
            resId = ResourceIds.icon;
            final AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, resId);
            if (iconView != null) {
                resId = ResourceIds.actionTitle;
                final AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, resId);
                if (titleTextView != null) {
                    resId = ResourceIds.subtitle;
                    final AppCompatTextView subtitleTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, resId);
                    if (subtitleTextView != null) {
                        resId = ResourceIds.detailText;
                        final AppCompatTextView detailTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, resId);
                        // The root is cast to RelativeLayout only after all five children are
                        // found; a layout whose root has another type fails here with
                        // ClassCastException.
                        if (detailTextView != null)
                            return new ActionCardBinding((RelativeLayout) view, actionButton, iconView, titleTextView, subtitleTextView, detailTextView);
                    }
                }
            }
        }
        // Reached whenever any lookup returned null; getResourceName turns the numeric ID into its
        // readable resource name for the message.
        final String resourceName = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
