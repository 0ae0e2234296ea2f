package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import app.binding.ListDialogBinding

/**
 * Bottom sheet listing items by itemLabel. A tap dismisses it and hands the item and its index to
 * onItemSelected.
 */
class LanguageSelectDialog(
    context: Context,
    private val items: List<String>,
    private val onItemSelected: (String, Int) -> Unit,
    private val itemLabel: (String) -> String
) : BaseBottomSheetDialog<ListDialogBinding>(context, ListDialogBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleText.visibility = View.GONE
        binding.messageText.visibility = View.GONE
        binding.listView.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items.map(itemLabel))
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            dismiss()
            onItemSelected(items[position], position)
        }
    }
}
