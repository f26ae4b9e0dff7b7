package com.torvilor.nhora.terms

import com.torvilor.netgearup.core.utils.ValHelper

/**
 * The legal documents the app shows, each with its page on the cloud and its copy bundled in the
 * app's assets (used when there is no internet): the copies TermsConditionsHelper.getLoadLocalData
 * names for the older flow.
 */
object TermsValues {

    enum class Type(private val page: String, private val localDoc: String) {
        TERMS("terms", "tnc"),
        PRIVACY("privacy", "privacy"),
        DATA_PRIVACY("dataprivacy", "analytics"),
        OPEN_SRC("opensource", "open_source_license"),
        OPEN_KB("kb", "kb");

        fun getDefaultUrl(): String = ValHelper.getInstance().valGetUBU() + "legal/" + page

        fun getLocal(): String = "file:///android_asset/legal_docs/${localDoc}_en.html"
    }
}
