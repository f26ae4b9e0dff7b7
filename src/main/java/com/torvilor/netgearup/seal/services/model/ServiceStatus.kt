/*
 * Names a service and holds its version with running, active and enabled flags.
 */
package com.torvilor.netgearup.seal.services.model

data class ServiceStatus(var service: String, var version: String, var running: Boolean, var active: Boolean, var enabled: Boolean)
