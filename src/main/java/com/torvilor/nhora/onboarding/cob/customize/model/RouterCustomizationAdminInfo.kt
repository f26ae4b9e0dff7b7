/*
 * Admin password and keep-me-logged-in choice for the router.
 */
package com.torvilor.nhora.onboarding.cob.customize.model

data class RouterCustomizationAdminInfo(
    val routerPassword: String?,
    val routerKeepMeLoggedIn: Boolean
)
