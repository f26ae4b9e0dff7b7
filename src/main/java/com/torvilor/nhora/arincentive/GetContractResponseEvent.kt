/*
 * Defines the analytics event "OcCustomerGetContractsMFA_Response", whose constructor block writes
 * each contract value into the event under a key named after its parameter, so the event carries
 * eight fields.
 */
package com.torvilor.nhora.arincentive

import com.torvilor.nhora.analytics.Event

class GetContractResponseEvent(
    cost: String,
    advBillingPeriodStart: String,
    totalPretaxCharges: String,
    totalRecurDiscountCredits: String,
    totalDiscounts: Boolean,
    totalDiscountUses: String,
    remainingDiscountUses: String,
    isAutoRenew: String,
) : Event("OcCustomerGetContractsMFA_Response", {
    this["cost"] = cost
    this["advBillingPeriodStart"] = advBillingPeriodStart
    this["totalPretaxCharges"] = totalPretaxCharges
    this["totalRecurDiscountCredits"] = totalRecurDiscountCredits
    /**
     * totalDiscounts is the only value stored as a Boolean; all the others arrive and are stored
     * as strings.
     */
    this["totalDiscounts"] = totalDiscounts
    this["totalDiscountUses"] = totalDiscountUses
    this["remainingDiscountUses"] = remainingDiscountUses
    this["isAutoRenew"] = isAutoRenew
})
