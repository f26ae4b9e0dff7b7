/*
 * Registers, unregisters and reports the state of a network service.
 */
package com.bd.android.connect.networkvisibility.service

import android.net.nsd.NsdServiceInfo

interface ServiceApi {

    fun register(serviceInfo: NsdServiceInfo)

    fun unregister()

    fun isRegistered(): Boolean

}
