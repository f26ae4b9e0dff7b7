/*
 * Converts between the protobuf onboarding messages and the app's data models. Optional
 * sub-messages map to null when their has-check is false, so an unset QR code, customization or
 * Glassbox entry reads back as null rather than as a default-valued object.
 */
package com.torvilor.nhora.onboarding.cob

import com.torvilor.nhora.datastore.onboarding.GlassboxInfoProto
import com.torvilor.nhora.datastore.onboarding.OnboardingProtoModel
import com.torvilor.nhora.datastore.onboarding.QrCodeProto
import com.torvilor.nhora.glassbox.model.GlassboxInfo
import com.torvilor.nhora.onboarding.cob.model.OnboardingModel
import com.torvilor.nhora.onboarding.cob.qr.QRCodeInfo
import com.torvilor.nhora.router.storage.toDataModel

private fun OnboardingProtoModel.toDataModel() : OnboardingModel {
    return OnboardingModel(
        terms.accepted,
        terms.sent,
        if(hasQrCodeInfo()) qrCodeInfo.toDataModel() else null,
        if(hasRouterCustomizationInfo()) routerCustomizationInfo.toDataModel() else null,
        if(hasGlassboxInfo()) glassboxInfo.toDataModel() else null
    )
}

private fun QrCodeProto.toDataModel() : QRCodeInfo {
    return QRCodeInfo(
        ssid,
        pin,
        passphrase,
        serialNumber,
        macAddress,
        sku,
        noOfSatellites,
        isProductTypeValid,
        model = model
    )
}

fun QRCodeInfo.toProto() : QrCodeProto {
    return QrCodeProto.newBuilder()
        .setSsid(ssid)
        .setPin(pin ?: "")
        .setPassphrase(passphrase)
        .setSerialNumber(serialNumber)
        .setMacAddress(macAddress)
        .setSku(sku)
        .setNoOfSatellites(noOfSatellites)
        .setIsProductTypeValid(isProductTypeValid)
        .setModel(model)
        .build()
}
private fun GlassboxInfoProto.toDataModel() : GlassboxInfo {
    // Arguments are positional, so their order must match the GlassboxInfo constructor's
    // parameters.
    return GlassboxInfo(
        setupId,
        completedSetupId
    )
}
