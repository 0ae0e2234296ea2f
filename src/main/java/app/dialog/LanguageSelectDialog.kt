/*
 * Narrows ListDialog to string codes. The LanguageItem form maps items to their codes and labels
 * each code with the name of the first item having it. It maps the tapped index back to the item.
 */
package app.dialog

import android.content.Context

/** The language list (gender, settings and translate screens): a ListDialog of language codes. */
class LanguageSelectDialog(
    context: Context,
    items: List<String>,
    onItemSelected: (String, Int) -> Unit,
    itemLabel: (String) -> String
) : ListDialog<String>(context, items, onItemSelected, itemLabel) {
    /** The translate screen's form: languages with the names shown; the one tapped goes to onSelect. */
    constructor(context: Context, items: List<LanguageItem>, onSelect: (LanguageItem) -> Unit) :
        this(context, items.map { it.code }, { _, i -> onSelect(items[i]) }, { code -> items.first { it.code == code }.name })

    /**
     * If two items share a code, both rows show the first one's name, but a tap still returns the
     * item at its own index.
     */
    data class LanguageItem(val code: String, val name: String)
}
