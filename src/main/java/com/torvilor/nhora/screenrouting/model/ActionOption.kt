/*
 * Lists the options an action may carry, each with a string value.
 */
package com.torvilor.nhora.screenrouting.model

enum class ActionOption(val value: String) {
    DISPOSE("dispose"),
    NONE("none"),
    CLEARTOP("clearTop");

    companion object {
        /**
         * Scans constants in declaration order for an exact, case-sensitive match, so clearTop
         * gives CLEARTOP while cleartop, null or unknown text gives null.
         */
        fun from(value: String?): ActionOption? {
            for (item in values()) {
                if (item.value == value) {
                    return item
                }
            }
            return null
        }
    }
}
