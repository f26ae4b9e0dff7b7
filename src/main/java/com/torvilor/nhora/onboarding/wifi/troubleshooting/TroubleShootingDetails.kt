/*
 * Immutable set of Android string and drawable resource ids that describes a troubleshooting
 * screen, where a null field means that part has no resource.
 */
package com.torvilor.nhora.onboarding.wifi.troubleshooting

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TroubleShootingDetails (
    @StringRes val title: Int,
    @StringRes val header: Int,
    @StringRes val body: Int,
    @DrawableRes val primaryImageId: Int?,
    @StringRes val footer: Int?,
    @StringRes val primaryButtonText: Int,
    @StringRes val description: Int?,
    val isMoreInfoVisible: Boolean = false,
    @StringRes val secondaryButtonText: Int?
)
