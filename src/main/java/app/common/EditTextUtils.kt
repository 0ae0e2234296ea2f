/*
 * Two ways to follow an EditText's text: a callback attached for the view's whole life, or a cold
 * Flow whose listener exists only while it is collected.
 */
package app.common

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.core.widget.doOnTextChanged
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Calls onChanged with the whole text after each edit. */
fun EditText.bind(onChanged: (String) -> Unit) {
    // A null Editable reaches onChanged as an empty string.
    doAfterTextChanged { onChanged(it?.toString() ?: "") }
}

fun EditText.bindTextChanged(onChanged: (String) -> Unit) = bind(onChanged)

/** Emits the text on each change while collected. */
fun EditText.textChanges(): Flow<CharSequence?> = callbackFlow {
    val watcher = doOnTextChanged { text, _, _, _ -> trySend(text) }
    // Each collection adds its own watcher, so it is removed when that collector stops.
    awaitClose { removeTextChangedListener(watcher) }
}
