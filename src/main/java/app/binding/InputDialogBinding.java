/*
 * Binds a dialog layout that holds a content container, two buttons, a text input, a button bar
 * and a hint text. The one-argument inflate forwards to the three-argument form with no parent,
 * which inflates the layout and calls bind. bind resolves six children in a fixed order and
 * constructs the binding only when all of them exist. Otherwise it throws an exception that
 * carries the name of the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

public final class InputDialogBinding implements ViewBinding {
    private final RelativeLayout root;
    public final LinearLayoutCompat container;
    public final Button firstButton;
    public final Button secondButton;
    public final EditText inputField;
    public final LinearLayout buttonBar;
    public final TextView hintText;

    private InputDialogBinding(RelativeLayout root, LinearLayoutCompat container, Button firstButton, Button secondButton, EditText inputField, LinearLayout buttonBar, TextView hintText) {
        this.root = root;
        this.container = container;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.inputField = inputField;
        this.buttonBar = buttonBar;
        this.hintText = hintText;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment, so the root receives no parent layout parameters;
     * this suits content that is later placed in a dialog window.
     */
    public static InputDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InputDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; attaching is done explicitly below, and it needs a
        // non-null parent when attachToParent is true.
        final View view = inflater.inflate(ResourceIdsPrimary.inputDialog, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static InputDialogBinding bind(View view) {
        // Lookups are made relative to the inflated view, so IDs such as content, which other
        // layouts also use, resolve within this tree only.
        int resId = ResourceIds.content;
        final LinearLayoutCompat container = (LinearLayoutCompat) ViewBindings.findChildViewById(view, resId);
        if (container != null) {
            // firstButton is bound to the btnOk ID and secondButton to noneBtn; changing the
            // layout IDs changes which field each button lands in.
            resId = ResourceIds.btnOk;
            final Button firstButton = (Button) ViewBindings.findChildViewById(view, resId);
            if (firstButton != null) {
                resId = ResourceIds.noneBtn;
                final Button secondButton = (Button) ViewBindings.findChildViewById(view, resId);
                if (secondButton != null) {
                    resId = ResourceIds.input;
                    final EditText inputEditText = (EditText) ViewBindings.findChildViewById(view, resId);
                    if (inputEditText != null) {
                        resId = ResourceIds.buttonBar;
                        final LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(view, resId);
                        if (layout != null) {
                            resId = ResourceIds.hint;
                            final TextView hintTextView = (TextView) ViewBindings.findChildViewById(view, resId);
                            // All six lookups must succeed before the root is cast to
                            // RelativeLayout and the binding is built.
                            if (hintTextView != null)
                                return new InputDialogBinding((RelativeLayout) view, container, firstButton, secondButton, inputEditText, layout, hintTextView);
                        }
                    }
                }
            }
        }
        // resId names the child whose lookup returned null; getResourceName converts it to its
        // resource name for the exception.
        final String resourceName = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
