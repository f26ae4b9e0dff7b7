/*
 * Gives a receiver's simple class name as a tag and sanitizes log text through NtgrLogger, as
 * extensions, as object members and as a Java-named top-level function.
 */
package com.torvilor.nhora.util

import com.torvilor.netgearup.core.utils.NtgrLogger

fun Any.tagName(): String {
    return this.javaClass.simpleName
}
fun String.sanitize(): String {
    return NtgrLogger.sanitizeLog(this)
}

/**
 * Lets callers write CommonExt.tagName(x) and CommonExt.sanitize(s).
 */
object CommonExt {
    fun tagName(any: Any): String = any.tagName()
    fun sanitize(msg: String): String = msg.sanitize()
}

@JvmName("tagNameOf")
fun tagName(any: Any): String = any.tagName()
