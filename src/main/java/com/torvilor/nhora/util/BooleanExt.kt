package com.torvilor.nhora.util

/**
 * Convert boolean value to integer,returns 1 if true 0 otherwise
 */
fun Boolean.toInt() = if (this) 1 else 0
