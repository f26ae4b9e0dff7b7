package com.torvilor.nhora.onboarding.cob.configurestatus.model

/**
 * One article of a learn-more page. It is shown only when the router meets every condition
 * named in conditions (e.g. "DeviceClass_Orbi", "Support_Armor").
 */
data class Article(
    val conditions: List<String> = emptyList()
)
