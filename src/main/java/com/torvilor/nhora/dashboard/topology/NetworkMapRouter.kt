/*
 * Holds a router's identity for the network map; its name and mode default to empty strings.
 */
package com.torvilor.nhora.dashboard.topology

data class NetworkMapRouter(val modelName: String,
                            val serialNumber: String,
                            val deviceName: String = "",
                            val deviceMode: String = ""
)
