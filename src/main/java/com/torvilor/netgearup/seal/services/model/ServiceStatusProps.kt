/*
 * Pairs an enabled flag with a custom value of any non-null type.
 */
package com.torvilor.netgearup.seal.services.model

data class ServiceStatusProps(var enabled: Boolean, var custom: Any)
