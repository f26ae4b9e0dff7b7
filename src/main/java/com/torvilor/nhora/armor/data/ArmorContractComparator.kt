package com.torvilor.nhora.armor.data

/**
 * A comparator that sorts Armor contracts. The sorted order is ascending,
 * so the very first [ArmorContract] will be the best one.
 *
 */
class ArmorContractComparator : Comparator<ArmorContract> {
    override fun compare(a: ArmorContract, b: ArmorContract): Int {
        // Different plan types sort by enum declaration order, so a PAID contract always comes
        // before a TRIAL one.
        return if (a.planType != b.planType) {
            a.planType.compareTo(b.planType)
        } else {
            // For the same plan type, more days to expire sorts first: 30 days comes before 5.
            b.daysToExpire - a.daysToExpire
        }
    }
}
