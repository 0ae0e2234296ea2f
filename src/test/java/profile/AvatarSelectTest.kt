package profile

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

        list.getChildAt(3).performClick()
        TestServer.waitUntil { activity.isFinishing }
        assertEquals("https://assets.example/avatars/3.png", user.avatarLink)
    }
}
