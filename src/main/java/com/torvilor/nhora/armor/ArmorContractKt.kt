/*
 * Builds the placeholder ArmorContract for when no contract is found: type NO_CONTRACT_FOUND,
 * leading -1 and false, empty strings, trailing nulls.
 */
@file:JvmName("ArmorContractKt")

package com.torvilor.nhora.armor

import com.torvilor.nhora.armor.data.ArmorContractType

@JvmOverloads
fun getNotFoundArmorContract(
    planType: ArmorContract.PlanType = ArmorContract.PlanType.DEFAULT,
    daysToExpire: Int = -1,
) = ArmorContract(
    -1,
    planType,
    false,
    "",
    "",
    daysToExpire,
    "",
    ArmorContractType.NO_CONTRACT_FOUND,
    "",
    "",
    null,
    null,
    null,
    null,
    null,
    null,
    null,
    null,
)
