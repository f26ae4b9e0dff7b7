package com.torvilor.nhora.network.chp

import com.torvilor.nhora.network.chp.cdil.CdilService
import com.torvilor.nhora.network.chp.spc.SpcService

/**
 * The Retrofit services of the cloud API.
 */
interface ChpApiServicesProvider {
    val cdilService: CdilService
    val spcService: SpcService
    val chpService: ChpService
}
