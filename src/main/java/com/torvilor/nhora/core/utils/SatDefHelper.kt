/*
 * Holds one mutable, process-wide onboarding type, NONE until assigned.
 */
package com.torvilor.nhora.core.utils

class SatDefHelper {
    enum class OnboardingType {
        MANUAL,
        QR_CODE,
        NONE
    }

    companion object {
        var onboardingType = OnboardingType.NONE
    }
}
