/*
 * Pairs a list of firmware update entries with one personalization info object.
 */
package com.torvilor.nhora.network.chp.cob.model

data class Summary(
        val fwUpdateInfo: List<FwUpdateInfoItem>,
        val personalizationInfo: PersonalizationInfo
)
