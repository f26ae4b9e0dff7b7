/*
 * Extension helpers that check text against length bounds and character lists, parse numbers
 * without throwing, split leftover text into base-plus-mark units, and format string lists for
 * display.
 */
package com.torvilor.nhora.util

import android.text.TextUtils
import com.torvilor.netgearup.R
import com.torvilor.nhora.ui.util.AndroidResourceProvider

fun String.isTooLong(size: Int): Boolean = this.length > size
fun String.isTooShort(size: Int): Boolean = this.length < size
fun String.containsUnsupportedChar(charSet: List<Char>): Boolean = this.toCharArray().any { charSet.contains(it) }

fun String.extractUnsupportedChar(charSet: List<Char>): List<Char> {
    val result = mutableListOf<Char>()

    this.toCharArray().map {
        if (charSet.contains(it)) {
            result.add(it)
        }
    }

    return result
}

/**
 * Any parse failure yields -1.0, so a real "-1" input cannot be told apart from invalid text.
 */
fun String.parseDouble(): Double = try {
    this.toDouble()
} catch (e: Exception) {
    -1.0
}

fun String.findAllUnsupportedChars(regex: String): List<String> {
    // Regex for finding unsupported unicodes (combining diacritical marks)
    // \P{M} matches any character but not a diacritic
    // \p{M}*+ matches optional diacritics that follow
    val combiningChar = Regex(pattern = "\\P{M}\\p{M}*+")
    // Characters matching the caller's pattern are removed first; an "e" followed by a combining
    // accent then stays one element.
    val filteredPass = this.replace(Regex(regex), "")
    return combiningChar.findAll(filteredPass).map { it.value }.toList()
}

fun List<String>.replaceSpace(res: AndroidResourceProvider): List<String> {
    val list = mutableListOf<String>()
    this.forEach {
        val temp = when {
            it == " " -> res.getString(R.string.blank_space)
            else -> it
        }
        list.add(temp)
    }
    return list
}

fun List<String>.joinBySpace(): String {
    // toSet drops duplicates but keeps first-seen order; an empty list gives an empty string.
    return this.toSet()?.let { TextUtils.join(" ", it) } ?: ""
}
