package com.torvilor.nhora.network.chp.cob.model

import com.torvilor.nhora.network.chp.*

/**
 * Bundles the password-recovery flag with the admin details and the challenge items.
 */
data class Security (
        val enablePasswordRecovery: Boolean,
        val admin : Admin,
        val challenge: List<ChallengeItem>
)
