/*
 * Wraps RoundedDialogButtonsBinding.inflate in a singleton Function1, so it can be passed wherever
 * a LayoutInflater-to-binding function is expected.
 */
package audio.ui

import android.view.LayoutInflater
import app.binding.RoundedDialogButtonsBinding

internal object DialogBindingInflater :
    Function1<LayoutInflater, RoundedDialogButtonsBinding> {
    override fun invoke(p1: LayoutInflater): RoundedDialogButtonsBinding {
        return RoundedDialogButtonsBinding.inflate(p1)
    }
}
