/*
 * Holds the status filter sent when listing connected devices.
 */
package com.torvilor.nhora.network.chp.cdil

data class Filter(val status: Int)
