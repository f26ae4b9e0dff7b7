/*
 * Wraps a user id string; make returns null for null, empty or blank input.
 */
package com.torvilor.nhora.network.chp

@JvmInline
value class UserId(val value: String) {

    companion object {

        fun make(userId: String?): UserId? {
            if (userId.isNullOrBlank()) {
                return null
            }
            return UserId(userId)
        }
    }
}
