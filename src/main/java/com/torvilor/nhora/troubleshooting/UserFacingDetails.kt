/*
 * Holds the resource ids that define one troubleshooting screen's text and image. Nullable ids
 * mark optional elements, which the view model hides and replaces with empty text.
 */
package com.torvilor.nhora.troubleshooting

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class UserFacingDetails(
    @StringRes val title: Int,
    @StringRes val header: Int,
    @StringRes val body: Int,
    @DrawableRes val primaryImageId: Int?,
    @StringRes val bodyBottom: Int?,
    @StringRes val checkBoxText: Int?,
    @StringRes val footer: Int?,
    @StringRes val errorCodeText: Int?,
    @StringRes val primaryButtonText: Int,
    @StringRes val secondaryButtonText: Int?
)
