/*
 * Binds a profile card layout: a circular avatar, a container, and title, subtitle, body and
 * footer text views. inflate builds the view tree and delegates to bind. bind resolves the
 * children in sequence, and the first missing one aborts with an exception naming its ID.
 * contentLayout is not looked up separately; it is the same RelativeLayout object as the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

public final class ProfileCardBinding2 implements ViewBinding {
    private final RelativeLayout root;
    public final LinearLayoutCompat container;
    /**
     * contentLayout always refers to the root view itself, as set in bind, so changes to it apply
     * to the whole card.
     */
    public final RelativeLayout contentLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView bodyText;
    public final CircleImageView avatar;
    public final AppCompatTextView footerText;

    /**
     * The avatar precedes container in the parameter list, and the root is passed twice, once as
     * root and once as contentLayout.
     */
    private ProfileCardBinding2(RelativeLayout root, CircleImageView avatar, LinearLayoutCompat container, RelativeLayout contentLayout, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView bodyText, AppCompatTextView footerText) {
        this.root = root;
        this.container = container;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.avatar = avatar;
        this.footerText = footerText;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static ProfileCardBinding2 inflate(LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        // The view is inflated without attaching; group, when non-null, provides layout
        // parameters, and addView attaches only on request.
        final View view = inflater.inflate(ResourceIdsPrimary.profileCard, group, false);
        if (attachToParent) group.addView(view);
        return bind(view);
    }
    /**
     * The lookup order is avatar, container, title, subtitle, body, footer. resId follows each
     * step for the error message.
     */
    public static ProfileCardBinding2 bind(View view) {
        int resId = ResourceIds.avatar;
        final CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, resId);
        if (circleImageView != null) {
            resId = ResourceIds.container;
            final LinearLayoutCompat linearLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, resId);
            if (linearLayout != null) {
                // The root is cast here, after only two lookups. A root that is not a
                // RelativeLayout therefore throws ClassCastException before the remaining children
                // are checked.
                final RelativeLayout relativeLayout = (RelativeLayout) view;
                resId = ResourceIds.profileTitle;
                final AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, resId);
                if (titleTextView != null) {
                    resId = ResourceIds.subtitleText;
                    final AppCompatTextView subtitleTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, resId);
                    if (subtitleTextView != null) {
                        resId = ResourceIds.bodyText;
                        final AppCompatTextView bodyTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, resId);
                        if (bodyTextView != null) {
                            resId = ResourceIds.profileFooter;
                            final AppCompatTextView footText = (AppCompatTextView) ViewBindings.findChildViewById(view, resId);
                            // The footer is the last required child; the same relativeLayout
                            // reference fills both the root and contentLayout slots.
                            if (footText != null)
                                return new ProfileCardBinding2(relativeLayout, circleImageView, linearLayout, relativeLayout, titleTextView, subtitleTextView, bodyTextView, footText);
                        }
                    }
                }
            }
        }
        // resId holds the first ID that was not found; its resource name becomes part of the
        // exception text.
        final String resourceName = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
