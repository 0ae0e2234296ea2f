@file:JvmName("ViewExtensions")

package app.common

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.view.children
import androidx.core.view.descendants
import app.referrer.App
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/**
 * Each click emits Unit. trySend never suspends the click callback, so a click is dropped when the
 * buffer is full. Closing the flow clears the listener, and a second collector replaces the first
 * one's listener.
 */
fun View.clicksFlow() = callbackFlow {
    setOnClickListener {
        trySend(Unit)
    }
    awaitClose {
        setOnClickListener(null)
    }
}

// Each direct child, then, for a ViewGroup child, the views under it
fun ViewGroup.descendantViews(): Sequence<View> = this.children.flatMap {
    // Every view under this group is emitted once, each group before the views it holds.
    if (it is ViewGroup) sequenceOf(it) + it.descendants else sequenceOf(it)
}

fun hideKeyboard(view: View?) {
    // A null view means there is nothing to hide.
    if (view == null) return

    val context = App.context

    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * 화면의 높이를 가져오는 확장 함수입니다.
 * 상태바와 네비게이션 바의 높이를 제외한 실제 화면 높이를 반환합니다.
 */
fun Context.screenHeight(): Int {
    // Example: bounds height 2400 with a top inset of 80 and a bottom inset of 48 gives 2272.
    val screenHeight: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val windowMetrics = windowManager.currentWindowMetrics
        val windowInsets = windowMetrics.windowInsets
        val insets = windowInsets.getInsets(WindowInsets.Type.systemBars())

        // 전체 화면 높이에서 시스템 바 (상태바, 네비게이션 바) 높이를 제외
        windowMetrics.bounds.height() - insets.bottom - insets.top
    } else {
        val displayMetrics = this.resources.displayMetrics
        // 이 API는 시스템 바를 제외한 높이를 반환하지 않을 수 있으므로, 주의가 필요합니다.
        displayMetrics.heightPixels
    }

    return screenHeight
}

fun Context.screenWidth(): Int {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display: Display?
    val metrics = DisplayMetrics()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // If the context has no display, metrics stays at its defaults and 0 is returned.
        display = this.display
        display?.getRealMetrics(metrics)
    } else {
        display = wm.defaultDisplay
        display.getRealMetrics(metrics)
    }
    return metrics.widthPixels
}


/**
 * delay is in milliseconds and goes straight to postDelayed.
 */
fun View.showKeyboard(delay: Long = 100) {
    // 뷰가 화면에 렌더링될 시간을 벌기 위해 약간의 지연 후 실행
    this.postDelayed({
        // 해당 View가 포커스를 가진 후 키보드를 표시합니다.
        this.requestFocus()
        val imm = App.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // 키보드를 명시적으로 표시 요청
        imm.showSoftInput(this, 0)
    }, delay)
}

fun getScreenWidth(context: Context) = context.screenWidth()
