/*
 * Checks that the profile editor shows the loaded user's gender in its subtitle.
 */
package kr.pelvara.common.profile

import kr.pelvara.common.gender.Gender
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.TestServer
import server.TestServer.waitUntil

@RunWith(RobolectricTestRunner::class)
class ProfileEditActivityTest {
    @Test
    fun showsGenderOfLoadedUser() {
        TestServer.appUser().gender = Gender.FEMALE
        val binding = Robolectric.buildActivity(ProfileEditActivity::class.java).setup().get().binding
        // Waiting for any subtitle first means the assert runs once the user has loaded, not
        // against the empty initial text.
        waitUntil { binding.subtitleText.text.isNotEmpty() }
        assertEquals("Female", binding.subtitleText.text.toString())
    }
}
