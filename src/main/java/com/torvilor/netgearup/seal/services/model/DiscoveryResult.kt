package com.torvilor.netgearup.seal.services.model

/**
 * A service found for the router, with the web app that serves it and the title shown for it.
 */
data class DiscoveryResult(val name: String, val app: App, var title: String? = null) {

    /**
     * The web app: its version, whether it can be installed here, and a download address that
     * replaces the regular one while testing (blank when unused).
     */
    data class App(val version: String, val installable: Boolean, private val testDownloadUrl: String? = null) {
        fun getDownloadUrlForTest(): String = testDownloadUrl ?: ""
    }
}
