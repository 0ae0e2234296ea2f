/*
 * Formats point counts with the device locale's grouping and converts dp to pixels with the system
 * display density.
 */
package app.common

import android.content.res.Resources
import java.text.NumberFormat
import kotlin.math.roundToInt

object PointFormatter {
    /** Points with grouping separators, for example 12,300. */
    @JvmStatic
    fun format(points: Number): String = NumberFormat.getNumberInstance().format(points)

    /**
     * For example, 10 dp at density 2.75 is 27.5, which roundToInt turns into 28 px.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    fun toPx(dp: Int): Int = dpToPx(dp)
}

fun dpToPx(dp: Int): Int = PointFormatter.dpToPx(dp)
