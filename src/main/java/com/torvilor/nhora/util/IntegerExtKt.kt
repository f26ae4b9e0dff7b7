/*
 * Only 0 maps to false; any other Int, negatives included, is true.
 */
package com.torvilor.nhora.util

fun Int.toBoolean() = when (this) {
    0 -> false
    else -> true
}
