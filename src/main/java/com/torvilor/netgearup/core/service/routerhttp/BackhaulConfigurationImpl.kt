/*
 * Passes the backhaul request on to the application object.
 */
package com.torvilor.netgearup.core.service.routerhttp

import com.torvilor.netgearup.core.app.NetgearUpApp

class BackhaulConfigurationImpl : BackhaulConfiguration {
    override fun configureNetworkForWifiBackhaul() {
        val app = NetgearUpApp.getContext().applicationContext
        // When the application context is not a NetgearUpApp, nothing is configured and no error
        // is raised.
        if(app is NetgearUpApp){
            app.configureNetworkForWifiBackhaul()
        }
    }

}
