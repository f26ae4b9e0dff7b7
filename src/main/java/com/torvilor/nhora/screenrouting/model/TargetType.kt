/*
 * Enumerates three target types, each carrying a lowercase string value.
 */
package com.torvilor.nhora.screenrouting.model

enum class TargetType(val value: String) {
    SCREEN("screen"),
    NAVIGATION("navigation"),
    NONE("none")
}
