/*
 * Bundles a welcome screen's title, description and button texts; secondary is optional.
 */
package com.torvilor.nhora.onboarding.welcome

class WelcomeUIModel(
    val title: String,
    val description: String,
    val primaryCtaText: String,
    val secondaryCtaText: String? = null
)
