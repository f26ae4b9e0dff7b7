package com.torvilor.nhora.onboarding.cob.configurestatus.model

/**
 * The learn-more pages shown while the router is being configured, read from the assets JSON.
 */
data class EducationScreens(
    val categories: List<Category>? = null
)
