/*
 * Wraps a non-blank email string; make returns null for null, empty or whitespace-only input.
 */
package com.torvilor.nhora.network.chp

import kotlin.jvm.JvmInline

@JvmInline
value class Email private constructor(val value: String) {
    companion object {
        fun make(email: String?): Email? {
            return if (email.isNullOrBlank()) {
                null
            } else {
                Email(email)
            }
        }
    }
}
