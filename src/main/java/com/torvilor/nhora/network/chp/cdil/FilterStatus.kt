package com.torvilor.nhora.network.chp.cdil

/**
 * Which connected devices to list; sent as its ordinal.
 */
enum class FilterStatus {
    ALL
}
