/*
 * Registers a network service over DNS-SD through NsdManager and reports each result as a boolean
 * to registrationCallback. The class is its own registration listener, so NsdManager's four
 * callbacks arrive here. The registered flag becomes true on onServiceRegistered. It becomes false
 * on unregistration or when register or unregister throw IllegalArgumentException, and
 * isRegistered reads it.
 */
package com.bd.android.connect.networkvisibility.service

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

class NsdServiceHandler(
    private val nsdManager: NsdManager,
    private val registrationCallback: (Boolean) -> Unit,
    private val logger: (String, String) -> Unit
) : ServiceApi, NsdManager.RegistrationListener {

    private var registered: Boolean = false

    companion object {
        private const val TAG = "NsdServiceHandler"
    }

    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo?, errorCode: Int) {
        log("onUnregistrationFailed() info = $serviceInfo errCode = $errorCode")
    }

    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo?) {
        log("onServiceUnregistered() info = $serviceInfo")
        registered = false
        registrationCallback(false)
    }

    override fun onRegistrationFailed(serviceInfo: NsdServiceInfo?, errorCode: Int) {
        log("onRegistrationFailed() info = $serviceInfo errCode = $errorCode")
        // Passes the current flag instead of false, so a failed attempt leaves the reported state
        // as it was.
        registrationCallback(registered)
    }

    override fun onServiceRegistered(serviceInfo: NsdServiceInfo?) {
        log("onServiceRegistered() info = $serviceInfo")
        registered = true
        registrationCallback(true)
    }

    override fun register(serviceInfo: NsdServiceInfo) {
        try {
            // NsdManager throws IllegalArgumentException if this listener is already in use for
            // another registration.
            nsdManager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, this)
        } catch (e: IllegalArgumentException) {
            registered = false
            registrationCallback(false)
        }
    }

    override fun unregister() {
        try {
            // Unregistering with a listener NsdManager does not hold throws
            // IllegalArgumentException, which is reported as not registered.
            nsdManager.unregisterService(this)
        } catch (e: IllegalArgumentException) {
            registered = false
            registrationCallback(false)
        }
    }

    override fun isRegistered(): Boolean {
        return registered
    }

    private fun log(msg: String) {
        logger(TAG, msg)
    }

}
