/*
 * Base fragment that builds a view binding through a factory given at construction and holds it
 * only while the fragment's view exists. onCreateView runs the factory, stores the result and
 * returns its root, and onDestroyView clears it. So getBinding is valid only between those two
 * callbacks, and getBindingOrNull lets callers check first.
 */
package app.resources;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public abstract class BindingFragment<VB extends ViewBinding> extends Fragment {
    /**
     * Set in onCreateView and reset to null in onDestroyView, so the view tree is not held
     * between those calls.
     */
    private VB binding;
    private final Function3<LayoutInflater, ViewGroup, Boolean, VB> bindingFactory;

    public BindingFragment(Function3<LayoutInflater, ViewGroup, Boolean, VB> factory) {
        Intrinsics.checkNotNullParameter(factory, "bindingFactory");
        this.bindingFactory = factory;
    }

    public final VB getBinding() {
        VB binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    public final VB getBindingOrNull() {
        return this.binding;
    }

    @Override 
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Function3<LayoutInflater, ViewGroup, Boolean, VB> factory = this.bindingFactory;
        // A null container fails here, before the factory runs, so this fragment needs a parent
        // view group.
        Intrinsics.checkNotNull(viewGroup);
        // Passing false leaves the inflated root unattached, and the fragment framework adds the
        // returned view itself.
        this.binding = factory.invoke(layoutInflater, viewGroup, Boolean.FALSE);
        return getBinding().getRoot();
    }

    @Override 
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }
}
