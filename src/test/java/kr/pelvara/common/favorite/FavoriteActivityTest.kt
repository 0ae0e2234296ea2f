/*
 * Checks the favorites screen against TestServer: users and a match are seeded on the server, the
 * activity is built, and waitUntil polls the UI. One test covers paging, a favorite's profile
 * sheet and the recent tab. The other checks that recreating the screen restores its two tab
 * fragments rather than adding more.
 */
package kr.pelvara.common.favorite

import androidx.core.view.isVisible
import app.dialog.ProfileDialog
import app.resources.R
import kr.pelvara.common.chatting.http.ConnectForm
import kr.pelvara.common.gender.Gender
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import room.waitForDialog
import server.TestServer
import server.TestServer.waitUntil

@RunWith(RobolectricTestRunner::class)
class FavoriteActivityTest {
    @Test
    fun showsMyFavoritesPageByPageAndRecentMatches() {
        val server = TestServer.server
        val me = TestServer.appUser().apply { nickname = "Ara" }
        // Twelve favorites, each keyed by a new user's id; twelve is more than a page of ten, so a
        // second load is needed.
        repeat(12) { me.favorites[server.addUser("Fav$it", Gender.FEMALE).id] = server.nextId() }
        TestServer.post(server.addUser("Recent", Gender.FEMALE), "api/v3/connect", ConnectForm("FEMALE", "MALE"))
        // The two connect forms are mirrored, and the recent tab's single row later shows that the
        // server paired these two users.
        TestServer.post(me, "api/v3/connect", ConnectForm("MALE", "FEMALE"))

        val activity = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
        val favorites = activity.supportFragmentManager.fragments.filterIsInstance<FavoriteFragment>().single()
        // Ten on the first page, the other two once the list is scrolled to its end.
        val list = favorites.binding.listView
        waitUntil { list.adapter?.itemCount == 10 }
        // Scrolling 10,000 pixels down reaches the list's end, which starts loading the rest.
        list.scrollBy(0, 10_000)
        waitUntil { list.adapter?.itemCount == 12 }
        waitUntil { activity.binding.adLayout.childCount == 1 }

        // A favourite's sheet has no star, call or message button; report and block stay.
        list.getChildAt(0).performClick()
        val profile = waitForDialog(ProfileDialog::class.java).binding
        assertEquals(listOf(false, false, false, true, true),
            listOf(profile.imageViewFavorite, profile.buttonCall, profile.buttonPost, profile.buttonReport, profile.buttonMore).map { it.isVisible })

        activity.binding.bottomNavigation.selectedItemId = R.id.navigationRecent
        waitUntil {
            // singleOrNull and bindingOrNull keep the poll going while the recent fragment, or its
            // view, does not exist yet.
            val recent = activity.supportFragmentManager.fragments.filterIsInstance<RecentFragment>().singleOrNull()
            recent?.bindingOrNull?.recyclerView?.adapter?.itemCount == 1
        }
        // Changing tabs hides the favorites fragment instead of removing it.
        assertEquals(true, favorites.isHidden)
    }

    @Test
    fun recreatedScreenHasOneFragmentPerTab() {
        TestServer.appUser()
        val screen = Robolectric.buildActivity(FavoriteActivity::class.java).setup()
        screen.get().binding.bottomNavigation.selectedItemId = R.id.navigationRecent
        screen.recreate()
        waitUntil { screen.get().supportFragmentManager.fragments.any { it is RecentFragment && it.isVisible } }
        val fragments = screen.get().supportFragmentManager.fragments
        assertEquals(1, fragments.count { it is FavoriteFragment && it.isHidden })
        assertEquals(1, fragments.count { it is RecentFragment && !it.isHidden })
        // A total of two means the restored fragments were not joined by new ones.
        assertEquals(2, fragments.count { it is FavoriteFragment || it is RecentFragment })
    }
}
