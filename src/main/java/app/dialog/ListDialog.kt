/*
 * Fills the shared list layout with mapper's labels and hides the title and message. It is open,
 * and LanguageSelectDialog extends it.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import app.binding.ListDialogBinding

/**
 * A list to pick one of [items] from, each shown as [mapper] gives it. A tap closes the dialog
 * and hands the item and its index to [listener].
 */
open class ListDialog<T>(
    context: Context,
    private val items: List<T>,
    private val listener: (T, Int) -> Unit,
    private val mapper: (T) -> String,
) : BaseDialog<ListDialogBinding>(context, ListDialogBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleText.visibility = View.GONE
        binding.messageText.visibility = View.GONE
        // Labels follow items in order, so a row's position is the index into items that the click
        // listener uses.
        binding.listView.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items.map(mapper))
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            dismiss()
            listener(items[position], position)
        }
    }
}
