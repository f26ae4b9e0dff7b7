/*
 * Plain holder of a setup screen's header, title, description and button string id.
 */
package com.torvilor.nhora.onboarding.wifi.physicalsetup

class PhysicalSetupScreenState(
    val header: String,
    val title: String,
    val description: String,
    val primaryCtaTextId: Int,
)
