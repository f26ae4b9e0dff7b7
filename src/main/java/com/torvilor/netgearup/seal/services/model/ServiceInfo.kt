/*
 * Pairs a version string with four boolean state flags: installed, running, active and enabled.
 */
package com.torvilor.netgearup.seal.services.model

data class ServiceInfo(var installed: Boolean, var version: String, var running: Boolean, var active: Boolean, var enabled: Boolean)
