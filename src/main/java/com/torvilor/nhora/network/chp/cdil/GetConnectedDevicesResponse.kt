/*
 * Holds the cloud's list of connected devices in cdl.
 */
package com.torvilor.nhora.network.chp.cdil

data class GetConnectedDevicesResponse(val cdl: List<ConnectedDevice>)
