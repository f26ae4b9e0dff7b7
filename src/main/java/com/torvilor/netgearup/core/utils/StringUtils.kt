package com.torvilor.netgearup.core.utils

import java.util.regex.Pattern

fun splitStringRanges(str: String, maxLength: Int): List<IntRange> {
    return splitStringRanges(str, maxLength, "\n")
}

/**
 * Splits the given String into A IntRange or IntRange list.
 * Preserves the deliminator as part of the lines in the ranges.
 * @param str A input string which is required to be split
 * @param maxLength Max limit factor. If that factor reaches, split will occur.
 * @param deliminator String Tokenizer (Usually \n)
 * @return List<IntRange> A list of IntRange. Or A single IntRange if that is sufficient.
 */
fun splitStringRanges(str: String, maxLength: Int, deliminator: String): List<IntRange> {
    // One range covers short input; for "" it is the empty range 0..-1.
    if (str.length <= maxLength) {
        return listOf(IntRange(0, str.length - 1))
    }
    val list = mutableListOf<IntRange>()
    var i = 0
    var j = -1
    // Ranges end on a delimiter: "ab\ncd\nef" with maxLength 4 gives 0..2, 3..5, 6..7.
    do {
        val k = j
        j = str.indexOf(deliminator, k + 1)
        if (j < 0) {
            if (k >= i) {
                list.add(IntRange(i, k))
                i = k + 1
            }
            if (i < str.length) {
                list.add(IntRange(i, str.length - 1))
            }
        } else if (j - i > maxLength) {
            // Cut at the previous delimiter; without one, cut here even past maxLength.
            if (k >= i) {
                list.add(IntRange(i, k))
                i = k + 1
            } else {
                list.add(IntRange(i, j))
                i = j + 1
            }
        }
    } while (j != -1)
    return list
}

fun checkIfKeyExists(source: String, key: String): Boolean {
    // Colons are removed from key; the match is literal, case-insensitive and allows whitespace
    // before ":".
    val regex = "(?i)" + Pattern.quote(if (key.contains(":")) key.replace(":", "") else key) + "\\s*:"
    val pattern: Pattern = Pattern.compile(regex)
    val matcher = pattern.matcher(source)
    return matcher.find()
}
