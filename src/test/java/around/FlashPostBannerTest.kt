/*
 * Starts the chat screen after another user has posted a flash post. It then follows the banner
 * header as it loads, shows the post, scrolls by itself, closes to an icon, reopens, and opens the
 * post list. A second test turns the feature off with a route at the front of the server's list.
 */
package around

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kr.pelvara.FeatureResponse
import kr.pelvara.common.chatting.FlashPostAdapter
import kr.pelvara.common.flashpost.FlashPostActivity
import kr.pelvara.common.flashpost.FlashPostRequest
import kr.pelvara.common.gender.Gender
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AlririxServer
import server.TestServer

/** The chat screen's flash-post banner: the posts in an endless, self-scrolling pager; close, reopen, "more". */
@RunWith(RobolectricTestRunner::class)
class FlashPostBannerTest {
    private val server = TestServer.server
    /**
     * The route the feature-off test adds; it is removed after each test.
     */
    private var featureOff: AlririxServer.Route? = null

    @After
    fun close() {
        featureOff?.let { server.routes.remove(it) }
        closeChats()
    }

    @Test
    fun bannerShowsPostsScrollsClosesReopensAndOpensMore() {
        val poster = server.addUser("Poster", Gender.FEMALE, 100)
        // Posted before the screen starts, so the post is among the banner's posts.
        assertEquals(200, TestServer.post(poster, "api/v1/flashposts", FlashPostRequest("Hello from the banner", 20)))
        deviceUser("banner-device")
        val activity = startChat().get()
        val header = activity.layoutBinding.pagerHeader
        waitUntil("posts in the banner") { header.root.visibility == View.VISIBLE && header.pager.adapter is FlashPostAdapter }
        // The item count is Int.MAX_VALUE, which lets the pager keep scrolling with no end.
        assertEquals(Int.MAX_VALUE, header.pager.adapter!!.itemCount)
        // The pager's first child is the RecyclerView that holds its pages.
        val rows = header.pager.getChildAt(0) as RecyclerView
        waitUntil("post shown") {
            (rows.findViewHolderForAdapterPosition(header.pager.currentItem) as? FlashPostAdapter.FlashPostViewHolder)
                ?.binding?.titleText?.text?.toString() == "Hello from the banner"
        }
        val first = header.pager.currentItem
        // Any later item proves the banner scrolled by itself.
        waitUntil("banner scrolled on") { header.pager.currentItem > first }

        // firstImage closes the banner and brings up iconImage, which reopens it.
        header.firstImage.performClick()
        waitUntil("banner closed") { header.root.visibility == View.GONE && activity.layoutBinding.iconImage.visibility == View.VISIBLE }
        activity.layoutBinding.iconImage.performClick()
        waitUntil("banner reopened") { header.root.visibility == View.VISIBLE && activity.layoutBinding.iconImage.visibility == View.GONE }

        // secondImage opens FlashPostActivity.
        header.secondImage.performClick()
        assertEquals(FlashPostActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun bannerStaysHiddenWhenTheFeatureIsOff() {
        var asked = false
        // flashPost = false turns the banner off, while the other features stay on.
        featureOff = AlririxServer.Route("GET", Regex("/api/v1/properties/feature")) { _, _, _ ->
            asked = true
            server.json(200, FeatureResponse(useMap = true, useGallaRen = true, flashPost = false))
        }.also { server.routes.add(0, it) }
        deviceUser("banner-off-device")
        val activity = startChat().get()
        waitUntil("feature asked") { asked }
        // One more looper pass after the answer, so the screen has handled it.
        waitUntil { true }
        assertEquals(View.GONE, activity.layoutBinding.pagerHeader.root.visibility)
        // No adapter was set, so the banner never loaded posts.
        assertNull(activity.layoutBinding.pagerHeader.pager.adapter)
    }
}
