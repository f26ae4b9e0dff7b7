/*
 * A lazily created singleton, reached only through get(), that forwards each call to
 * CommonAccountManager.getInstance() and keeps no account data itself; isCamSSOLaunched is its
 * only state. initCam sets up the account, support and billing SDKs together, with production or
 * QA values chosen by ProductTypeUtils.isProd(). The getters turn a null from the SDK into an
 * empty string, so callers test for emptiness rather than null.
 */
package com.torvilor.nhora.cam

import android.app.Application
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.torvilor.commonaccount.CommonAccountManager
import com.torvilor.commonaccount.Model.OneCloud.Data
import com.torvilor.commonaccount.util.Util
import com.torvilor.netgearup.core.CamTransitionTrackerWrapper
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.core.utils.ValHelper
import com.torvilor.nhora.core.TransitionTracker

/**
 * One place for the app's calls into the account SDK (CommonAccountManager): set-up, the signed-in
 * user's token, id and e-mail, and the sign-in screens.
 */
class CamWrapper private constructor() {

    /** True while a sign-in screen opened by the app for SSO is showing. */
    var isCamSSOLaunched: Boolean = false

    /**
     * Read from the SDK on every access and never cached, so it reflects a sign-in or sign-out at
     * once.
     */
    val accessToken: String
        get() = CommonAccountManager.getInstance().accessToken ?: ""

    val email: String
        get() = CommonAccountManager.getInstance().emailId ?: ""

    /**
     * Empty when there is no user info or the user has no id.
     */
    val xid: String
        get() = getXID()

    fun initCam(application: Application) {
        val valHelper = ValHelper.getInstance()
        val isProd = ProductTypeUtils.isProd()
        // One isProd flag picks the key environment ("prod" or "alpha"), valGetAMUP or
        // valGetAMUQA, and the "PROD"/"QA" label, so a build never mixes production and QA values.
        CommonAccountManager.getInstance().initialize(
            application,
            valHelper.valGetOCK(if (isProd) "prod" else "alpha"),
            if (isProd) valHelper.valGetAMUP() else valHelper.valGetAMUQA(),
            if (isProd) "PROD" else "QA",
            valHelper.valGetHLU(),
            valHelper.valGetHSU(),
            valHelper.valGetHFPU(),
            CamTransitionTrackerWrapper(TransitionTracker.get())
        )
        // The product name passed is "Orbi" when ProductTypeUtils.isOrbi() is true and "Up"
        // otherwise.
        CommonAccountManager.getInstance().initSupportSDK(
            application,
            if (ProductTypeUtils.isOrbi()) "Orbi" else "Up",
            valHelper.valGetOCK(if (isProd) "prod" else "alpha"),
            application.packageName,
            if (isProd) "PROD" else "QA"
        )
        CommonAccountManager.getInstance().initBillingSDK(
            if (isProd) valHelper.valGetAMUP() else valHelper.valGetAMUQA(),
            valHelper.valGetBWU(),
            application.packageName,
            valHelper.valGetPYU(),
            valHelper.valGetPYK(),
            java.util.Locale.getDefault().toString()
        )
    }

    fun getXID(): String {
        return getUserInfo()?.id ?: ""
    }

    fun getUserInfo(): Data? {
        return CommonAccountManager.getInstance().userInfo
    }

    fun isSSOToken(): Boolean {
        // True for any non-empty token, even an expired one; checkSSOTokenValidation is what asks
        // the cloud.
        return !accessToken.isNullOrEmpty()
    }

    /** The country of the signed-in user is one of the EU member states. */
    fun isEuCountry(): Boolean {
        val country = getUserInfo()?.country ?: return false
        // Uppercasing lets "de" match "DE"; a country outside the set, such as "GB", gives false.
        return EU_COUNTRIES.contains(country.uppercase())
    }

    fun setCallback(callback: CamEventHandler?) {
        CommonAccountManager.getInstance().setCamSDKEvents(callback)
    }

    fun updateOptimizely(optimizelyClient: OptimizelyClient?) {
        CommonAccountManager.getInstance().setOptimizelyInstance(optimizelyClient)
    }

    fun openLoginScreen() {
        CommonAccountManager.getInstance().openLoginScreen()
    }

    fun openCamWelcomeScreen() {
        // Both welcome-screen calls set the back-restriction flag before showing the UI, so the
        // choice of an earlier call does not carry over.
        CommonAccountManager.getInstance().restrictBackLandingActivity(false)
        CommonAccountManager.getInstance().showLoginUI()
    }

    fun openCamWelcomeScreenWithRestrictBack() {
        CommonAccountManager.getInstance().restrictBackLandingActivity(true)
        CommonAccountManager.getInstance().showLoginUI()
    }

    fun closeAllCamScreens() {
        Util.removeAllActivity()
    }

    /**
     * With internet up and a stored token, asks the cloud whether the token is still valid; an
     * invalid token is reported to the SDK's event listener as an expired session.
     */
    fun checkSSOTokenValidation(internetAvailable: Boolean) {
        // The token is read once, so the empty check and the cloud query use the same value.
        val token = accessToken
        if (!internetAvailable || token.isNullOrEmpty()) {
            return
        }
        CommonAccountManager.getInstance().isTokenValid(token) { tokenValid, responseCode ->
            NtgrLogger.ntgrLog(TAG, "checkSSOTokenValidation: valid $tokenValid code $responseCode")
            if (!tokenValid) {
                // Goes to the listener last set through setCallback; with none set, nothing
                // happens.
                CommonAccountManager.getInstance().camSdkEvents?.onSessionTokenExpired()
            }
        }
    }

    companion object {
        private const val TAG = "CamWrapper"

        private val EU_COUNTRIES = setOf(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE"
        )

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls still get one
         * instance.
         */
        private val instance: CamWrapper by lazy { CamWrapper() }

        @JvmStatic
        fun get(): CamWrapper {
            return instance
        }
    }
}
