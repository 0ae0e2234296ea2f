/*
 * Builds its entries with MenuUtils.toEntryList as DialogResults. The resource type decides
 * whether resId is the menu itself or a message shown above the fixed R.menu.action_confirm menu.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import app.binding.ListDialogBinding
import app.common.MenuUtils
import app.common.createMenu
import app.resources.R

/**
 * Bottom sheet listing the items of a menu resource. Given a string resource instead, it shows
 * that text over confirm and cancel items. A tap dismisses it and hands the item to onSelect.
 */
class ActionDialog(
    context: Context,
    private val resId: Int,
    private val onSelect: (DialogResult) -> Unit
) : BaseBottomSheetDialog<ListDialogBinding>(context, ListDialogBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getResourceTypeName throws Resources.NotFoundException for an unknown id, so resId must
        // name a real resource.
        val isMenu = context.resources.getResourceTypeName(resId) == "menu"
        binding.titleText.visibility = View.GONE
        if (isMenu) binding.messageText.visibility = View.GONE else binding.messageText.setText(resId)
        // items keeps the same order as the adapter's titles, so the tapped position indexes it
        // directly.
        val items = MenuUtils.toEntryList(context.createMenu(if (isMenu) resId else R.menu.action_confirm))
        binding.listView.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items.map { it.title })
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            dismiss()
            // The sheet is dismissed before onSelect runs, so onSelect can show another dialog
            // without this one still on screen.
            onSelect(items[position])
        }
    }
}
