package com.torvilor.nhora.onboarding.cob.model

import com.torvilor.nhora.glassbox.model.GlassboxInfo
import com.torvilor.nhora.onboarding.cob.customize.model.RouterCustomizationInfo
import com.torvilor.nhora.onboarding.cob.qr.QRCodeInfo

/**
 * What the onboarding flow has stored so far: terms state, the scanned QR code, the router
 * customization and the glassbox setup IDs. Absent parts are null.
 */
data class OnboardingModel(
    val termsAccepted: Boolean = false,
    val termsSent: Boolean = false,
    val qrCodeInfo: QRCodeInfo? = null,
    val customizationInfo: RouterCustomizationInfo? = null,
    val glassboxInfo: GlassboxInfo? = null
)
