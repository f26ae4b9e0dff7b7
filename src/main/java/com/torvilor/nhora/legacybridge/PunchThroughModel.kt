/*
 * Parcelable holder of two flags and an optional CurrentSetting. All three fields are nullable and
 * mutable.
 */
package com.torvilor.nhora.legacybridge

import android.os.Parcelable
import com.torvilor.nhora.router.currentsetting.CurrentSetting
import kotlinx.parcelize.Parcelize

@Deprecated("Will be removed")
@Parcelize
data class PunchThroughModel(var internet: Boolean? = false, var newSystemSetupShown:Boolean? =false, var currentSetting:CurrentSetting?=null): Parcelable
