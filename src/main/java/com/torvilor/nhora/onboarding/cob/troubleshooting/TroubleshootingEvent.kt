/*
 * One troubleshooting event: a name, a numeric type, an error code and an optional status.
 */
package com.torvilor.nhora.onboarding.cob.troubleshooting

data class TroubleshootingEvent(
    val name: String,
    val type: Int,
    val errorCode: Int,
    val status: Int?,
)
