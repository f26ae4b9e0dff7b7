/*
 * Each constant pairs a TroubleShootingDetails record of string and drawable resource ids with
 * four overrides that say which TroubleshootingCTA the screen's primary, secondary and more-info
 * buttons produce and which analytics event name to report. A screen reads details to lay out its
 * texts, image and buttons, then calls the matching handler when a button is pressed to learn what
 * action to take. A button with no action returns NONE rather than null.
 */
package com.torvilor.nhora.onboarding.wifi.troubleshooting

import com.torvilor.netgearup.R

/**
 * Enum to define various troubleshooting scenarios.
 */
enum class Troubleshoot(val details: TroubleShootingDetails) {
    /**
     * Only scenario with a second button and a visible more-info link; its first three positional
     * arguments are title, header and body, and the primary button dismisses while the secondary
     * continues.
     */
    CREATE_NETWORK_SAME_WIFI_WARNING(
        TroubleShootingDetails(
            R.string.troubleshooting,
            R.string.troubleshooting_create_network_same_wifi_warning_header,
            R.string.troubleshooting_create_network_same_same_wifi_warning_body1,
            primaryImageId = null,
            footer = null,
            primaryButtonText = R.string.troubleshooting_create_network_same_same_wifi_CTA1,
            secondaryButtonText = R.string.troubleshooting_create_network_same_same_wifi_CTA2,
            description = R.string.troubleshooting_create_network_same_same_wifi_warning_body2,
            isMoreInfoVisible = true
        )
    ) {
        override fun primaryButtonHandler() = TroubleshootingCTA.DISMISS
        override fun secondaryButtonHandler() = TroubleshootingCTA.CONTINUE
        override fun moreInfoButtonHandler() = TroubleshootingCTA.MORE_INFO
        override fun analyticsEventName() = "createWiFiNetworkTroubleShooting"
    },
    /**
     * The drawable, footer text and primary button text are passed by position here as fourth,
     * fifth and sixth arguments; with no secondary text, the secondary and more-info handlers
     * return NONE.
     */
    LED_NOT_SOLID_WHITE(
        TroubleShootingDetails(R.string.physical_setup_troubleshooting_title,
            R.string.physical_setup_troubleshooting_header,
            R.string.physical_setup_troubleshooting_body,
            R.drawable.ic_physical_setup_step5_troubleshooting_971,
            R.string.led_not_solid_white_body_bottom,
            R.string.got_it,
            description = null,
            secondaryButtonText = null
        )
    ) {
        override fun primaryButtonHandler() = TroubleshootingCTA.DISMISS
        override fun secondaryButtonHandler() = TroubleshootingCTA.NONE
        override fun moreInfoButtonHandler() = TroubleshootingCTA.NONE
        override fun analyticsEventName() = "TroubleshootingLedNotSolidWhite"
    },
    /**
     * Same layout as LED_NOT_SOLID_WHITE, differing only in body and footer text; it reports the
     * same analytics event name, so the two are indistinguishable by name alone.
     */
    LED_NOT_SOLID_WHITE_SATELLITE(
        TroubleShootingDetails(
            R.string.physical_setup_troubleshooting_title,
            R.string.physical_setup_troubleshooting_header,
            R.string.led_not_solid_white_troubleshooting_body,
            R.drawable.ic_physical_setup_step5_troubleshooting_971,
            R.string.led_not_solid_white_troubleshooting_body_bottom,
            R.string.got_it,
            description = null,
            secondaryButtonText = null
        )
    ) {
        override fun primaryButtonHandler() = TroubleshootingCTA.DISMISS
        override fun secondaryButtonHandler() = TroubleshootingCTA.NONE
        override fun moreInfoButtonHandler() = TroubleshootingCTA.NONE
        override fun analyticsEventName() = "TroubleshootingLedNotSolidWhite"
    };


    /**
     * Every constant must override this, returning NONE when its button does nothing.
     */
    abstract fun primaryButtonHandler() : TroubleshootingCTA

    abstract fun secondaryButtonHandler() : TroubleshootingCTA

    abstract fun moreInfoButtonHandler() : TroubleshootingCTA

    /**
     * Event name reported when this scenario is shown or used.
     */
    abstract fun analyticsEventName() : String

}
