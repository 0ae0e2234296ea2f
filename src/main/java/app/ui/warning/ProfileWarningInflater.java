/*
 * Wraps DialogProfileWarningBinding.inflate as a one-argument Kotlin function object, so the
 * dialog's base class can create the binding from a LayoutInflater. The dialog passes the single
 * shared INSTANCE.
 */
package app.ui.warning;

import android.view.LayoutInflater;

import app.binding.DialogProfileWarningBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ProfileWarningInflater extends FunctionReferenceImpl implements Function1 {
    public static final ProfileWarningInflater INSTANCE = new ProfileWarningInflater();

    ProfileWarningInflater() {
        // The arguments describe the referenced function for Kotlin: arity 1, the owner class, its
        // name and its JVM signature.
        super(1, DialogProfileWarningBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lkr/exampleapps/common/databinding/DialogProfileWarningBinding;", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to LayoutInflater, so any other type throws ClassCastException.
        return inflate((LayoutInflater) obj);
    }

    public final DialogProfileWarningBinding inflate(LayoutInflater layoutInflater) {
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        return DialogProfileWarningBinding.inflate(layoutInflater);
    }
}
