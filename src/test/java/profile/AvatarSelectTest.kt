/*
 * Opens the avatar picker for a user on this device. It checks that the picker lists the server's
 * avatars with their images loaded, and that picking one stores its link on the user and closes
 * the screen.
 */
package profile

import android.widget.ImageView
import app.resources.R
import kr.pelvara.common.profile.AvatarSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.TestServer

@RunWith(RobolectricTestRunner::class)
class AvatarSelectTest {
    @Test
    fun listsServerAvatarsAndStoresTheChosenOne() {
        val user = TestServer.appUser("avatar-device")
        val activity = Robolectric.buildActivity(AvatarSelectActivity::class.java).setup().get()
        val list = activity.binding.recyclerView
        // The add cell, then the four avatars of seed.json.
        TestServer.waitUntil { list.childCount == 5 }
        // Each avatar's image comes from the server.
        TestServer.waitUntil { (1..4).all { list.getChildAt(it).findViewById<ImageView>(R.id.image_view).drawable != null } }

        // Index 0 is the add cell, so child 3 is the third avatar, which is why the stored link
        // ends in 3.png.
        list.getChildAt(3).performClick()
        TestServer.waitUntil { activity.isFinishing }
        assertEquals(TestServer.server.baseUrl + "avatars/3.png", user.avatarLink)
    }
}
