package translatedialog

import android.content.Context
import app.dialog.ListDialog

/** Lists the languages by name; a tap closes it and hands the language to onSelect. */
class LanguageSelectDialog(context: Context, items: List<LanguageItem>, onSelect: (LanguageItem) -> Unit) {
    private val dialog = ListDialog(context, items, { item, _ -> onSelect(item) }, LanguageItem::name)

    fun show() = dialog.show()

    data class LanguageItem(val code: String, val name: String)
}
