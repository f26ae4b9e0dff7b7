@file:JvmName("CommonExt")

package com.torvilor.nhora.util

import com.torvilor.netgearup.core.utils.NtgrLogger

fun Any.tagName(): String {
    // Anonymous classes have an empty simple name, so their tag would be blank.
    return this.javaClass.simpleName
}
fun String.sanitize(): String {
    return NtgrLogger.sanitizeLog(this)
}
