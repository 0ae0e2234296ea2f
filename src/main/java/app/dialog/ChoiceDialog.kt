/*
 * Wraps a platform AlertDialog list built once at construction, so labels are computed then from
 * items.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context

/** A list of choices; picking one closes the dialog and calls [onItemSelected] with it and its index. */
class ChoiceDialog<T>(
    context: Context,
    private val items: List<T>,
    private val onItemSelected: (T, Int) -> Unit,
    itemText: (T) -> String,
) {
    private val dialog = AlertDialog.Builder(context)
        .setItems(items.map(itemText).toTypedArray()) { _, index -> onItemSelected(items[index], index) }
        .create()

    /**
     * The platform list closes itself after a tap, so the callback needs no dismiss call of its
     * own.
     */
    fun show() = dialog.show()
}
