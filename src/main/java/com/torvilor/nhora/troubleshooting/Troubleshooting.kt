package com.torvilor.nhora.troubleshooting

import com.torvilor.netgearup.R

/**
 * Both detail sets differ only in errorMessage. This one uses the unknown issue text, and the next
 * uses the still experiencing issue text.
 */
val userDetailsUnknownIssue = UserFacingDetails(
    title = R.string.troubleshooting,
    errorMessage = R.string.we_ran_into_unknown_issue,
    instruction = R.string.we_ran_into_an_issue_communication,
    image = R.drawable.img_control_from_home_and_away,
    errorCode = R.string.troubleshooting_error_code,
    primaryButtonText = R.string.retry,
)

val userDetailsStillUnknownIssue = UserFacingDetails(
    title = R.string.troubleshooting,
    errorMessage = R.string.were_still_experiencing_issue,
    instruction = R.string.we_ran_into_an_issue_communication,
    image = R.drawable.img_control_from_home_and_away,
    errorCode = R.string.troubleshooting_error_code,
    primaryButtonText = R.string.retry,
)
