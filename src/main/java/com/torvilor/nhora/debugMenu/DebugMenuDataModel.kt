/*
 * Holds one snapshot of debug-menu settings; only endpoint and the flag map must be given.
 */
package com.torvilor.nhora.debugMenu

data class DebugMenuDataModel (
    val endpoint:String?,
    val optimizelyPairs: Map<String, Boolean>,
    val postDelay: Int? = 0,
    val ignoreFWUpdate: Boolean = false,
    val ignoreStatusEvents: Boolean = false,
    val enableSoapHttp: Boolean = false,
)
