/*
 * Parcelable holder for two optional setup ID strings, both null by default.
 */
package com.torvilor.nhora.glassbox.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class GlassboxInfo(
    var setupID: String? = null,
    var completedSetupID: String? = null,
) : Parcelable
