package com.torvilor.netgearup.config.model

/**
 * The mobile config the app runs with: the routers from the config file (every entry, and those
 * this build supports) and the delays and timeouts of the router steps, in milliseconds.
 * initialized is 1 once a loaded config has replaced the default one.
 */
class ConfigModel {
    var initialized: Int = 0

    var supportedRouters: ArrayList<SupportedRouter>? = null
    var allSupportedRouters: ArrayList<SupportedRouter>? = null

    /** Terms accepted at a lower version are asked again. */
    var termsAndConditionVersion: Int = 1

    var soapRequestTimeout: Int = 30000
    var soapRequestConfigFinishedTimeout: Int = 60000
    var resetPollingDelay: Int = 5000
    var showInstructionTimeout: Int = 10000
    var setPPPoEDelay: Int = 60000
    var setStaticIPDelay: Int = 60000
    var setPPtpDelay: Int = 60000
    var setDHCPDelay: Int = 60000
    var setBlankStateWaitTime: Int = 5000
    var setCurrentSatelliteAPIDelay: Int = 5000
    var rebootDelay: Int = 120000
    var lteFwUpdateRebootDelay: Int = 300000
    var factoryResetDelay: Int = 180000
    var lwaTimeout: Int = 30000
    var finishPullToRefreshLoaderForceFully: Int = 30000
    var ooklaSpeedTestDelay: Int = 5000
    var getVoiceControlStatusPollingInterval: Int = 5000
    var wifiDetectionFailedTimeout: Int = 60000
    var internetCheckVlanDetectAndApplyByIDDelay: Int = 30000
    var internetCheckVlanDetectAndApplyByIDDelayRetry: Int = 10000
    var detectRouterAfterWifiJoinDelay: Int = 5000
    var checkFirmwareUpdateTimeout: Int = 60000
    var checkInternetTimeout: Long = 10000
}
