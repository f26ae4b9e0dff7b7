/*
 * Holds what is stored for one router; every field defaults to null, so a record can carry any
 * subset of them.
 */
package com.torvilor.nhora.router.storage

import com.torvilor.nhora.onboarding.cob.customize.model.RouterCustomizationInfo

data class RouterInfo(
    val deviceId: Int? = null,
    val serialNumber: String? = null,
    val capabilities: List<String>? = null,
    val modelNumber: String? = null,
    val metaData: RouterMetaData? = null,
    val customizationInfo : RouterCustomizationInfo? = null
)
