/*
 * Holds nine required strings for one terms value, one string per locale-named field.
 */
package com.torvilor.nhora.terms

data class TermsData(
    val en: String,
    val fr: String,
    val es: String,
    val cn: String,
    val tw: String,
    val ko: String,
    val ja: String,
    val de: String,
    val it: String,
)
