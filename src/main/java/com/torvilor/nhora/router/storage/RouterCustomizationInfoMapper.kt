/*
 * Converts router customization settings between the stored protobuf form and the onboarding
 * model, in both directions. Each of the three parts (admin, security questions and Wi-Fi) is
 * copied only when present, so an absent part stays at its default on either side.
 */
package com.torvilor.nhora.router.storage

import com.torvilor.nhora.datastore.router.AdminInfo
import com.torvilor.nhora.datastore.router.RouterCustomizationInfoProto
import com.torvilor.nhora.datastore.router.SecurityQuestion
import com.torvilor.nhora.datastore.router.WifiInfo
import com.torvilor.nhora.onboarding.cob.customize.model.RouterCustomizationAdminInfo
import com.torvilor.nhora.onboarding.cob.customize.model.RouterCustomizationInfo
import com.torvilor.nhora.onboarding.cob.customize.model.RouterCustomizationSecurityQsInfo
import com.torvilor.nhora.onboarding.cob.customize.model.RouterCustomizationWifiInfo

fun RouterCustomizationInfoProto.toDataModel(): RouterCustomizationInfo {
    return RouterCustomizationInfo().apply {
        if (hasAdminInfo()) {
            adminInfo = RouterCustomizationAdminInfo(
                this@toDataModel.adminInfo.password,
                this@toDataModel.adminInfo.keepLoggedIn
            )
        }
        // Only the first two stored entries are read. A missing entry falls back to question 4 or
        // 5 with a null answer, so a single stored entry gives question 5 with a null answer as
        // the second pair.
        if (securityQuestionCount > 0) {
            securityQsInfo = RouterCustomizationSecurityQsInfo(
                securityQuestionList.getOrNull(0)?.question ?: 4,
                securityQuestionList.getOrNull(0)?.answer,
                securityQuestionList.getOrNull(1)?.question ?: 5,
                securityQuestionList?.getOrNull(1)?.answer
            )
        }
        if (hasWifiInfo()) {
            wifiInfo = RouterCustomizationWifiInfo(
                this@toDataModel.wifiInfo.ssid,
                this@toDataModel.wifiInfo.passphrase
            )
        }
    }
}

fun RouterCustomizationInfo.toProto() : RouterCustomizationInfoProto {
    return RouterCustomizationInfoProto.newBuilder().apply {
        // Admin info is written only when a password is set.
        this@toProto.adminInfo.takeIf {
            it?.routerPassword != null
        }?.let {
            setAdminInfo(
                AdminInfo.newBuilder()
                    .setPassword(it.routerPassword)
                    .setKeepLoggedIn(it.routerKeepMeLoggedIn)
                    .build()
            )
        }
        securityQsInfo.takeIf {
            it != null
        }?.let {
            // An entry is written only when its answer is non-null, and filterNotNull drops the
            // others, so the result has zero, one or two entries. With zero entries
            // securityQuestionCount stays 0, and toDataModel then reads no security info.
            addAllSecurityQuestion(
                (listOf(
                    it.securityAnswer1.takeIf {
                        return@takeIf it != null
                    }?.let { answer ->
                        SecurityQuestion.newBuilder()
                            .setQuestion(it.securityQuestion1)
                            .setAnswer(answer)
                            .build()
                    },
                    it.securityAnswer2.takeIf {
                        return@takeIf it != null
                    }?.let { answer ->
                        SecurityQuestion.newBuilder()
                            .setQuestion(it.securityQuestion2)
                            .setAnswer(answer)
                            .build()
                    }
                ).filterNotNull())
            )
        }
        // Wi-Fi info is written only when both ssid and passphrase are non-null, which also
        // guarantees the ssid!! below.
        this@toProto.wifiInfo.takeIf {
            it != null && it.ssid != null && it.passphrase != null
        }?.let {
            setWifiInfo(
                WifiInfo.newBuilder()
                    .setSsid(it.ssid!!)
                    .setPassphrase(it.passphrase)
                    .build()
            )
        }
    }.build()
}
