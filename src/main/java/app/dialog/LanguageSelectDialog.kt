package app.dialog

import android.content.Context

/** The language list (gender, settings and translate screens): a ListDialog of language codes. */
class LanguageSelectDialog(
    context: Context,
    items: List<String>,
    onItemSelected: (String, Int) -> Unit,
    itemLabel: (String) -> String
) : ListDialog<String>(context, items, onItemSelected, itemLabel) {
    /** The translation dialog's form: items with their code and name; a tap hands the item on. */
    constructor(context: Context, items: List<LanguageItem>, onSelected: (LanguageItem) -> Unit) :
        this(context, items.map { it.code }, { _, index -> onSelected(items[index]) }, { code -> items.first { it.code == code }.name })

    data class LanguageItem(val code: String, val name: String)
}
