/*
 * Fills the profile screen from the current user fetched through the service inside launchOnState.
 * The user's gender picks the avatar's border and background colors and the subtitle label. Glide
 * loads the avatar image, and the title shows the country name for the user's country code.
 * Nothing is filled before the data arrives.
 */
package kr.pelvara.common.profile

import android.os.Bundle
import android.view.View
import app.common.ServiceProvider
import app.common.getColorCompat
import app.common.getCountryName
import app.common.launchOnState
import app.api.data
import app.resources.BaseActivity
import app.resources.ResourceIds
import app.resources.ResourceIdsSecondary
import com.bumptech.glide.Glide
import app.binding.ScrollProfileBinding as ActivityEditProfileBinding
import kr.pelvara.common.gender.Gender

class ProfileEditActivity : BaseActivity<ActivityEditProfileBinding>(BindingInflaterFunction) {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		launchOnState {
			// When the service returns no data, the whole block is skipped and the views keep
			// their layout defaults.
			ServiceProvider.getService().getAlririxUser().data?.also { user ->
				val isFemale = Gender.FEMALE == user.gender
				binding.apply {

					avatar.setBorderColor(
						getColorCompat(
							if (isFemale) ResourceIds.color_fe88b1 else ResourceIds.color_9d2996
						)
					)
					avatar.setCircleBackgroundColor(
						getColorCompat(
							if (isFemale) ResourceIds.color_fdc2d7 else ResourceIds.color_f8bae4
						)
					)

					Glide.with(this@ProfileEditActivity)
						.load(user.avatarLink)
						.into(avatar)

					subtitleText.text = getString(
						if (isFemale) ResourceIdsSecondary.female else ResourceIdsSecondary.male
					)

					titleText.text = getCountryName(user.countryCode, true)

					avatar.setOnClickListener(::onAvatarClick)
				}
			}
		}
	}

	private fun onAvatarClick(view: View) {
	}
}
