/*
 * Sends the whole current text to the channel after each edit, ignoring the before and during
 * callbacks, so collectors receive every new value as a String.
 */
package app.search

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.channels.ProducerScope

class TextStateWatcher(private val state: ProducerScope<String>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        state.trySend(s.toString())
    }
}
