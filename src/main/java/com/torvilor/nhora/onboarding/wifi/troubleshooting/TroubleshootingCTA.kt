package com.torvilor.nhora.onboarding.wifi.troubleshooting

/**
 * Enum to define common call to action scenarios.
 */
enum class TroubleshootingCTA {
    /**
     * NONE means no action; the fragment observer only logs it.
     */
    DISMISS, NONE, MORE_INFO, CONTINUE
}
