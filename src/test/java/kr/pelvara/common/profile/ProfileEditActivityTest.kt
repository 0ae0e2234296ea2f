package kr.pelvara.common.profile

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import test.support.SettingsServer
import test.support.SettingsServer.waitUntil

@RunWith(RobolectricTestRunner::class)
class ProfileEditActivityTest {
    @Test
    fun showsGenderOfLoadedUser() {
        SettingsServer.signIn(gender = "F")
        val binding = Robolectric.buildActivity(ProfileEditActivity::class.java).setup().get().binding
        waitUntil { binding.subtitleText.text.isNotEmpty() }
        assertEquals("Female", binding.subtitleText.text.toString())
    }
}
