/*
 * Turns CamSdkEvents callbacks into CamResponse values handed to a single callback, so the owner
 * handles them through one sealed type. Login, registration and logout first update the Instabug
 * session through InstabugWrapper, and a CAM login error is reported there before the callback
 * runs. The two Glassbox methods forward to NtgrEventManager and GlassboxWrapper and never reach
 * the callback. Nullable SDK strings become empty strings before being forwarded.
 */
package com.torvilor.nhora.cam

import android.webkit.WebView
import com.torvilor.commonaccount.CamSdkEvents
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.nhora.glassbox.GlassboxWrapper
import com.torvilor.nhora.instabug.InstabugWrapper
import java.util.HashSet

/**
 * Apart from the two Glassbox methods, each override invokes callback exactly once. The class
 * holds no state besides the callback.
 */
class CamEventHandler(val callback: (CamResponse) -> Unit) : CamSdkEvents {

    override fun onLoginSuccess() {
        // Instabug login happens before the callback is invoked.
        InstabugWrapper.loginInstabug()
        callback(CamResponse.LoginSuccess)
    }

    override fun onRegistrationSuccess() {
        InstabugWrapper.loginInstabug()
        callback(CamResponse.RegistrationSuccess)
    }

    override fun onLogout() {
        InstabugWrapper.logoutInstabug()
        callback(CamResponse.Logout)
    }

    override fun onNetworkError(throwable: Throwable?) {
        // A null throwable, or a null message, yields NetworkError("").
        callback(CamResponse.NetworkError(throwable?.localizedMessage ?: ""))
    }

    override fun onChangeEmailSuccess() {
        callback(CamResponse.ChangeEmailSuccess)
    }

    override fun onChangePasswordSuccess() {
        callback(CamResponse.ChangePasswordSuccess)
    }

    override fun onProductDeregisterSuccess() {
        callback(CamResponse.ProductDeregisterSuccess)
    }

    override fun onCAMExitCallback() {
        callback(CamResponse.CAMExit)
    }

    override fun onCAMLoginErrorCallback() {
        InstabugWrapper.sendInstabugCAMLoginError()
        callback(CamResponse.CAMLoginError)
    }

    override fun onFinishBillingScreen(paramString: String?, paramString2: String?, paramHashSet: HashSet<String?>?) {
        // Only the two strings are kept, with null replaced by an empty string. The HashSet
        // argument is dropped.
        callback(CamResponse.BillingFinished(paramString ?: "", paramString2 ?: ""))
    }

    override fun onCAMGlassBoxEventCallback(paramString: String?, paramMap: MutableMap<String?, Any?>?) {
        // Not passed to the callback.
        NtgrEventManager.sendCamGlassBoxEvent(paramString, paramMap)
    }

    override fun onCAMExit2FAScreen() {
        callback(CamResponse.CAMExit2FA)
    }

    override fun onBillingWebviewGlassboxCallback(webview: WebView?) {
        GlassboxWrapper.get().onBillingWebviewGlassboxCallbackDef(webview)
    }

    override fun onSessionTokenExpired() {
        callback(CamResponse.TokenExpired)
    }

    override fun onNetDUMARemindMeLater(
        paramString1: String?,
        paramString2: String?,
    ) {
        // Both strings are ignored, and only the marker object is emitted.
        callback(CamResponse.NetDUMARemindMeLater)
    }

    override fun onNetworkErrorSkipHandle() {
        callback(CamResponse.NetworkErrorSkipHandle)

    }

    override fun onShouldShowARNewFlow() {
        callback(CamResponse.ShowARNewFlow)
    }
}
