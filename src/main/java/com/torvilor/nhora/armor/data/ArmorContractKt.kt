@file:JvmName("ArmorContractKt")

package com.torvilor.nhora.armor.data

import kotlin.jvm.JvmOverloads

/**
 * Returns [ArmorContract] with value
 * status -1
 * source empty string
 * isAutoRenew false
 * planType PlanType.DEFAULT unless given
 * contractType ArmorContractType.NO_CONTRACT_FOUND
 */
@JvmOverloads
fun getNotFoundArmorContract(
    planType: ArmorContract.PlanType = ArmorContract.PlanType.DEFAULT,
    daysToExpire: Int = -1
) : ArmorContract {
    // Every unknown field gets a placeholder: -1 for status, empty strings for text, null for the
    // optional billing fields. With the default -1 days, a not-found contract sorts after
    // same-type contracts that have days left.
    return ArmorContract(
        status = -1,
        source = "",
        isAutoRenew = false,
        planType = planType,
        daysToExpire = daysToExpire,
        contractType = ArmorContractType.NO_CONTRACT_FOUND,
        purchaseDate = "",
        expiryDate = "",
        cost = "",
        currencyCode = ""
    )
}
