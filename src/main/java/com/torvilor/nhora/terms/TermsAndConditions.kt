/*
 * Opens the terms bottom sheet for one of five document types. A Builder gathers an optional
 * fragment manager and url, and build passes both to the private constructor. Each show method
 * makes a new sheet for its type and shows it under the sheet's shared tag. The fragment manager
 * must be set on the Builder before any show call, or the non-null assertion throws
 * NullPointerException.
 */
package com.torvilor.nhora.terms

import androidx.fragment.app.FragmentManager

class TermsAndConditions private constructor(
    private val fragmentManager: FragmentManager?,
    private val url: String?
) {
    fun showTerms() {
        TermsModalBottomSheet(TermsValues.Type.TERMS).show(fragmentManager!!, TermsModalBottomSheet.TAG)
    }

    fun showPrivacy() {
        TermsModalBottomSheet(TermsValues.Type.PRIVACY).show(fragmentManager!!, TermsModalBottomSheet.TAG)
    }

    fun showDataPrivacy() {
        TermsModalBottomSheet(TermsValues.Type.DATA_PRIVACY).show(fragmentManager!!, TermsModalBottomSheet.TAG)
    }

    fun showOpenSource() {
        TermsModalBottomSheet(TermsValues.Type.OPEN_SRC).show(fragmentManager!!, TermsModalBottomSheet.TAG)
    }

    fun showKBArticle() {
        TermsModalBottomSheet(TermsValues.Type.OPEN_KB).show(fragmentManager!!, TermsModalBottomSheet.TAG)
    }

    data class Builder(
        var fragmentManager: FragmentManager? = null,
        var url: String? = null
    ) {
        fun fragmentManager(fragmentManager: FragmentManager) = apply { this.fragmentManager = fragmentManager }
        fun url(url: String) = apply { this.url = url }
        /**
         * The result keeps whatever values the Builder holds at this moment. Setters called on the
         * Builder later do not change it.
         */
        fun build() = TermsAndConditions(fragmentManager, url)
    }
}
