package com.torvilor.netgearup.seal.services.model

/**
 * A service found for the router, with the web app that serves it and the title shown for it.
 * Fields are var: the cloud API's Gson skips final fields.
 */
data class DiscoveryResult(var name: String, var app: App, var title: String? = null) {

    /**
     * The web app: its version, whether it can be installed here, and a download address that
     * replaces the regular one while testing (blank when unused).
     */
    data class App(var version: String, var installable: Boolean, private var testDownloadUrl: String? = null) {
        fun getDownloadUrlForTest(): String = testDownloadUrl ?: ""
    }
}
