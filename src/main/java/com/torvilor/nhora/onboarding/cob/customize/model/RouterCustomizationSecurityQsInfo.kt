package com.torvilor.nhora.onboarding.cob.customize.model

/**
 * Two security questions, each a question number with its answer.
 */
data class RouterCustomizationSecurityQsInfo(
    val securityQuestion1: Int,
    val securityAnswer1: String?,
    val securityQuestion2: Int,
    val securityAnswer2: String?
)
