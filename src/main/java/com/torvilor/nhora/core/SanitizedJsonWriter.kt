/*
 * Gson JsonWriter that writes "***" in place of any string value whose most recent key contains
 * one of NtgrLogger's blacklisted keywords (case-insensitive), unless ProductTypeUtils.isAlpha()
 * is true. Only the String overload of value() is masked.
 */
package com.torvilor.nhora.core

import com.google.gson.stream.JsonWriter
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.ProductTypeUtils

import java.io.Writer

/**
 * SanitizedJsonWriter masks the value in objects based on the key.
 */
internal class SanitizedJsonWriter(writer: Writer) : JsonWriter(writer) {

    /**
     * Holds the key last passed to name(). value() checks it, so each key must be written before
     * its value.
     */
    private var nextName: String = ""

    override fun name(name: String): JsonWriter {
        return super.name(name).also { nextName = name }
    }

    override fun value(value: String?): JsonWriter {
        var newValue = value
        if (!ProductTypeUtils.isAlpha()) {
            val isBlackListed = NtgrLogger.BLACK_LISTED_KEYWORDS.any {
                nextName.contains(it, ignoreCase = true)
            }
            if (isBlackListed) {
                newValue = "***"
            }
        }
        return super.value(newValue)
    }
}
