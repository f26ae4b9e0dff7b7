/*
 * Carries one action string, which is "ACTIVATE" unless the caller passes another value.
 */
package com.torvilor.netgearup.seal.services.model

data class ServiceActivateReq(var action : String = "ACTIVATE")
