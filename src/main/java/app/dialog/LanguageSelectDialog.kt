package app.dialog

import android.content.Context

/** The language list (gender, settings and translate screens): a ListDialog of language codes. */
class LanguageSelectDialog(
    context: Context,
    items: List<String>,
    onItemSelected: (String, Int) -> Unit,
    itemLabel: (String) -> String
) : ListDialog<String>(context, items, onItemSelected, itemLabel)
