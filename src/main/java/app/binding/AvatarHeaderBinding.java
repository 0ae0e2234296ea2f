/*
 * Wraps a header layout holding a circular avatar and name, status and count text views. inflate
 * builds the view tree and then calls bind. bind looks up the children one by one and fails fast
 * on the first missing ID. A caller therefore gets either a binding with four non-null child
 * references or a NullPointerException naming the missing ID.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class AvatarHeaderBinding implements ViewBinding {
    private final RelativeLayout root;
    public final TextView nameText;
    public final TextView statusText;
    public final CircleImageView avatar;
    public final TextView countText;

    /**
     * bind calls this constructor with the avatar before the three text views, which is not the
     * field declaration order.
     */
    private AvatarHeaderBinding(RelativeLayout root, CircleImageView avatar, TextView nameText, TextView statusText, TextView countText) {
        this.root = root;
        this.nameText = nameText;
        this.statusText = statusText;
        this.avatar = avatar;
        this.countText = countText;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static AvatarHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters; attachment happens through the addView
        // call that follows, and only when attachToParent is true.
        final View view = inflater.inflate(ResourceIdsPrimary.avatarHeader, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static AvatarHeaderBinding bind(View view) {
        // The avatar is looked up under headerAvatar rather than the avatar ID used by other
        // bindings, so the layout must use that specific ID.
        int resId = ResourceIds.headerAvatar;
        final CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, resId);
        if (circleImageView != null) {
            resId = ResourceIds.nameText;
            final TextView nameTextView = (TextView) ViewBindings.findChildViewById(view, resId);
            if (nameTextView != null) {
                resId = ResourceIds.statusText;
                final TextView statusTextView = (TextView) ViewBindings.findChildViewById(view, resId);
                if (statusTextView != null) {
                    resId = ResourceIds.countText;
                    final TextView countTextView = (TextView) ViewBindings.findChildViewById(view, resId);
                    // countText is the last required child; only after it is found is the root
                    // cast to RelativeLayout and the binding created.
                    if (countTextView != null)
                        return new AvatarHeaderBinding((RelativeLayout) view, circleImageView, nameTextView, statusTextView, countTextView);
                }
            }
        }
        // resId still holds the ID that was not found, so the message points to exactly that
        // child.
        final String resourceName = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
