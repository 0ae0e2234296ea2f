package audio.ui

import android.view.LayoutInflater
import databinding.DialogAudioRecordBinding

/**
 * Handed to BaseDialog to inflate this dialog's view binding.
 */
internal object DialogBindingInflater :
    Function1<LayoutInflater, DialogAudioRecordBinding> {
    override fun invoke(p1: LayoutInflater): DialogAudioRecordBinding {
        return DialogAudioRecordBinding.inflate(p1)
    }
}
