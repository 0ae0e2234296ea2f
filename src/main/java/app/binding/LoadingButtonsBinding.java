/*
 * Binds a layout with a container, two buttons and a progress spinner. inflate, with or without a
 * parent, builds the view and passes it to bind. bind looks up the four children in order and
 * returns a complete binding only when all are found. Otherwise it throws, naming the first ID
 * that was absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

public final class LoadingButtonsBinding implements ViewBinding {
    private final RelativeLayout root;
    public final LinearLayoutCompat container;
    public final AppCompatButton leftButton;
    public final ProgressBar spinner;
    public final AppCompatButton rightButton;

    /**
     * bind supplies the buttons before the spinner, which differs from the field declaration order
     * where spinner sits between the buttons.
     */
    private LoadingButtonsBinding(RelativeLayout root, LinearLayoutCompat container, AppCompatButton leftButton, AppCompatButton rightButton, ProgressBar spinner) {
        this.root = root;
        this.container = container;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.spinner = spinner;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * No parent is given, so the view is detached and has no parent-derived layout parameters.
     */
    public static LoadingButtonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoadingButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added to parent only when attachToParent is true,
        // which requires a non-null parent.
        final View view = inflater.inflate(ResourceIdsPrimary.loadingButtons, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static LoadingButtonsBinding bind(View view) {
        int resId = ResourceIds.content;
        final LinearLayoutCompat container = (LinearLayoutCompat) ViewBindings.findChildViewById(view, resId);
        if (container != null) {
            // leftButton maps to the btnOk ID and rightButton to btnCancel; the field names
            // reflect these assignments, not the ID names.
            resId = ResourceIds.btnOk;
            final AppCompatButton leftButton = (AppCompatButton) ViewBindings.findChildViewById(view, resId);
            if (leftButton != null) {
                resId = ResourceIds.btnCancel;
                final AppCompatButton rightButton = (AppCompatButton) ViewBindings.findChildViewById(view, resId);
                if (rightButton != null) {
                    resId = ResourceIds.progress;
                    final ProgressBar spinner = (ProgressBar) ViewBindings.findChildViewById(view, resId);
                    // The spinner is the last required child; once it is found, the root is cast
                    // to RelativeLayout and the binding returned.
                    if (spinner != null)
                        return new LoadingButtonsBinding((RelativeLayout) view, container, leftButton, rightButton, spinner);
                }
            }
        }
        // resId holds the ID whose lookup failed, so the exception names that child.
        final String resourceName = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
