/*
 * Two-state access status with case-insensitive parsing from strings.
 */
package com.torvilor.nhora.network.soap.responses

enum class InternetAccessStatus(val value: String) {
    ALLOW("Allow"),
    BLOCK("Block");

    companion object {
        fun from(value: String?): InternetAccessStatus? {
            // Compares the uppercased input with constant names; null or unmatched input returns
            // null.
            return values().find { it.name == value?.uppercase() }
        }
    }
}
