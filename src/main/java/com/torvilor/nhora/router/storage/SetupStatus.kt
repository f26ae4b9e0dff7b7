/*
 * Maps setup states to integer codes and back, with NONE as the fallback.
 */
package com.torvilor.nhora.router.storage

import kotlin.jvm.JvmStatic

enum class SetupStatus(var status: Int) {
    NEW(2),
    INPROGRESS(3),
    COMPLETED(5),
    NONE(0);

    companion object {
        @JvmStatic
        fun from(status: Int): SetupStatus = when (status) {
            2 -> NEW
            3 -> INPROGRESS
            5 -> COMPLETED
            else -> NONE
        }
    }
}
