package com.torvilor.nhora.terms

import com.torvilor.netgearup.core.utils.ValHelper

/**
 * The legal documents the app shows, each with its page on the cloud and its copy bundled in the
 * app's assets (used when there is no internet).
 */
object TermsValues {

    enum class Type(private val page: String) {
        TERMS("terms"),
        PRIVACY("privacy"),
        DATA_PRIVACY("dataprivacy"),
        OPEN_SRC("opensource"),
        OPEN_KB("kb");

        fun getDefaultUrl(): String = ValHelper.getInstance().valGetUBU() + "legal/" + page

        fun getLocal(): String = "file:///android_asset/legal/$page.html"
    }
}
