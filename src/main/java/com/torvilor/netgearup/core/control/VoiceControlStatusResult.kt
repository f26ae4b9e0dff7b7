/*
 * Groups voice-control status into one immutable value: a success flag and response code, AVS
 * fields, device identifiers, volume and mute levels, equalizer settings, trigger languages and
 * request-sound values.
 */
package com.torvilor.netgearup.core.control

import com.torvilor.netgearup.core.model.vo.CustomEQ
import com.torvilor.netgearup.core.model.vo.TriggerLanguage

/**
 * Being a data class, it gets equals, hashCode, toString and copy over all twenty properties; all
 * are val, so a changed status is built with copy.
 */
data class VoiceControlStatusResult(
    val success: Boolean,
    val responseCode: String,
    val avsSupport: Double,
    val avsRegStatus: Int,
    val productId: String,
    val serialNumber: String,
    val avsCodeChallenge: String,
    val maxVolume: Int,
    val currentVolume: Int,
    val muteMic: Int,
    val muteSpeaker: Int,
    val avsServiceStatus: Int,
    val currentCustomEQ: CustomEQ,
    val currentPresetEQ: Int,
    val currentTriggerLang: TriggerLanguage,
    val customEQRange: CustomEQ,
    val supportTriggerLang: List<TriggerLanguage>,
    val lwaUserId: String,
    val requestSoundStart: Int,
    val requestSoundEnd: Int,
)
