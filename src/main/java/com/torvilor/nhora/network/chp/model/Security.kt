/*
 * Holds the password recovery switch, the admin settings and the challenge items.
 */
package com.torvilor.nhora.network.chp.model

import com.torvilor.nhora.network.chp.ChallengeItem

data class Security(
    val enablePasswordRecovery: Boolean,
    val admin: Admin,
    val challenge: List<ChallengeItem>
)
