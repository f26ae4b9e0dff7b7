/*
 * Adds an EditText helper that passes the full text, as a String, to a callback after each edit;
 * the other two watcher hooks do nothing.
 */
@file:JvmName("EditTextExtensionsKt")

package com.torvilor.nhora.ui.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.onChange(cb: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            cb(s.toString())
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}
