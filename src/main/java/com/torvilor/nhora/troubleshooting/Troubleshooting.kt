/*
 * Defines the fixed set of troubleshooting screens as enum entries, each pairing what the screen
 * displays with the action codes its two buttons produce. Two shared UserFacingDetails values
 * supply the common title, image, body, error-code label and retry button. Most entries derive
 * their content from one of them with copy, overriding only the fields that differ. The fragment
 * resolves an entry with valueOf on the name stored in the launching intent and routes by
 * TroubleshootingCTA values like those held here, so an entry's button texts and CTA values must
 * be changed together.
 */
package com.torvilor.nhora.troubleshooting

import com.torvilor.netgearup.R
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingCTA

/**
 * Baseline for first-attempt screens: a retry primary button, with no secondary button, checkbox,
 * lower body or footer. Entries built from it with copy inherit every field they do not override.
 * Changing a value here therefore also changes the derived screens, for example the network,
 * router-connection, account and factory-reset ones.
 */
val userDetailsUnknownIssue = UserFacingDetails(
    title = R.string.troubleshooting,
    header = R.string.we_ran_into_unknown_issue,
    body = R.string.we_ran_into_an_issue_communication,
    primaryImageId = R.drawable.img_control_from_home_and_away,
    bodyBottom = null,
    checkBoxText = null,
    footer = null,
    errorCodeText = R.string.troubleshooting_error_code,
    primaryButtonText = R.string.retry,
    secondaryButtonText = null,
)

/**
 * Identical to userDetailsUnknownIssue except for the header. The follow-up screens shown after a
 * failed attempt keep the same layout and change only their opening line, and the "still" entries
 * derive from this value.
 */
val userDetailsStillUnknownIssue = UserFacingDetails(
    title = R.string.troubleshooting,
    header = R.string.were_still_experiencing_issue,
    body = R.string.we_ran_into_an_issue_communication,
    primaryImageId = R.drawable.img_control_from_home_and_away,
    bodyBottom = null,
    checkBoxText = null,
    footer = null,
    errorCodeText = R.string.troubleshooting_error_code,
    primaryButtonText = R.string.retry,
    secondaryButtonText = null,
)

/**
 * The troubleshooting screens: what each shows, what its two buttons do and the name its events
 * are reported under. The screen is passed by name (valueOf) to the troubleshooting fragment.
 */
enum class Troubleshooting(
    val details: UserFacingDetails,
    private val primaryCta: TroubleshootingCTA,
    private val secondaryCta: TroubleshootingCTA,
    private val eventName: String
) {
    // The secondary CTA is NONE exactly where secondaryButtonText is null, and the primary CTA
    // follows the primary label. There are two exceptions: FACTORY_RESET's retry label sends
    // RESET_COMPLETED, and SAME_WIFI_WARNING's continue label sends WARNING, which the fragment
    // handles like RETRY. Entry names travel in the intent and are resolved with valueOf, so
    // renaming an entry breaks any launch that passes the old name. Each entry has a distinct
    // event string.
    RAN_INTO_UNKNOWN_ISSUE(userDetailsUnknownIssue, TroubleshootingCTA.RETRY, TroubleshootingCTA.NONE, "TroubleshootingUnknownIssue"),
    STILL_EXPERIENCING_ISSUE(userDetailsStillUnknownIssue, TroubleshootingCTA.RETRY, TroubleshootingCTA.NONE, "TroubleshootingStillUnknownIssue"),
    RAN_INTO_UNKNOWN_ISSUE_RESTART(
        userDetailsUnknownIssue.copy(primaryButtonText = R.string.troubleshooting_restart_setup),
        TroubleshootingCTA.RESTART, TroubleshootingCTA.NONE, "TroubleshootingUnknownIssueRestart"
    ),
    STILL_EXPERIENCING_ISSUE_RESTART(
        userDetailsStillUnknownIssue.copy(primaryButtonText = R.string.troubleshooting_restart_setup),
        TroubleshootingCTA.RESTART, TroubleshootingCTA.NONE, "TroubleshootingStillUnknownIssueRestart"
    ),
    STILL_HAVING_TROUBLE(
        userDetailsUnknownIssue.copy(
            header = R.string.still_having_trouble,
            body = R.string.troubleshooting_still_having_trouble_body,
            primaryButtonText = R.string.troubleshooting_setup_manually,
            secondaryButtonText = R.string.troubleshooting_contact_support
        ),
        TroubleshootingCTA.SETUP_MANUALLY, TroubleshootingCTA.CONTACT_SUPPORT, "TroubleshootingStillHavingTrouble"
    ),
    RAN_INTO_NETWORK_ISSUE(
        userDetailsUnknownIssue.copy(header = R.string.troubleshooting_network_issue_header, body = R.string.troubleshooting_network_issue_body),
        TroubleshootingCTA.RETRY, TroubleshootingCTA.NONE, "TroubleshootingNetworkIssue"
    ),
    STILL_HAVING_NETWORK_ISSUE(
        userDetailsStillUnknownIssue.copy(body = R.string.troubleshooting_network_issue_body),
        TroubleshootingCTA.RETRY, TroubleshootingCTA.NONE, "TroubleshootingStillNetworkIssue"
    ),
    UNKNOWN_ERROR_GENERAL_V2_DIRECT(
        userDetailsUnknownIssue.copy(primaryButtonText = R.string.troubleshooting_setup_manually),
        TroubleshootingCTA.SETUP_MANUALLY, TroubleshootingCTA.NONE, "TroubleshootingUnknownErrorV2Direct"
    ),
    CANT_CONNECT_TO_ROUTER(
        userDetailsUnknownIssue.copy(header = R.string.troubleshooting_cant_connect_header, body = R.string.troubleshooting_cant_connect_body),
        TroubleshootingCTA.RETRY, TroubleshootingCTA.NONE, "TroubleshootingCantConnectToRouter"
    ),
    WPS_CANT_CONNECT_TO_ROUTER(
        userDetailsUnknownIssue.copy(header = R.string.troubleshooting_cant_connect_header, body = R.string.troubleshooting_wps_cant_connect_body),
        TroubleshootingCTA.RETRY, TroubleshootingCTA.NONE, "TroubleshootingWpsCantConnectToRouter"
    ),
    SECURITY_FAIL_HAVING_TROUBLE(
        userDetailsUnknownIssue.copy(
            header = R.string.still_having_trouble,
            body = R.string.troubleshooting_security_fail_body,
            primaryButtonText = R.string.troubleshooting_setup_manually,
            secondaryButtonText = R.string.troubleshooting_contact_support
        ),
        TroubleshootingCTA.SETUP_MANUALLY, TroubleshootingCTA.CONTACT_SUPPORT, "TroubleshootingSecurityFail"
    ),
    PREVIOUSLY_SETUP(
        userDetailsUnknownIssue.copy(
            header = R.string.troubleshooting_previously_setup_header,
            body = R.string.troubleshooting_previously_setup_body,
            primaryButtonText = R.string.sign_in,
            secondaryButtonText = R.string.factory_reset
        ),
        TroubleshootingCTA.SIGN_IN, TroubleshootingCTA.FACTORY_RESET_ROUTER, "TroubleshootingPreviouslySetup"
    ),
    SAME_WIFI_WARNING(
        userDetailsUnknownIssue.copy(
            header = R.string.troubleshooting_create_network_same_wifi_warning_header,
            body = R.string.troubleshooting_create_network_same_same_wifi_warning_body1,
            primaryImageId = null,
            errorCodeText = null,
            primaryButtonText = R.string.troubleshooting_continue_anyway
        ),
        TroubleshootingCTA.WARNING, TroubleshootingCTA.NONE, "TroubleshootingSameWiFi"
    ),
    FACTORY_RESET(
        userDetailsUnknownIssue.copy(
            header = R.string.factory_reset,
            body = R.string.factory_reset_msg,
            checkBoxText = R.string.troubleshooting_factory_reset_done,
            errorCodeText = null,
            primaryButtonText = R.string.retry
        ),
        TroubleshootingCTA.RESET_COMPLETED, TroubleshootingCTA.NONE, "TroubleshootingFactoryReset"
    ),
    ISSUE_WITH_YOUR_NETGEAR_ACCOUNT(
        userDetailsUnknownIssue.copy(
            header = R.string.troubleshooting_account_issue_header,
            body = R.string.troubleshooting_account_issue_body,
            primaryButtonText = R.string.sign_in
        ),
        TroubleshootingCTA.SIGN_IN, TroubleshootingCTA.NONE, "TroubleshootingAccountIssue"
    ),
    STILL_ISSUE_WITH_YOUR_NETGEAR_ACCOUNT(
        userDetailsStillUnknownIssue.copy(
            body = R.string.troubleshooting_account_issue_body,
            primaryButtonText = R.string.sign_in,
            secondaryButtonText = R.string.troubleshooting_contact_support
        ),
        TroubleshootingCTA.SIGN_IN, TroubleshootingCTA.CONTACT_SUPPORT, "TroubleshootingStillAccountIssue"
    ),
    ISSUE_WITH_SSO_OR_FACTORY_RESET(
        userDetailsUnknownIssue.copy(
            header = R.string.troubleshooting_account_issue_header,
            body = R.string.troubleshooting_sso_or_factory_reset_body,
            primaryButtonText = R.string.sign_in,
            secondaryButtonText = R.string.factory_reset
        ),
        TroubleshootingCTA.SIGN_IN, TroubleshootingCTA.FACTORY_RESET_ROUTER, "TroubleshootingSsoOrFactoryReset"
    ),
    STILL_ISSUE_WITH_SSO_OR_FACTORY_RESET(
        userDetailsStillUnknownIssue.copy(
            body = R.string.troubleshooting_sso_or_factory_reset_body,
            primaryButtonText = R.string.sign_in,
            secondaryButtonText = R.string.factory_reset
        ),
        TroubleshootingCTA.SIGN_IN, TroubleshootingCTA.FACTORY_RESET_ROUTER, "TroubleshootingStillSsoOrFactoryReset"
    );

    // Returns the action bound to the primary button. For RAN_INTO_UNKNOWN_ISSUE this is RETRY,
    // which the fragment turns into a RETRY dispatch to the previous screen.
    fun primaryButtonHandler(): TroubleshootingCTA = primaryCta

    // Returns NONE for single-button screens, and the fragment takes no navigation step for NONE
    // but only logs it.
    fun secondaryButtonHandler(): TroubleshootingCTA = secondaryCta

    // Returns the fixed string given in the entry, independent of the enum name; for example,
    // SAME_WIFI_WARNING reports TroubleshootingSameWiFi.
    fun analyticsEventName(): String = eventName
}
