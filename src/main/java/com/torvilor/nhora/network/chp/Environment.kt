package com.torvilor.nhora.network.chp

/**
 * # Environment
 *
 * Defines the available backend server environments for the application.
 * Each environment is associated with a specific properties file that contains
 * configuration values such as the host URL, API keys, and timeout settings.
 *
 * This enum is used to switch between different deployment targets like
 * development, staging, and production.
 */
enum class Environment(val filename: String) {
    /**
     * Each filename is opened from the chp-env-properties asset folder by
     * ChpRetrofitUtil.setConfig.
     */
    PROD("prod.properties"),
    QA("qa.properties"),
    STAGING("staging.properties"),
    DEV("dev.properties"),
    /**
     * With MOCK active, getHost returns mockFallbackHost for calls that are not mockable.
     */
    MOCK("mock.properties"),
    EMULATOR("emulator.properties");


    /**
     * Returns the name of the enum variant.
     */
    override fun toString(): String {
        return name
    }
}
