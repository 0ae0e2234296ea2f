/*
 * A menu entry as ActionDialog returns it; value and label are only other names for id and title.
 */
package app.dialog

import android.graphics.drawable.Drawable

/**
 * One entry of a menu as a dialog hands it back: the item id (also read as value) and its title
 * (also read as label).
 */
data class DialogResult(val id: Int, val title: CharSequence, val icon: Drawable?) {
    val value: Int get() = id
    val label: CharSequence get() = title
}
