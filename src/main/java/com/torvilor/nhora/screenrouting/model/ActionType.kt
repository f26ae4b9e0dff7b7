/*
 * Names three action kinds by their strings push, present and dismiss.
 */
package com.torvilor.nhora.screenrouting.model

enum class ActionType(val value: String) {
    PUSH("push"),
    PRESENT("present"),
    DISMISS("dismiss")
}
