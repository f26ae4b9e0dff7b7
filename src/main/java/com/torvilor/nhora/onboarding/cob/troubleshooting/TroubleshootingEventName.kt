/*
 * Supplies string names for troubleshooting events. Most names equal the simple class name of a
 * network API worker, so each of those names is exactly the worker's class name. The last two are
 * fixed literals for conditions that have no worker class.
 */
package com.torvilor.nhora.onboarding.cob.troubleshooting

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
     * These are vals rather than const because simpleName is computed at runtime, when the object
     * is first accessed.
     */
    val SET_USER_DATA: String = SetUserDataApiWorker::class.java.simpleName
    val REGISTER_FOR_PUSH: String = RegisterForPushApiWorker::class.java.simpleName
    val CHECK: String = CheckApiWorker::class.java.simpleName
    val CAPABILITIES: String = CapabilitiesApiWorker::class.java.simpleName
    val REGISTRATION: String = RegistrationApiWorker::class.java.simpleName
    val GET_REMOTE_CONFIGURATION: String = GetRemoteConfigApiWorker::class.java.simpleName
    val POST_REMOTE_CONFIGURATION: String = PostRemoteConfigApiWorker::class.java.simpleName
    val REMOTE_CONFIGURATION_STATUS: String = RemoteConfigurationStatusApiWorker::class.java.simpleName
    /**
     * Literal names with no matching worker class. Unlike the values above, they do not depend on
     * any class name.
     */
    val NO_INTERNET_CONNECTION = "NoInternetConnection"
    val SAME_WIFI_WARNING = "SameWiFi"
}
