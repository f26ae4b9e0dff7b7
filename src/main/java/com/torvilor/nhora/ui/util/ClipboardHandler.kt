/*
 * Copies text to the clipboard under a label, hiding the platform mechanism.
 */
package com.torvilor.nhora.ui.util

interface ClipboardHandler {
    fun copyToClipboard(label: String, text: String)
}
