/*
 * Plain value naming a checkpoint's screen; unlike the sibling models, it isn't Parcelable.
 */
package com.torvilor.nhora.screenrouting.model

data class ScreenRouterCheckpoint(
    val screenName: String
)
