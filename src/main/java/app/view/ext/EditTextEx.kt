/*
 * Extensions for AppCompatEditText. One forwards each text change to a callback as a String. The
 * other focuses the field and puts the cursor at the end.
 */
package app.view.ext

import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatEditText

internal fun AppCompatEditText.setOnTextChange(onTextChange: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Runs during onTextChanged, so the callback gets the updated text.
            onTextChange(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {}
    })
}

internal fun AppCompatEditText.focusAndSelectAll() {
    requestFocus()
    // A single index gives a collapsed cursor after the last character.
    setSelection(this.text.toString().length)
}
