/*
 * Singleton function object that turns a LayoutInflater into a DialogFinishBinding through the
 * binding's static inflate. FinishDialog hands INSTANCE to its superclass as the factory for the
 * dialog's layout.
 */
package app.resources;

import android.view.LayoutInflater;

import de.Function1;
import ee.Intrinsics;
import app.binding.DialogFinishBinding;

final class DialogFinishInflater extends ee.j_2 implements Function1 {
    public static final DialogFinishInflater INSTANCE = new DialogFinishInflater();

    DialogFinishInflater() {
        super(1, DialogFinishBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lkr/pelvara/common/databinding/DialogFinishBinding;", 0);
    }

    public final DialogFinishBinding inflateBinding(LayoutInflater layoutInflater) {
        Intrinsics.f(layoutInflater, "p0");
        return DialogFinishBinding.inflate(layoutInflater);
    }

    @Override
    public Object invoke(Object obj) {
        // The untyped argument is cast, so anything other than a LayoutInflater fails with
        // ClassCastException.
        return inflateBinding((LayoutInflater) obj);
    }
}
