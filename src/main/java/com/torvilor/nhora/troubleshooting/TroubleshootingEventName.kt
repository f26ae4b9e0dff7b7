/*
 * Gathers string identifiers for troubleshooting events. Most are the simple class names of the
 * network API workers, read at runtime through simpleName, and two are literal names for
 * conditions that have no worker.
 */
package com.torvilor.nhora.troubleshooting

import com.torvilor.nhora.network.chp.CapabilitiesApiWorker
import com.torvilor.nhora.network.chp.CheckApiWorker
import com.torvilor.nhora.network.chp.GetRemoteConfigApiWorker
import com.torvilor.nhora.network.chp.PostRemoteConfigApiWorker
import com.torvilor.nhora.network.chp.RegisterForPushApiWorker
import com.torvilor.nhora.network.chp.RegistrationApiWorker
import com.torvilor.nhora.network.chp.RemoteConfigurationStatusApiWorker
import com.torvilor.nhora.network.chp.SetUserDataApiWorker

object TroubleshootingEventName {
    /**
     * simpleName follows the worker class name, so renaming a worker class changes the value
     * reported here.
     */
    val SET_USER_DATA = SetUserDataApiWorker::class.java.simpleName
    val REGISTER_FOR_PUSH = RegisterForPushApiWorker::class.java.simpleName
    val CHECK = CheckApiWorker::class.java.simpleName
    val CAPABILITIES = CapabilitiesApiWorker::class.java.simpleName
    val REGISTRATION = RegistrationApiWorker::class.java.simpleName
    val GET_REMOTE_CONFIGURATION = GetRemoteConfigApiWorker::class.java.simpleName
    val POST_REMOTE_CONFIGURATION = PostRemoteConfigApiWorker::class.java.simpleName
    val REMOTE_CONFIGURATION_STATUS = RemoteConfigurationStatusApiWorker::class.java.simpleName

    /**
     * Plain literals, unaffected by any class rename.
     */
    val NO_INTERNET_CONNECTION = "NoInternetConnection"
    val SAME_WIFI_WARNING = "SameWiFi"
}
