/*
 * Holds the resolved texts for a troubleshooting screen, with separate visibility flags that all
 * default to hidden. Only header, body and primaryImageId can change after construction.
 */
package com.torvilor.nhora.onboarding.wifi.troubleshooting

class TroubleShootingScreenState(
    val title: String,
    var header: String,
    var body: String,
    var primaryImageId: Int?,
    val footer: String,
    val isFooterVisible: Boolean = false,
    val primaryButtonText: String,
    val secondaryButtonText: String,
    val isSecondaryButtonVisible: Boolean = false,
    val isMoreInfoVisible: Boolean = false,
    val isDescVisible:Boolean= false,
    val isPrimaryImageVisible: Boolean= false,
    val description: String
)
