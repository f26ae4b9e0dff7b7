@file:JvmName("ArmorUtilsKt")

package com.torvilor.nhora.armor

import com.torvilor.commonaccount.Model.CustomerGetContracts.CustomerGetContractMFAResponse
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.DateUtils
import com.torvilor.nhora.armor.data.ArmorContractType
import com.torvilor.nhora.arincentive.cancelSubscription.ArmorSubscriptionARCancellationFeatureExp

/**
 * The armor contract of this router in the account's contract list: a paid one before a trial
 * before an expired one, and among those the one with the most days left. Null when the list was
 * not read or holds no armor contract for this router's serial number. Its status is the router's
 * security status as the cloud last gave it (the tile reads it so).
 */
fun getArmorContract(routerStatusModel: RouterStatusModel?): ArmorContract? {
    val contracts = routerStatusModel?.customerGetContractMFAResponse?.data?.contracts ?: return null
    return contracts.filterNotNull()
        .filter {
            routerStatusModel.serialNumber.equals(it.registration_ID, ignoreCase = true) &&
                    ((it.type ?: "").contains("armor", ignoreCase = true) ||
                            (it.contractName ?: "").contains("armor", ignoreCase = true))
        }
        .map { it.toArmorContract(routerStatusModel.armorCurrentStatus) }
        .sortedWith(compareBy<ArmorContract> { it.planType }.thenByDescending { it.daysToExpire })
        .firstOrNull()
}

/** The same, called on the router's model. */
@JvmName("armorContractOf")
fun RouterStatusModel?.getArmorContract(): ArmorContract? = getArmorContract(this)

/**
 * The in-app auto-renewal cancellation flow is offered when its experiment is on and this router's
 * armor contract renews automatically.
 */
fun getShouldShowARNewFlow(routerStatusModel: RouterStatusModel?): Boolean =
    getArmorContract(routerStatusModel)?.isAutoRenew == true &&
            ArmorSubscriptionARCancellationFeatureExp().isFeatureEnabled()

private fun CustomerGetContractMFAResponse.DataBean.ContractsBean.toArmorContract(armorStatus: Int): ArmorContract {
    val planType = ArmorContract.PlanType.fromMFAString(planType)
    val expiry = expriyDate ?: dtExpires ?: ""
    val lantaVia = (source ?: "").contains("lantavia", ignoreCase = true)
    return ArmorContract(
        status = armorStatus,
        planType = planType,
        isAutoRenew = isAutoRenew.equals("true", ignoreCase = true),
        purchaseDate = purchaseDate ?: "",
        expiryDate = expiry,
        // getDateDifference counts from the expiry day to today, so it is negative while days remain.
        daysToExpire = if (expiry.isEmpty()) -1 else -DateUtils.getDateDifference(expiry),
        source = source ?: "",
        contractType = when {
            planType == ArmorContract.PlanType.PAID && lantaVia -> ArmorContractType.LANTAVIA_BUT_PAID
            planType == ArmorContract.PlanType.PAID -> ArmorContractType.NOT_LANTAVIA_PAID
            lantaVia -> ArmorContractType.LANTAVIA_BUT_TRIAL
            else -> ArmorContractType.NOT_LANTAVIA_TRIAL
        },
        cost = cost ?: "",
        currencyCode = currencyCode ?: "",
        advBillingPeriodStart = advBillingPeriodStart,
        totalPretaxCharges = totalPretaxCharges,
        totalRecurDiscountCredits = totalRecurDiscountCredits,
        totalDiscounts = totalDiscounts,
        totalDiscountUses = totalDiscountUses,
        remainingDiscountUses = remainingDiscountUses,
        contractSfId = contract_SfId
    )
}
