package com.torvilor.nhora.push

/**
 * The push registration data kept by [PushNotificationRepository]: the device's push token.
 */
data class PushData(
    val token: String
)
