/*
 * Holds one armor contract's status, dates, cost and optional billing and discount fields as an
 * immutable value. Two nested enums convert plan strings to and from enum values. Parsing ignores
 * case, and any null or unrecognised string falls back to DEFAULT.
 */
package com.torvilor.nhora.armor

import com.torvilor.nhora.armor.data.ArmorContractType

data class ArmorContract(
    val status: Int,
    val planType: PlanType,
    val isAutoRenew: Boolean,
    val purchaseDate: String,
    val expiryDate: String,
    val daysToExpire: Int,
    val source: String,
    val contractType: ArmorContractType,
    val cost: String,
    val currencyCode: String,
    val advBillingPeriodStart: String? = null,
    val totalPretaxCharges: String? = null,
    val totalRecurDiscountCredits: String? = null,
    val totalDiscounts: String? = null,
    val totalDiscountUses: String? = null,
    val remainingDiscountUses: String? = null,
    val planInstanceID: String? = null,
    val contractSfId: String? = null,
    val armorPlanType: String? = null
) {
    enum class PlanType {
        PAID,
        TRIAL,
        EXPIRED,
        DEFAULT;

        /**
         * Output casing is not uniform: EXPIRED gives lowercase "expired". DEFAULT gives "N/A",
         * which fromMFAString sends back to DEFAULT through its else branch, so every value
         * survives a round trip.
         */
        fun toMFAString(): String {
            return when (this) {
                PAID -> "Paid"
                TRIAL -> "Trial"
                EXPIRED -> "expired"
                DEFAULT -> "N/A"
            }
        }

        companion object {
            /**
             * A null argument matches none of the branches, because String?.equals with a null
             * receiver is true only when the other side is null, so it yields DEFAULT. For
             * example, "TRIAL" gives TRIAL and "N/A" gives DEFAULT.
             */
            fun fromMFAString(planType: String?): PlanType {
                return when {
                    planType.equals("Paid", ignoreCase = true) -> PAID
                    planType.equals("Trial", ignoreCase = true) -> TRIAL
                    planType.equals("expired", ignoreCase = true) -> EXPIRED
                    else -> DEFAULT
                }
            }
        }
    }

    enum class ArmorPlanType {
        BASIC,
        LIGHT,
        PRO,
        PLUS,
        DEFAULT;

        /**
         * DEFAULT maps to null rather than to a string, so callers must handle a missing plan
         * name.
         */
        fun toArmorPlanTypeString(): String? {
            return when (this) {
                BASIC -> "armor-basic"
                LIGHT -> "armor-light"
                PRO -> "armor-pro"
                PLUS -> "armor-plus"
                DEFAULT -> null
            }
        }

        companion object {
            /**
             * Maps an armor plan type string to the corresponding enum value, ignoring case.
             */
            fun fromArmorPlanTypeString(armorPlanType: String?): ArmorPlanType {
                // Null or unlisted values such as "armor-max" reach else and become DEFAULT, whose
                // string form is null.
                return when {
                    armorPlanType.equals("armor-basic", ignoreCase = true) -> BASIC
                    armorPlanType.equals("armor-light", ignoreCase = true) -> LIGHT
                    armorPlanType.equals("armor-pro", ignoreCase = true) -> PRO
                    armorPlanType.equals("armor-plus", ignoreCase = true) -> PLUS
                    else -> DEFAULT
                }
            }
        }
    }
}
