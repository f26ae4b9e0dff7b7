/*
 * Lists six features, each paired with the Optimizely feature name string exposed through
 * featureName.
 */
package com.torvilor.netgearup.core.utils.optimizely

//Keep feature Name here optimizely as required
enum class OptimizelyFeatureEnum constructor(val featureName: String) {
    APP_WAIT_FOR_LED("app_waitforled"),
    APP_NO_ETHERNET_SCREEN("app_screen_noethernet"),
    APP_SCREEN_NO_INTERNET("app_screen_nointernet"),
    APP_SKIP_SAVE_CANCEL_PROMPT("app_skipsavecancelprompt"),
    APP_INTERNET_CHECK_WITH_FW("app_internetcheckwithfw"),
    APP_SOFT_BUNDLE("app_soft_bundle_feature")
}
