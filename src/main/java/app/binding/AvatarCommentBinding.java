/*
 * Binds a comment row layout made of an avatar image, an author name, a body text and a time text.
 * inflate creates the view from a layout resource and delegates to bind. bind resolves the four
 * children in sequence and builds the binding only when all of them exist. A missing child stops
 * the chain and raises an exception that names that child's ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

public final class AvatarCommentBinding implements ViewBinding {
    private final RelativeLayout root;
    public final TextView nameText;
    public final TextView timeText;
    public final AppCompatTextView bodyText;
    public final CircleImageView avatar;

    /**
     * The parameter order differs from the field order: avatar comes second and timeText last.
     * Callers of this constructor, which is only bind, must follow this order.
     */
    private AvatarCommentBinding(RelativeLayout root, CircleImageView avatar, TextView nameText, AppCompatTextView bodyText, TextView timeText) {
        this.root = root;
        this.nameText = nameText;
        this.timeText = timeText;
        this.bodyText = bodyText;
        this.avatar = avatar;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static AvatarCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation; when attachToParent is true it is added to
        // parent explicitly, which requires a non-null parent.
        final View view = inflater.inflate(ResourceIdsPrimary.avatarComment, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static AvatarCommentBinding bind(View view) {
        // The lookups run avatar, name, body, time. resId is updated before each lookup so it
        // always identifies the child currently being checked.
        int resId = ResourceIds.avatar;
        final CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(view, resId);
        if (avatar != null) {
            resId = ResourceIds.authorNameText;
            final TextView nameText = (TextView) ViewBindings.findChildViewById(view, resId);
            if (nameText != null) {
                resId = ResourceIds.bodyText;
                final AppCompatTextView bodyText = (AppCompatTextView) ViewBindings.findChildViewById(view, resId);
                if (bodyText != null) {
                    resId = ResourceIds.timeText;
                    final TextView timeText = (TextView) ViewBindings.findChildViewById(view, resId);
                    // Returns only when all four children are present; the root must be a
                    // RelativeLayout or the cast throws.
                    if (timeText != null)
                        return new AvatarCommentBinding((RelativeLayout) view, avatar, nameText, bodyText, timeText);
                }
            }
        }
        // A missing child ends here, and its resource name is resolved for the exception text.
        final String resourceName = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
