/*
 * Starts the launcher activity against the test server with native graphics, so views are measured
 * and drawn as on a device. It pumps the main looper until the loading ticker shows text, then
 * prints every visible text on the screen and on any dialog over it. Finally it draws both into
 * one bitmap and saves it as a PNG.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.robinhood.ticker.TickerView
import kr.pelvara.common.chatting.ChattingActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import server.TestServer
import java.io.File

/**
 * The app's start (README "Start"): the server replacement, then the launcher as the device shows
 * it. Prints the texts on screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Reading server starts it and points the app at it, before the activity is built.
        println("Server replacement at ${TestServer.server.baseUrl}")
        val activity = Robolectric.buildActivity(ChattingActivity::class.java).setup().get()
        val ticker = activity.layoutBinding.loadingTicker
        // At most 100 rounds of 50 ms, about 5 seconds, for the ticker to get text.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (!ticker.text.isNullOrEmpty()) break
            Thread.sleep(50)
        }
        // One more idle runs work posted after the ticker filled in.
        ShadowLooper.idleMainLooper()

        // The screen, and over it the dialog the start opens (if any).
        val roots = listOfNotNull(activity.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
        println("Texts on screen:")
        roots.forEach { printTexts(it) }
        // The bitmap takes the screen's size; the dialog's root is drawn over it on the same
        // canvas.
        val bitmap = Bitmap.createBitmap(roots[0].width, roots[0].height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        roots.forEach { it.draw(canvas) }
        // PNG is lossless, so the quality of 100 has no effect.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/start.png")
    }

    /**
     * Walks the view tree depth first, skipping any view not shown. A TextView with empty text
     * prints its hint, blank results print nothing, and a ViewGroup recurses into its children.
     */
    private fun printTexts(view: View) {
        if (!view.isShown) return
        when (view) {
            is TextView -> view.text.ifEmpty { view.hint }?.takeIf { it.isNotBlank() }?.let { println("  $it") }
            is TickerView -> view.text.takeIf { it.isNotBlank() }?.let { println("  $it") }
            is ViewGroup -> for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }
    }
}
