/*
 * Supplies the base activity with one stateless function that inflates the profile screen binding
 * from the given LayoutInflater.
 */
package kr.pelvara.common.profile

import android.view.LayoutInflater
import app.binding.ScrollProfileBinding as ActivityEditProfileBinding

internal object BindingInflaterFunction :
	Function1<LayoutInflater, ActivityEditProfileBinding> {
	override fun invoke(p0: LayoutInflater): ActivityEditProfileBinding {
		return ActivityEditProfileBinding.inflate(p0)
	}
}
