package com.torvilor.nhora.network.chp.model

/**
 * The body sent to set the configuration of a device.
 */
data class Configuration(val configuration: Config)
