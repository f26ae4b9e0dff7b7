/*
 * Lists the outcomes CamEventHandler delivers. Because the class is sealed, a when over it must
 * cover each case or use else. Most cases are singleton objects. Only NetworkError and
 * BillingFinished carry data, and they compare by value.
 */
package com.torvilor.nhora.cam

sealed class CamResponse {
    object LoginSuccess : CamResponse()
    object RegistrationSuccess : CamResponse()
    object ChangeEmailSuccess : CamResponse()
    object ChangePasswordSuccess : CamResponse()
    object ProductDeregisterSuccess : CamResponse()
    object CAMLoginError : CamResponse()
    /**
     * Empty when the SDK gave no message.
     */
    data class NetworkError(val error: String) : CamResponse()
    object TokenExpired : CamResponse()
    object NetDUMARemindMeLater : CamResponse()
    object CAMExit : CamResponse()
    object CAMExit2FA : CamResponse()
    object Logout : CamResponse()
    object NetworkErrorSkipHandle : CamResponse()
    /**
     * Both fields are empty strings when the SDK passed null.
     */
    data class BillingFinished(val code: String, val msg: String) : CamResponse()
    object ShowARNewFlow : CamResponse()
}
