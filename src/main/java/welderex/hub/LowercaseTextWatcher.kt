/*
 * Text watcher that sends the full text, lowercased, to a callback on every change; a null text
 * arrives as "null".
 */
package welderex.hub

import android.text.Editable
import android.text.TextWatcher

class LowercaseTextWatcher(val onTextChange: (String) -> Unit) : TextWatcher {
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChange.invoke("$text".lowercase())
    }
    override fun afterTextChanged(editable: Editable?) {
    }
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
