package kr.pelvara.common.favorite

import app.resources.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.ScreensRoutes.Favorite
import test.support.ScreensServer

@RunWith(RobolectricTestRunner::class)
class FavoriteActivityTest {
    @Test
    fun showsMyFavoritesPageByPageAndRecentMatches() {
        val server = ScreensServer.server
        val me = ScreensServer.signIn("Ara")
        repeat(12) { server.screens.favorites += Favorite(100L + it, me.id, server.addUser("Fav$it", "FEMALE").id) }
        server.screens.addMatch(me, server.addUser("Recent", "FEMALE"))

        val activity = Robolectric.buildActivity(FavoriteActivity::class.java).setup().get()
        val favorites = activity.supportFragmentManager.fragments.filterIsInstance<FavoriteFragment>().single()
        // Ten on the first page, the other two once the list is scrolled to its end.
        val list = favorites.binding.listView
        ScreensServer.waitFor { list.adapter?.itemCount == 10 }
        list.scrollBy(0, 10_000)
        ScreensServer.waitFor { list.adapter?.itemCount == 12 }
        ScreensServer.waitFor { activity.binding.adLayout.childCount == 1 }

        activity.binding.bottomNavigation.selectedItemId = R.id.navigationRecent
        ScreensServer.waitFor {
            val recent = activity.supportFragmentManager.fragments.filterIsInstance<RecentFragment>().singleOrNull()
            recent?.bindingOrNull?.recyclerView?.adapter?.itemCount == 1
        }
        assertEquals(true, favorites.isHidden)
    }
}
