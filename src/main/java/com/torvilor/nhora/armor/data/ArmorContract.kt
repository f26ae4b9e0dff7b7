/*
 * Holds one armor subscription contract: plan type, renewal, dates, days left, cost, discount
 * totals and identifiers, with nested enums that convert plan types and plan tiers to and from
 * text.
 */
package com.torvilor.nhora.armor.data

data class ArmorContract (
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
    val planSubType: String? = null
) {
    /**
     * Declaration order matters: ArmorContractComparator sorts by ordinal, so PAID ranks ahead of
     * TRIAL, EXPIRED and DEFAULT.
     */
    enum class PlanType {
        PAID, TRIAL, EXPIRED,DEFAULT;

        fun toMFAString(): String {
            return when (this) {
                PAID -> "Paid"
                TRIAL -> "Trial"
                // Lowercase unlike the other labels; fromMFAString ignores case, so the round trip
                // still gives EXPIRED.
                EXPIRED -> "expired"
                // No branch of fromMFAString matches "N/A", but it falls through to DEFAULT
                // anyway.
                DEFAULT -> "N/A"
            }
        }

        companion object {
            /**
             * Null, empty or unknown input, e.g. "Paid " with a trailing space, gives DEFAULT,
             * while "TRIAL" gives TRIAL because case is ignored.
             */
            fun fromMFAString(mfaString: String?): PlanType {
                return if ("Paid".equals(mfaString, ignoreCase = true)) {
                    PAID
                } else if ("Trial".equals(mfaString, ignoreCase = true)) {
                    TRIAL
                } else if ("expired".equals(mfaString, ignoreCase = true)) {
                    EXPIRED
                } else {
                    DEFAULT
                }
            }
        }
    }

    /**
     * Armor plan tiers, mapped to and from their plan type strings.
     */
    enum class ArmorPlanType {
        BASIC,    // armor-basic
        LIGHT,    // armor-light
        PRO,      // armor-pro
        PLUS,     // armor-plus
        DEFAULT;  // Not identified

        fun toArmorPlanTypeString(): String? = when (this) {
            BASIC -> "armor-basic"
            LIGHT -> "armor-light"
            PRO -> "armor-pro"
            PLUS -> "armor-plus"
            // DEFAULT has no string form, so callers must handle null;
            // fromArmorPlanTypeString(null) returns DEFAULT again.
            DEFAULT -> null
        }

        companion object {
            fun fromArmorPlanTypeString(armorPlanString: String?): ArmorPlanType {
                return when {
                    "armor-basic".equals(armorPlanString, ignoreCase = true) -> BASIC
                    "armor-light".equals(armorPlanString, ignoreCase = true) -> LIGHT
                    "armor-pro".equals(armorPlanString, ignoreCase = true) -> PRO
                    "armor-plus".equals(armorPlanString, ignoreCase = true) -> PLUS
                    else -> DEFAULT
                }
            }
        }
    }
}
