/*
 * Callback pair signalling success or failure of a configuration step.
 */
package com.torvilor.nhora.onboarding.checkInternet.ppoe

interface ConfigurationResponseInterface {
    fun handleConfigurationSuccessResponse()
    fun handleConfigurationFailureResponse()

}
