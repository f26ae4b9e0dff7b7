/*
 * Maps router connection codes to named states.
 */
package com.torvilor.nhora.router.storage

enum class ConnectionStatus(val status: Int) {
    CONNECTING(2),
    CONNECTED(5),
    NONE(0);

    companion object {
        @JvmStatic
        fun from(status: Int): ConnectionStatus = when (status) {
            5 -> {
                CONNECTED
            }

            2 -> {
                CONNECTING
            }

            else -> NONE
        }
    }
}
