/*
 * Answers armor queries for one router by reading the RouterStatusModel and BillingSdkHandler
 * fixed at construction, passing most checks on to ArmorUtils helpers.
 */
package com.torvilor.nhora.armor

import com.torvilor.netgearup.core.handler.BillingSdkHandler
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.ArmorUtils

/**
 * Legacy ArmorDataProvider implementation that wraps existing ArmorUtils functions
 */
class LegacyArmorDataProvider(
    private val billingSdkHandler: BillingSdkHandler,
    private val routerStatusModel: RouterStatusModel
) : ArmorDataProvider {

    override fun getExpirationTime(): Long {
        return routerStatusModel.getBdExpireTimeMillis()
    }

    override fun isArmorEnabled(): Boolean {
        return ArmorUtils.isArmorEnabled(routerStatusModel.getBaseResponseModel())
    }

    /**
     * True only when the serial-number check passes and the billing handler reports the country as
     * supported; the handler flag is not read when the first check fails.
     */
    override fun isNativeArmorBillingEnabled(): Boolean {
        return ArmorUtils.isArmorBillingEnabled(routerStatusModel.getSerialNumber()) &&
                billingSdkHandler.isCountrySupportedNativeArmorBilling
    }

    override fun getContract(): ArmorContract? {
        return getArmorContract(routerStatusModel)
    }

    override fun getCurrentRouterStatusModel(): RouterStatusModel {
        return routerStatusModel
    }
}
