/*
 * Outcomes emitted by the troubleshooting view model, which the fragment's observer maps to
 * navigation or logs.
 */
package com.torvilor.nhora.onboarding.cob.troubleshooting

enum class TroubleshootingCTA {
    RETRY,
    SIGN_IN,
    SETUP_MANUALLY,
    CONTACT_SUPPORT,
    FACTORY_RESET_ROUTER,
    CONTINUE_TO_DASHBOARD,
    RESET_COMPLETED,
    RESTART,
    WARNING,
    NONE
}
