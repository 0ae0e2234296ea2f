package app.resources;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.q_2;
import ee.Intrinsics;
import s3.ViewBinding;

public abstract class BindingFragment extends Fragment {
    /**
     * Set in onCreateView and reset to null in x0, so the view tree is not held between those
     * calls.
     */
    private ViewBinding binding;
    private final q_2 bindingFactory;

    public BindingFragment(q_2 factory) {
        Intrinsics.f(factory, "bindingFactory");
        this.bindingFactory = factory;
    }

    /**
     * Requires a binding set by onCreateView. Use getBindingOrNull where it may be absent.
     */
    public final ViewBinding getBinding() {
        ViewBinding binding = this.binding;
        Intrinsics.c(binding);
        return binding;
    }

    public final ViewBinding getBindingOrNull() {
        return this.binding;
    }

    @Override 
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.f(layoutInflater, "inflater");
        q_2 factory = this.bindingFactory;
        Intrinsics.c(viewGroup);
        this.binding = (ViewBinding) factory.d(layoutInflater, viewGroup, Boolean.FALSE);
        return getBinding().getRoot();
    }

    @Override 
    public void x0() {
        super.x0();
        this.binding = null;
    }
}
