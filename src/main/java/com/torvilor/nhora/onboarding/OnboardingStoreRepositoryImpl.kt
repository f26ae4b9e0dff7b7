package com.torvilor.nhora.onboarding

import com.torvilor.nhora.datastore.onboarding.GlassboxInfoProto
import com.torvilor.nhora.datastore.onboarding.OnboardingProtoModel
import com.torvilor.nhora.datastore.onboarding.QrCodeProto
import com.torvilor.nhora.glassbox.model.GlassboxInfo
import com.torvilor.nhora.onboarding.model.OnboardingModel
import com.torvilor.nhora.onboarding.qr.QRCodeInfo
import com.torvilor.nhora.router.storage.toDataModel

private fun OnboardingProtoModel.toDataModel(): OnboardingModel {
    // Terms are read without a has-check: unset terms read as false.
    val isTermsAccepted = this.terms.accepted
    val isTermsSent = this.terms.sent
    // Unset proto message fields read as default instances, so hasX() is what maps absence to
    // null.
    val qr = if (this.hasQrCodeInfo()) {
        this.qrCodeInfo.toDataModel()
    } else {
        null
    }

    val customize = if (this.hasRouterCustomizationInfo()) {
        this.routerCustomizationInfo.toDataModel()
    } else {
        null
    }

    val glassboxInfo = if (this.hasGlassboxInfo()) {
        this.glassboxInfo.toDataModel()
    } else {
        null
    }

    return OnboardingModel(
        isTermsAccepted = isTermsAccepted, isTermsSent = isTermsSent, qrCodeInfo = qr,
        routerCustomizationInfo = customize, glassboxInfo = glassboxInfo
    )
}

/**
 * Arguments are positional and must follow QRCodeInfo's constructor order.
 */
private fun QrCodeProto.toDataModel(): QRCodeInfo = QRCodeInfo(ssid, pin, passphrase, serialNumber, macAddress, model, noOfSatellites, isProductTypeValid)

private fun GlassboxInfoProto.toDataModel(): GlassboxInfo = GlassboxInfo(setupId, completedSetupId)

internal fun QRCodeInfo.toProto(): QrCodeProto {
    return QrCodeProto.newBuilder().setSsid(ssid)
        .setPin(pin ?: "")
        .setPassphrase(passphrase)
        .setSerialNumber(serialNumber)
        .setMacAddress(macAddress)
        .setModel(model)
        .setNoOfSatellites(noOfSatellites)
        .setIsProductTypeValid(isProductTypeValid)
        .build()
}
