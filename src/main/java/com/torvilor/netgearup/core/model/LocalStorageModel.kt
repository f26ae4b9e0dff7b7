/*
 * Every value lives in one private SharedPreferences file and goes through small typed helpers
 * that write with apply(). Keys are built in three ways. Global keys are plain constants. Admin
 * login keys append the device class to a prefix. Router keys pass through perRouter, which
 * appends "_" and the serial number. Compound values are packed as "~" or "," separated text, or
 * as JSON text. The cloud id mappings store the inputs they were saved under, and their getters
 * return "" when those inputs differ.
 */
package com.torvilor.netgearup.core.model

import android.content.Context
import android.content.SharedPreferences
import com.torvilor.netgearup.core.handler.BillingSdkHandler
import com.torvilor.netgearup.core.utils.Constants
import com.torvilor.netgearup.core.utils.GlobalModeSetting
import com.torvilor.nhora.debugMenu.DebugMenuRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import javax.inject.Inject

/**
 * The app's own state that outlives the process, kept in one SharedPreferences file: terms
 * acceptance, router admin logins per device class, flags of screens already shown, per-router
 * caches (keyed by serial number) and the account/device ids of the signed-in user.
 */
class LocalStorageModel @Inject constructor(appContext: Context) {

    /**
     * MODE_PRIVATE keeps the file to this app. Renaming PREFS_NAME would leave every saved value
     * behind in the old file.
     */
    private val prefs: SharedPreferences =
        appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    /**
     * Hands out the raw store. Writes made through it skip the helpers' rule of storing null as
     * "".
     */
    fun getSharedPreferences(): SharedPreferences = prefs

    // region helpers
    private fun bool(key: String, default: Boolean = false) = prefs.getBoolean(key, default)
    /**
     * apply() updates memory at once and writes to disk in the background. Each helper call opens
     * its own editor, so two puts in a row are two separate commits.
     */
    private fun putBool(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    private fun int(key: String, default: Int = 0) = prefs.getInt(key, default)
    private fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    /**
     * The default covers a missing key, and the elvis keeps the result non-null. A key that holds
     * another type makes getString throw ClassCastException.
     */
    private fun string(key: String, default: String = "") = prefs.getString(key, default) ?: default
    /**
     * Null is stored as "", so reading it back gives "" rather than the getter's default. For
     * example, saveUsername(null, "x") makes getUsername("x") return "", not "admin".
     */
    private fun putString(key: String, value: String?) = prefs.edit().putString(key, value ?: "").apply()
    /**
     * SharedPreferences has no double type, so overrides are read as raw long bits. A missing key
     * defaults to the bits of NO_OVERRIDE and comes back as exactly -999.999.
     */
    private fun overrideValue(key: String) = java.lang.Double.longBitsToDouble(
        prefs.getLong(key, java.lang.Double.doubleToRawLongBits(NO_OVERRIDE))
    )
    /**
     * Example: key "cd_filter" with serial "ABC123" gives "cd_filter_ABC123". A null serial gives
     * "cd_filter_", which every null-serial call shares.
     */
    private fun perRouter(key: String, serialNumber: String?) = key + "_" + (serialNumber ?: "")
    /**
     * Removes every key that begins with the prefix, so the prefix has to be narrow enough not to
     * catch unrelated keys.
     */
    private fun removeKeysStartingWith(prefix: String) {
        val editor = prefs.edit()
        // Keys come from the prefs.all snapshot and are removed in one editor, so the whole
        // removal lands in a single apply.
        prefs.all.keys.filter { it.startsWith(prefix) }.forEach { editor.remove(it) }
        editor.apply()
    }
    // endregion

    // region terms, app version, setup ids
    val termsAccepted: Boolean
        get() = bool(KEY_TERMS_ACCEPTED)

    /**
     * Global flag, not per router or per device class; it reads false until first saved.
     */
    fun saveTermsAccepted(accepted: Boolean) = putBool(KEY_TERMS_ACCEPTED, accepted)

    /**
     * 0 when no version has been saved, so any real accepted version must compare above 0 to
     * count.
     */
    fun getAcceptedTandCVersion(): Int = int(KEY_TERMS_VERSION)

    fun saveAcceptedTandCVersion(version: Int) = putInt(KEY_TERMS_VERSION, version)

    /**
     * Records whether the terms-acceptance event was sent; no getter for it appears here.
     */
    fun saveAWSKinesisTnCEvent(sent: Boolean) = putBool(KEY_KINESIS_TNC_EVENT, sent)

    fun saveUpCloudEPSBTnCEvent(sent: Boolean) = putBool(KEY_EPSB_TNC_EVENT, sent)

    val appVersion: String
        get() = string(KEY_APP_VERSION)

    /**
     * A null version is stored as "", so appVersion cannot tell "never saved" from "saved null".
     */
    fun saveAppVersion(version: String?) = putString(KEY_APP_VERSION, version)

    val setupID: String
        get() = string(KEY_SETUP_ID)

    /** Starts a new setup session with a fresh random id. */
    fun setSetupID() = putString(KEY_SETUP_ID, UUID.randomUUID().toString())

    /**
     * Replaces the current setup id with the given one; null clears it to "".
     */
    fun setSetupID(setupID: String?) = putString(KEY_SETUP_ID, setupID)

    val completedSetupID: String
        get() = string(KEY_COMPLETED_SETUP_ID)

    /**
     * Kept apart from setupID, so a finished session's id survives a new session started by
     * setSetupID().
     */
    fun setCompletedSetupID(setupID: String?) = putString(KEY_COMPLETED_SETUP_ID, setupID)

    fun getIsProductSelected(): Boolean = bool(KEY_PRODUCT_SELECTED)

    fun saveIsProductSelected(selected: Boolean) = putBool(KEY_PRODUCT_SELECTED, selected)

    fun getPermissionsShown(): Boolean = bool(KEY_PERMISSIONS_SHOWN)

    fun savePermissionsShown(shown: Boolean) = putBool(KEY_PERMISSIONS_SHOWN, shown)

    /**
     * Stored under its own global key, apart from the per-class login keys below.
     */
    fun saveDeviceClass(deviceClass: String?) = putString(KEY_DEVICE_CLASS, deviceClass)

    fun getLastRemoteConnected(): String = string(KEY_LAST_REMOTE_CONNECTED)

    /**
     * Keeps only the last serial number; each call overwrites the previous one.
     */
    fun saveLastRemoteConnected(serialNumber: String?) = putString(KEY_LAST_REMOTE_CONNECTED, serialNumber)

    fun getRouterRegistered(): Boolean = bool(KEY_ROUTER_REGISTERED)

    fun setRouterRegistered(registered: Boolean) = putBool(KEY_ROUTER_REGISTERED, registered)

    fun getRouterPowerOnSSOSkip(): Boolean = bool(KEY_ROUTER_POWER_ON_SSO_SKIP)

    fun saveRouterPowerOnSSOSkip(skip: Boolean) = putBool(KEY_ROUTER_POWER_ON_SSO_SKIP, skip)

    fun saveShouldCallRouterOnboardCHPAppEvent(shouldCall: Boolean) =
        putBool(KEY_ROUTER_ONBOARD_CHP_EVENT, shouldCall)

    /** Applies the debug menu's saved choice of talking SOAP over plain HTTP (kept in its store across restarts). */
    fun enableSoapHttpProtocolIfNeeded() {
        // The coroutine runs on the IO dispatcher in a scope tied to no lifecycle. The call
        // returns before the flag is read, and the protocol switch happens later.
        CoroutineScope(Dispatchers.IO).launch {
            // first() waits for the repository's first emitted model and then stops collecting.
            // The switch is only ever turned on here, never off.
            if (DebugMenuRepository.instance.modelFlow.first().enableSoapHttp) {
                GlobalModeSetting.setEnableSoapHttpProtocolForDebug(true)
            }
        }
    }
    // endregion

    // region router admin login, per device class
    fun getUsername(deviceClass: String?): String = string(KEY_USERNAME + deviceClass, DEFAULT_ADMIN_NAME)

    /**
     * Kotlin string concatenation turns a null device class into "null". saveUsername(u, null)
     * therefore writes "netgearUpUserName_null", and getUsername(null) reads that same key.
     */
    fun saveUsername(username: String?, deviceClass: String?) = putString(KEY_USERNAME + deviceClass, username)

    /**
     * "" when nothing is saved for this device class.
     */
    fun getPassword(deviceClass: String?): String = string(KEY_PASSWORD + deviceClass)

    fun savePassword(password: String?, deviceClass: String?) = putString(KEY_PASSWORD + deviceClass, password)

    /**
     * Removing the key makes getPassword return "", the same as a password saved as null.
     */
    fun clearAdminPassword(deviceClass: String?) = prefs.edit().remove(KEY_PASSWORD + deviceClass).apply()

    /**
     * False until saved for this class; each device class keeps its own choice.
     */
    fun getRememberMe(deviceClass: String?): Boolean = bool(KEY_REMEMBER_ME + deviceClass)

    fun saveRememberMe(rememberMe: Boolean, deviceClass: String?) = putBool(KEY_REMEMBER_ME + deviceClass, rememberMe)

    /**
     * A separate key from the admin password, so clearing one leaves the other in place.
     */
    fun getBioMetricPassword(deviceClass: String?): String = string(KEY_BIOMETRIC_PASSWORD + deviceClass)

    fun saveBioMetricPassword(password: String?, deviceClass: String?) =
        putString(KEY_BIOMETRIC_PASSWORD + deviceClass, password)

    /**
     * One global switch, while the biometric password itself is kept per device class.
     */
    fun isBiometricLoginEnabled(): Boolean = bool(KEY_BIOMETRIC_LOGIN)

    fun saveBiometricLoginEnabled(enabled: Boolean) = putBool(KEY_BIOMETRIC_LOGIN, enabled)

    fun saveFingerprintAuthStatus(authenticated: Boolean) = putBool(KEY_FINGERPRINT_AUTH, authenticated)

    /** True once the touch-id offer has been answered (enabled or put off). */
    fun isTouchIdNotEnabled(): Boolean = bool(KEY_SET_TOUCH_ID)

    /**
     * Writes the key that isTouchIdNotEnabled reads.
     */
    fun saveSetTouchIdEnabled(set: Boolean) = putBool(KEY_SET_TOUCH_ID, set)

    /** Login remembered by the older app generation, moved over once by the wizard. */
    fun getOldRemeberPassword(): String = string(KEY_OLD_PASSWORD)

    /**
     * Read together with getOldRemeberPassword; neither has a setter here, so these values come
     * from data already in the file.
     */
    fun getIsOldRemeberPassword(): Boolean = bool(KEY_OLD_REMEMBER_ME)

    fun getPrefUpdatedFromOldOrbi(): Boolean = bool(KEY_PREF_UPDATED_FROM_OLD)

    /**
     * Marks the one-time move from the older app data as done, so it is not repeated.
     */
    fun savePrefUpdatedFromOldOrbi(updated: Boolean) = putBool(KEY_PREF_UPDATED_FROM_OLD, updated)
    // endregion

    // region account and device ids (CIF mappings)
    /** The account id, if it was saved for this access token, language and time zone. */
    fun getAccountId(accessToken: String?, language: String?, timeZone: String?, timeZoneName: String?): String {
        // An unset key parses as "{}". Stored text that is not valid JSON makes the JSONObject
        // constructor throw JSONException.
        val saved = JSONObject(string(KEY_ACCOUNT_ID, "{}"))
        // Null inputs compare as "", and optString gives "" for a missing key. With nothing saved
        // and all inputs null, every check passes and the result is "" anyway.
        return if (saved.optString("token") == (accessToken ?: "") && saved.optString("language") == (language ?: "")
            && saved.optString("timeZone") == (timeZone ?: "") && saved.optString("timeZoneName") == (timeZoneName ?: "")
        ) saved.optString("accountId") else ""
    }

    /**
     * Holds a single mapping: a new call replaces the previous account and its inputs.
     */
    fun setAccountId(accountId: String?, accessToken: String?, language: String?, timeZone: String?, timeZoneName: String?) {
        putString(
            KEY_ACCOUNT_ID, JSONObject()
                .put("accountId", accountId ?: "").put("token", accessToken ?: "").put("language", language ?: "")
                .put("timeZone", timeZone ?: "").put("timeZoneName", timeZoneName ?: "").toString()
        )
    }

    /** The cloud device id of the router, if it was saved for this serial number and access token. */
    fun getDeviceId(serialNumber: String?, accessToken: String?): String {
        // Same match-or-empty lookup as getAccountId, keyed on serial number and access token.
        val saved = JSONObject(string(KEY_DEVICE_ID, "{}"))
        return if (saved.optString("serialNumber") == (serialNumber ?: "") && saved.optString("token") == (accessToken ?: ""))
            saved.optString("deviceId") else ""
    }

    /**
     * One router at a time. Saving for a second serial number drops the first router's id.
     */
    fun setDeviceId(deviceId: String?, serialNumber: String?, accessToken: String?) {
        putString(
            KEY_DEVICE_ID, JSONObject().put("deviceId", deviceId ?: "")
                .put("serialNumber", serialNumber ?: "").put("token", accessToken ?: "").toString()
        )
    }

    /**
     * Clears only the device mapping; the account mapping stays.
     */
    fun clearDeviceId() = prefs.edit().remove(KEY_DEVICE_ID).apply()

    /** Forgets the account and device ids, e.g. when the cloud backend is switched. */
    fun clearCifMappings() = prefs.edit().remove(KEY_ACCOUNT_ID).remove(KEY_DEVICE_ID).apply()

    /** The push token registered for this sign-in token, or "" if it was registered for another one. */
    fun getPushToken(ssoToken: String?): String {
        val saved = JSONObject(string(KEY_PUSH_TOKEN, "{}"))
        // Example: a token saved for sign-in "A" and looked up with "B" returns "", which signals
        // the caller to register again.
        return if (saved.optString("ssoToken") == (ssoToken ?: "")) saved.optString("pushToken") else ""
    }

    fun setPushToken(pushToken: String?, ssoToken: String?) {
        putString(KEY_PUSH_TOKEN, JSONObject().put("pushToken", pushToken ?: "").put("ssoToken", ssoToken ?: "").toString())
    }

    /**
     * Key form is "product_registered_sso_" + serial + "_" + xid; a null xid leaves the key ending
     * in "_".
     */
    fun getProductRegisteredWithSSO(serialNumber: String?, xid: String?): String =
        string(perRouter(KEY_PRODUCT_REGISTERED_SSO, serialNumber) + "_" + (xid ?: ""))

    fun saveProductRegisteredWithSSO(
        state: BillingSdkHandler.ProductRegisterWithSSO, error: String?, serialNumber: String?, xid: String?
    ) {
        // One editor writes both values in a single apply. The state is keyed per serial and xid,
        // while the error is keyed per serial only, so the latest error overwrites any earlier one
        // for that router.
        prefs.edit()
            .putString(perRouter(KEY_PRODUCT_REGISTERED_SSO, serialNumber) + "_" + (xid ?: ""), state.name)
            .putString(perRouter(KEY_PRODUCT_REGISTERED_SSO_ERROR, serialNumber), error ?: "")
            .apply()
    }

    fun clearProductRegisteredWithSSO() {
        // "product_registered_error" keys do not begin with this prefix and are left in place.
        removeKeysStartingWith(KEY_PRODUCT_REGISTERED_SSO)
    }

    /**
     * Per-router flag; a null serial shares the key ending in "_".
     */
    fun saveProductRegistrationFlow(serialNumber: String?, done: Boolean) =
        putBool(perRouter(KEY_PRODUCT_REGISTRATION_FLOW, serialNumber), done)

    fun saveAutoRegistrationAttemptedFlow(serialNumber: String?, attempted: Boolean) =
        putBool(perRouter(KEY_AUTO_REGISTRATION_ATTEMPTED, serialNumber), attempted)

    fun setNeedToEndChatSession(needToEnd: Boolean) = putBool(KEY_END_CHAT_SESSION, needToEnd)
    // endregion

    // region push education and push events
    val pushDeniedCount: Int
        get() = int(KEY_PUSH_DENIED_COUNT)

    fun savePushDeniedCount(count: Int) = putInt(KEY_PUSH_DENIED_COUNT, count)

    val pushEduScreenResurfaceCount: Int
        get() = int(KEY_PUSH_EDU_RESURFACE_COUNT)

    fun savePushEduScreenResurfaceCount(count: Int) = putInt(KEY_PUSH_EDU_RESURFACE_COUNT, count)

    val showPushEduScreenTimeStamp: String
        get() = string(KEY_PUSH_EDU_TIMESTAMP)

    fun saveShowPushEduScreenTimeStamp(timeStamp: String?) = putString(KEY_PUSH_EDU_TIMESTAMP, timeStamp)

    /** Appends one push notification event (received, tapped, dismissed) to the stored list. */
    fun savePushNotificationEvent(
        type: Constants.NotiEventType, message: String?, pushType: String?, deepLink: String?,
        serialNumber: String?, eventId: String?, notificationId: String?
    ) {
        // Reads the whole stored array, adds one object, and rewrites all of it, so each call
        // costs time in proportion to the list length.
        val events = JSONArray(string(KEY_PUSH_EVENTS, "[]"))
        // Nulls become "", and the time is the wall-clock time in milliseconds when the event is
        // saved, not when it happened.
        events.put(
            JSONObject().put("type", type.name).put("message", message ?: "").put("pushType", pushType ?: "")
                .put("deepLink", deepLink ?: "").put("serialNumber", serialNumber ?: "").put("eventId", eventId ?: "")
                .put("notificationId", notificationId ?: "").put("time", System.currentTimeMillis())
        )
        // The whole array is saved back as one string under a single key.
        putString(KEY_PUSH_EVENTS, events.toString())
    }
    // endregion

    // region one-time screens and tips
    fun get2FAShown(): Boolean = bool(KEY_2FA_SHOWN)

    /**
     * Flags in this region default to false, meaning not yet shown or tapped.
     */
    fun save2FAShown(shown: Boolean) = putBool(KEY_2FA_SHOWN, shown)

    fun getAlertPageState(): Boolean = bool(KEY_ALERT_PAGE)

    fun saveAlertPageState(shown: Boolean) = putBool(KEY_ALERT_PAGE, shown)

    fun isArmorDemoTourShow(): Boolean = bool(KEY_ARMOR_DEMO_TOUR)

    fun saveArmorDemoTourShow(shown: Boolean) = putBool(KEY_ARMOR_DEMO_TOUR, shown)

    fun isArmorSurveyShownFlag(): Boolean = bool(KEY_ARMOR_SURVEY)

    fun saveArmorSurveyShownFlag(shown: Boolean) = putBool(KEY_ARMOR_SURVEY, shown)

    fun isBestBuyPopupShow(): Boolean = bool(KEY_BEST_BUY_POPUP)

    fun setBestBuyPopupShow(shown: Boolean) = putBool(KEY_BEST_BUY_POPUP, shown)

    fun isBstInitialized(): Boolean = bool(KEY_BST_INITIALIZED)

    fun saveBstInitialized(initialized: Boolean) = putBool(KEY_BST_INITIALIZED, initialized)

    fun getChartDownLoad(): Boolean = bool(KEY_CHART_DOWNLOAD)

    fun saveChartDownLoad(selected: Boolean) = putBool(KEY_CHART_DOWNLOAD, selected)

    fun getChartUpload(): Boolean = bool(KEY_CHART_UPLOAD)

    fun saveChartUpload(selected: Boolean) = putBool(KEY_CHART_UPLOAD, selected)

    fun getCheckOrbiVoicePopupCount(): Int = int(KEY_VOICE_POPUP_COUNT)

    /**
     * A count, not a flag; 0 until first saved.
     */
    fun saveCheckOrbiVoicePopupCount(count: Int) = putInt(KEY_VOICE_POPUP_COUNT, count)

    fun getConnectedDeviceBandInfo(): Boolean = bool(KEY_CD_BAND_INFO)

    fun saveConnectedDeviceBandInfo(shown: Boolean) = putBool(KEY_CD_BAND_INFO, shown)

    fun isDeviceManagerCircleV2Tapped(): Boolean = bool(KEY_DEVICE_MANAGER_V2_TAPPED)

    fun saveDeviceManagerCircleV2Tapped(tapped: Boolean) = putBool(KEY_DEVICE_MANAGER_V2_TAPPED, tapped)

    fun getDeviceUnprotectedBannerStatus(): Boolean = bool(KEY_UNPROTECTED_BANNER)

    fun saveDeviceUnprotectedBannerStatus(shown: Boolean) = putBool(KEY_UNPROTECTED_BANNER, shown)

    fun getDotsClicked(): Boolean = bool(KEY_DOTS_CLICKED)

    fun saveDotsClicked(clicked: Boolean) = putBool(KEY_DOTS_CLICKED, clicked)

    /**
     * No setter for this key appears here.
     */
    fun getDoubleNatWarningShown(): Boolean = bool(KEY_DOUBLE_NAT_WARNING)

    fun getHistorySettingChart(): Boolean = bool(KEY_HISTORY_CHART)

    fun saveHistorySettingChart(chart: Boolean) = putBool(KEY_HISTORY_CHART, chart)

    fun getHistoryTabClicked(): Boolean = bool(KEY_HISTORY_TAB)

    fun saveHistoryTabClicked(clicked: Boolean) = putBool(KEY_HISTORY_TAB, clicked)

    fun isLantaViaTapped(): Boolean = bool(KEY_LANTAVIA_TAPPED)

    fun saveLantaViaTapped(tapped: Boolean) = putBool(KEY_LANTAVIA_TAPPED, tapped)

    fun getOptimizaShown(): Boolean = bool(KEY_OPTIMIZATION_SHOWN)

    fun saveOptimizationShown(shown: Boolean) = putBool(KEY_OPTIMIZATION_SHOWN, shown)

    fun isParentalControlTapped(): Boolean = bool(KEY_PC_TAPPED)

    fun saveParentalControlTapped(tapped: Boolean) = putBool(KEY_PC_TAPPED, tapped)

    fun isParentalControlV2Tapped(): Boolean = bool(KEY_PC_V2_TAPPED)

    fun saveParentalControlV2Tapped(tapped: Boolean) = putBool(KEY_PC_V2_TAPPED, tapped)

    fun getProtectedEducationNoteStatus(): Boolean = bool(KEY_PROTECTED_EDU)

    fun saveProtectedEducationNoteStatus(shown: Boolean) = putBool(KEY_PROTECTED_EDU, shown)

    fun getUnprotectedEducationNoteStatus(): Boolean = bool(KEY_UNPROTECTED_EDU)

    fun saveUnprotectedEducationNoteStatus(shown: Boolean) = putBool(KEY_UNPROTECTED_EDU, shown)

    fun getShieldedEducationNoteStatus(): Boolean = bool(KEY_SHIELDED_EDU)

    fun saveShieldedEducationNoteStatus(shown: Boolean) = putBool(KEY_SHIELDED_EDU, shown)

    fun isShieldedEduArmorStaus(): Boolean = bool(KEY_SHIELDED_EDU_ARMOR)

    fun saveShieldedEduOnArmorStatus(shown: Boolean) = putBool(KEY_SHIELDED_EDU_ARMOR, shown)

    fun getWeakspotEducationNoteStatus(): Boolean = bool(KEY_WEAKSPOT_EDU)

    fun saveWeakspotEducationNoteStatus(shown: Boolean) = putBool(KEY_WEAKSPOT_EDU, shown)

    fun getScanReportShown(): Boolean = bool(KEY_SCAN_REPORT)

    fun saveScanReportShown(shown: Boolean) = putBool(KEY_SCAN_REPORT, shown)

    fun getScoreViewEducationStatus(): Boolean = bool(KEY_SCORE_VIEW_EDU)

    fun saveScoreViewEducationStatus(shown: Boolean) = putBool(KEY_SCORE_VIEW_EDU, shown)

    fun isSetScoreApiHitted(): Boolean = bool(KEY_SET_SCORE_API)

    fun saveSetScoreApiHitted(hit: Boolean) = putBool(KEY_SET_SCORE_API, hit)

    fun isSPCUsageTooltipShown(): Boolean = bool(KEY_SPC_USAGE_TOOLTIP)

    fun saveSPCUsageTooltipShownShownFlag(shown: Boolean) = putBool(KEY_SPC_USAGE_TOOLTIP, shown)

    fun isSPCDevicesMyTimeTooltipShown(): Boolean = bool(KEY_SPC_MYTIME_TOOLTIP)

    fun saveSPCDevicesMyTimeTooltipShown(shown: Boolean) = putBool(KEY_SPC_MYTIME_TOOLTIP, shown)

    fun isServicesQuestionnaireShown(): Boolean = bool(KEY_SERVICES_QUESTIONNAIRE_SHOWN)

    fun saveServicesQuestionnaireShown(shown: Boolean) = putBool(KEY_SERVICES_QUESTIONNAIRE_SHOWN, shown)

    fun saveSpeedTestSuccess(success: Boolean) = putBool(KEY_SPEED_TEST_SUCCESS, success)

    fun getSpeedTestSuccess(): Boolean = bool(KEY_SPEED_TEST_SUCCESS)

    fun saveOpenRatePopUpStatusSpeedTestSuccess(open: Boolean) = putBool(KEY_RATE_POPUP_SPEED_TEST, open)

    fun getOpenRatePopUpStatusSpeedTestSuccess(): Boolean = bool(KEY_RATE_POPUP_SPEED_TEST)

    /**
     * Defaults to true, so the ISP row shows until the user turns it off; the location and ping
     * rows below work the same way.
     */
    fun getSpeedTestIspSettingData(): Boolean = bool(KEY_SPEED_TEST_ISP, true)

    fun saveSpeedTestIspSettingData(show: Boolean) = putBool(KEY_SPEED_TEST_ISP, show)

    fun getSpeedTestLocationSettingData(): Boolean = bool(KEY_SPEED_TEST_LOCATION, true)

    fun saveSpeedTestLocationSettingData(show: Boolean) = putBool(KEY_SPEED_TEST_LOCATION, show)

    fun getSpeedTestPingSettingData(): Boolean = bool(KEY_SPEED_TEST_PING, true)

    fun saveSpeedTestPingSettingData(show: Boolean) = putBool(KEY_SPEED_TEST_PING, show)

    /**
     * 0 when no slider position has been saved.
     */
    fun getSavedSlider(): Int = int(KEY_CURRENT_SLIDER)

    fun saveCurrentSlider(slider: Int) = putInt(KEY_CURRENT_SLIDER, slider)

    /**
     * The filter drops empty pieces, so an unset key gives an empty list instead of one "".
     */
    fun getSavedEducationScreenList(): List<String> =
        string(KEY_EDUCATION_SCREENS).split(LIST_SEPARATOR).filter { it.isNotEmpty() }

    /**
     * Adds the screen only if it is absent, so each name appears once. A name containing "," would
     * split into two entries on the next read.
     */
    fun saveShownEducationScreen(screen: String) {
        val screens = getSavedEducationScreenList()
        if (!screens.contains(screen)) putString(KEY_EDUCATION_SCREENS, (screens + screen).joinToString(LIST_SEPARATOR))
    }

    fun getConnDevicesSortType(): Int = int(KEY_CD_SORT_TYPE)

    fun saveConnDevicesSortType(sortType: Int) = putInt(KEY_CD_SORT_TYPE, sortType)

    /**
     * Returns a copy, so callers can change the set without touching the one the store holds.
     */
    fun getConnDevicesSelectGhzType(): Set<String> = HashSet(prefs.getStringSet(KEY_CD_GHZ_TYPE, emptySet()) ?: emptySet())

    /**
     * Stores the given set as it is passed in.
     */
    fun saveConnDevicesSelectGhzType(types: Set<String>) = prefs.edit().putStringSet(KEY_CD_GHZ_TYPE, types).apply()

    fun getLastNativeScore(): Int = int(KEY_LAST_NATIVE_SCORE)

    fun saveLastNativeScore(score: Int) = putInt(KEY_LAST_NATIVE_SCORE, score)

    /**
     * Stored as a long timestamp; no getter for it appears here.
     */
    fun saveLastNativeScoreDate(time: Long) = prefs.edit().putLong(KEY_LAST_NATIVE_SCORE_DATE, time).apply()

    /**
     * The service name is appended to the prefix, so a null name reads and writes
     * "service_tile_tapped_null".
     */
    fun isServiceTileTapped(serviceName: String?): Boolean = bool(KEY_SERVICE_TILE_TAPPED + serviceName)

    fun saveServiceTileTapped(tapped: Boolean, serviceName: String?) = putBool(KEY_SERVICE_TILE_TAPPED + serviceName, tapped)

    /**
     * -1 means no response saved, which keeps it apart from a saved 0.
     */
    fun getServiceActivateResponse(type: String?): Int = int(KEY_SERVICE_ACTIVATE + type, -1)

    fun saveServiceActivateResponse(type: String?, response: Int) = putInt(KEY_SERVICE_ACTIVATE + type, response)

    /**
     * Same -1 default as getServiceActivateResponse, so a missing answer differs from answer 0.
     */
    fun getServiceQuestionnaireResponse(type: String?): Int = int(KEY_SERVICE_QUESTIONNAIRE + type, -1)

    fun saveServiceQuestionnaireResponse(type: String?, answer: Int) = putInt(KEY_SERVICE_QUESTIONNAIRE + type, answer)
    // endregion

    // region feature list overrides (debug); NO_OVERRIDE when none is set
    fun getAccessControlOverride() = overrideValue(KEY_OVERRIDE + "accessControl")
    /**
     * Every override getter reads "override_" plus its own name through overrideValue. A key
     * nothing wrote returns NO_OVERRIDE.
     */
    fun getBSTSupportOverride() = overrideValue(KEY_OVERRIDE + "bstSupport")
    fun getCircleOverride() = overrideValue(KEY_OVERRIDE + "circle")
    fun getDeviceTypeIDOverride() = overrideValue(KEY_OVERRIDE + "deviceTypeID")
    fun getDynamicQoSOverride() = overrideValue(KEY_OVERRIDE + "dynamicQoS")
    fun getEditCDILSupportOverride() = overrideValue(KEY_OVERRIDE + "editCDILSupport")
    fun getEditDeviceSupportOverride() = overrideValue(KEY_OVERRIDE + "editDeviceSupport")
    fun getEditDeviceTaggingSupportOverride() = overrideValue(KEY_OVERRIDE + "editDeviceTaggingSupport")
    fun getEditRouterNameSupportOverride() = overrideValue(KEY_OVERRIDE + "editRouterNameSupport")
    fun getGuestScheduleOverride() = overrideValue(KEY_OVERRIDE + "guestSchedule")
    fun getLantaViaOverride() = overrideValue(KEY_OVERRIDE + "lantaVia")
    fun getOpenDNSOverride() = overrideValue(KEY_OVERRIDE + "openDNS")
    fun getSmartConnectOverride() = overrideValue(KEY_OVERRIDE + "smartConnect")
    fun getSpeedTestOverride() = overrideValue(KEY_OVERRIDE + "speedTest")
    fun getTcAcceptanceOverride() = overrideValue(KEY_OVERRIDE + "tcAcceptance")
    // endregion

    // region per router (serial number)
    fun getAAAReattemptDone(serialNumber: String?): Boolean = bool(perRouter(KEY_AAA_REATTEMPT, serialNumber))

    /**
     * Per-router flag, so each serial number gets its own reattempt record.
     */
    fun saveAAAReattemptDone(done: Boolean, serialNumber: String?) = putBool(perRouter(KEY_AAA_REATTEMPT, serialNumber), done)

    fun saveBillingRequiredFROMSPCTile(required: Boolean, serialNumber: String?) =
        putBool(perRouter(KEY_BILLING_FROM_SPC_TILE, serialNumber), required)

    fun isBstFirstTime(serialNumber: String?): Boolean = bool(perRouter(KEY_BST_FIRST_TIME, serialNumber))

    fun saveBstFirstTime(done: Boolean, serialNumber: String?) = putBool(perRouter(KEY_BST_FIRST_TIME, serialNumber), done)

    /** More than 0 while the Circle prompt may still be offered for the router. */
    fun getCirclePromptOpenStatus(serialNumber: String?): Int = int(perRouter(KEY_CIRCLE_PROMPT, serialNumber), 1)

    /**
     * Shown stores 0 and not shown stores 1. Together with the default of 1 in the getter, the
     * prompt stays open until shown is saved.
     */
    fun saveCirclePromptShownOnboard(serialNumber: String?, shown: Boolean) =
        putInt(perRouter(KEY_CIRCLE_PROMPT, serialNumber), if (shown) 0 else 1)

    /**
     * "" when no status has been saved for this router.
     */
    fun getCircleV2PromptV2OpenStatus(serialNumber: String?): String = string(perRouter(KEY_CIRCLE_V2_PROMPT, serialNumber))

    fun saveCircleV2PromptV2OpenStatus(serialNumber: String?, status: String?) =
        putString(perRouter(KEY_CIRCLE_V2_PROMPT, serialNumber), status)

    /**
     * 0 when no block time has been saved for this router.
     */
    fun getDeviceBlockEnableTimestamp(serialNumber: String?): Long = prefs.getLong(perRouter(KEY_DEVICE_BLOCK_TIME, serialNumber), 0L)

    fun saveDeviceBlockEnableTimestamp(time: Long, serialNumber: String?) =
        prefs.edit().putLong(perRouter(KEY_DEVICE_BLOCK_TIME, serialNumber), time).apply()

    fun getSavedFilterdList(serialNumber: String?): List<String> =
        string(perRouter(KEY_CD_FILTER, serialNumber)).split(LIST_SEPARATOR).filter { it.isNotEmpty() }

    /**
     * Profile ids are joined with ","; an id containing "," reads back as two ids.
     */
    fun saveFilterString(serialNumber: String?, profileIds: List<String>) =
        putString(perRouter(KEY_CD_FILTER, serialNumber), profileIds.joinToString(LIST_SEPARATOR))

    /**
     * Defaults to the text "None" when no sort is saved for this router.
     */
    fun getSavedSortType(serialNumber: String?): String = string(perRouter(KEY_CD_SORT, serialNumber), "None")

    fun saveSortTypeString(serialNumber: String?, sortType: String?) = putString(perRouter(KEY_CD_SORT, serialNumber), sortType)

    /**
     * Key form is "guest_modified_" + serial + "_" + type. A null type is appended as "null".
     */
    fun isGuestModified(serialNumber: String?, type: String?): Boolean =
        bool(perRouter(KEY_GUEST_MODIFIED, serialNumber) + "_" + type)

    /**
     * Only ever writes true; resetGuestModified is the way back to false.
     */
    fun saveGuestModified(serialNumber: String?, type: String?) =
        putBool(perRouter(KEY_GUEST_MODIFIED, serialNumber) + "_" + type, true)

    /**
     * The trailing "_" keeps the serial from matching longer ones. Reset for "AB" removes
     * "guest_modified_AB_x" but not "guest_modified_ABC_x".
     */
    fun resetGuestModified(serialNumber: String?) = removeKeysStartingWith(perRouter(KEY_GUEST_MODIFIED, serialNumber) + "_")

    /**
     * -1 when no count has been saved, so it differs from a saved 0 satellites.
     */
    fun getNoOfSatellites(serialNumber: String?): Int = int(perRouter(KEY_NO_OF_SATELLITES, serialNumber), -1)

    fun saveNoOfSatellites(count: Int, serialNumber: String?) = putInt(perRouter(KEY_NO_OF_SATELLITES, serialNumber), count)

    /** "count~time" of the last online-device count, or "" when none was saved. */
    fun getOnlineDeviceCountTimestamp(serialNumber: String?): String = string(perRouter(KEY_ONLINE_DEVICE_COUNT, serialNumber))

    /**
     * Example: count 12 and time 1500 are stored as "12~1500"; callers split on "~" to read them
     * back.
     */
    fun saveOnlineDeviceCountTimestamp(count: Int, time: Long, serialNumber: String?) =
        putString(perRouter(KEY_ONLINE_DEVICE_COUNT, serialNumber), "$count$FIELD_SEPARATOR$time")

    fun getOutdoorPromptOpenStatus(serialNumber: String?): Boolean = bool(perRouter(KEY_OUTDOOR_PROMPT, serialNumber))

    fun saveOutdoorPromptOpenStatus(shown: Boolean, serialNumber: String?) = putBool(perRouter(KEY_OUTDOOR_PROMPT, serialNumber), shown)

    fun getVoicePromptOpenStatus(serialNumber: String?): Boolean = bool(perRouter(KEY_VOICE_PROMPT, serialNumber))

    fun saveVoicePromptOpenStatus(shown: Boolean, serialNumber: String?) = putBool(perRouter(KEY_VOICE_PROMPT, serialNumber), shown)

    /** "serial~activation~plan~expiry~timestamp~subscriptionStatus~circleV2Enabled", or "". */
    fun getPCSubscriptionStatus(serialNumber: String?): String = string(perRouter(KEY_PC_SUBSCRIPTION, serialNumber))

    /**
     * Seven fields joined by "~" in a fixed order, with nulls written as "". A plan or date
     * containing "~" would shift every later field.
     */
    fun savePCSubscriptionStatus(
        serialNumber: String?, activationStatus: Int, plan: String?, expiryDate: String?, timeStamp: String?,
        subscriptionStatus: Int, circleV2Enabled: Int
    ) = putString(
        perRouter(KEY_PC_SUBSCRIPTION, serialNumber),
        listOf(serialNumber ?: "", activationStatus, plan ?: "", expiryDate ?: "", timeStamp ?: "", subscriptionStatus, circleV2Enabled)
            .joinToString(FIELD_SEPARATOR)
    )

    /**
     * Removes only this router's cached subscription text.
     */
    fun clearPCSubscriptionCache(serialNumber: String?) = prefs.edit().remove(perRouter(KEY_PC_SUBSCRIPTION, serialNumber)).apply()

    /** "serial~plan~activeState~subscriptionState", or "". */
    fun getPcPlanTypeAndStatusForAppsee(serialNumber: String?): String = string(perRouter(KEY_PC_PLAN_APPSEE, serialNumber))

    /**
     * Four fields joined by "~" in the order of the parameters, with nulls written as "".
     */
    fun savePcPlanTypeAndStatusForAppsee(serialNumber: String?, plan: String?, activeState: Int, subscriptionState: Int) =
        putString(
            perRouter(KEY_PC_PLAN_APPSEE, serialNumber),
            listOf(serialNumber ?: "", plan ?: "", activeState, subscriptionState).joinToString(FIELD_SEPARATOR)
        )

    /** "serial~status~savedAtMillis" of the Best Buy purchase check, or "". */
    fun getBestBuyProductDetails(serialNumber: String?): String = string(perRouter(KEY_BEST_BUY, serialNumber))

    /**
     * Three fields joined by "~": serial, status and save time, with nulls written as "".
     */
    fun setBestBuyProductDetails(serialNumber: String?, status: Int, savedAt: String?) =
        putString(perRouter(KEY_BEST_BUY, serialNumber), listOf(serialNumber ?: "", status, savedAt ?: "").joinToString(FIELD_SEPARATOR))

    /**
     * Key form is "remind_me_later_" + experiment key + "_" + serial. The experiment key comes
     * before the router part.
     */
    fun getRemindMeLaterNotificationType(experimentKey: String?, serialNumber: String?): String =
        string(perRouter(KEY_REMIND_ME_LATER + experimentKey, serialNumber))

    /**
     * Saves the JSON text as given; nothing here checks that it parses.
     */
    fun saveRemindMeLaterNotificationType(json: String?, serialNumber: String?, experimentKey: String?) =
        putString(perRouter(KEY_REMIND_ME_LATER + experimentKey, serialNumber), json)

    /**
     * Per-router flag; no getter for it appears here.
     */
    fun saveRemoteEnableStatus(enabled: Boolean, serialNumber: String?) = putBool(perRouter(KEY_REMOTE_ENABLED, serialNumber), enabled)

    fun getSatDeferralCtaTapped(serialNumber: String?): String = string(perRouter(KEY_SAT_DEFERRAL_CTA, serialNumber))

    fun saveSatDeferralCtaTapped(cta: String?, serialNumber: String?) = putString(perRouter(KEY_SAT_DEFERRAL_CTA, serialNumber), cta)

    /**
     * Returns a copy, so the set read here can be changed and written back by the two methods
     * below.
     */
    fun getOnboardedSatDefRouters(): Set<String> = HashSet(prefs.getStringSet(KEY_SAT_DEF_ROUTERS, emptySet()) ?: emptySet())

    fun addOnboardedSatDefRouter(serialNumber: String?) {
        // A null serial is ignored. The set plus the serial is a new set, so the store receives a
        // fresh instance.
        if (serialNumber != null) prefs.edit().putStringSet(KEY_SAT_DEF_ROUTERS, getOnboardedSatDefRouters() + serialNumber).apply()
    }

    /**
     * A null serial becomes "", which removes nothing unless "" was ever added.
     */
    fun removeOnboardedSatDefRouter(serialNumber: String?) =
        prefs.edit().putStringSet(KEY_SAT_DEF_ROUTERS, getOnboardedSatDefRouters() - (serialNumber ?: "")).apply()

    fun saveSkuNameOpenSupport(serialNumber: String?, sku: String?) = putString(perRouter(KEY_SKU_NAME, serialNumber), sku)

    fun saveSPCPromoScreenAShown(shown: Boolean, serialNumber: String?) = putBool(perRouter(KEY_SPC_PROMO_A, serialNumber), shown)

    fun saveSPCTrialRMLTapped(tapped: Boolean, serialNumber: String?) = putBool(perRouter(KEY_SPC_TRIAL_RML, serialNumber), tapped)
    // endregion

    companion object {
        // Name of the preferences file; every key in this class lives in it.
        private const val PREFS_NAME = "local_storage"
        /** Value of an unset feature override; FeatureListHelper compares against it. */
        const val NO_OVERRIDE = -999.999
        // Admin user name returned when none is saved for the device class.
        private const val DEFAULT_ADMIN_NAME = "admin"
        // Separator for the lists stored as one text. List items must not contain it.
        private const val LIST_SEPARATOR = ","
        // Separator for the packed per-router records. Fields must not contain it.
        private const val FIELD_SEPARATOR = "~"

        private const val KEY_TERMS_ACCEPTED = "terms_accepted"
        private const val KEY_TERMS_VERSION = "terms_accepted_version"
        private const val KEY_KINESIS_TNC_EVENT = "kinesis_tnc_event"
        private const val KEY_EPSB_TNC_EVENT = "epsb_tnc_event"
        private const val KEY_APP_VERSION = "app_version"
        private const val KEY_SETUP_ID = "setup_id"
        private const val KEY_COMPLETED_SETUP_ID = "completed_setup_id"
        private const val KEY_PRODUCT_SELECTED = "product_selected"
        private const val KEY_PERMISSIONS_SHOWN = "permissions_shown"
        private const val KEY_DEVICE_CLASS = "keyDeviceClass"
        private const val KEY_LAST_REMOTE_CONNECTED = "last_remote_connected"
        private const val KEY_ROUTER_REGISTERED = "router_registered"
        private const val KEY_ROUTER_POWER_ON_SSO_SKIP = "router_power_on_sso_skip"
        private const val KEY_ROUTER_ONBOARD_CHP_EVENT = "router_onboard_chp_event"
        // Ends in "_" so the appended device class stays visible in the key, as in
        // "netgearUpUserName_orbi".
        private const val KEY_USERNAME = "netgearUpUserName_"
        private const val KEY_PASSWORD = "netgearUpPassword_"
        private const val KEY_REMEMBER_ME = "admin_remember_me_"
        private const val KEY_BIOMETRIC_PASSWORD = "biometric_password_"
        private const val KEY_BIOMETRIC_LOGIN = "biometric_login"
        private const val KEY_FINGERPRINT_AUTH = "fingerprint_auth"
        private const val KEY_SET_TOUCH_ID = "set_touch_id"
        private const val KEY_OLD_PASSWORD = "old_remember_password"
        private const val KEY_OLD_REMEMBER_ME = "old_remember_me"
        private const val KEY_PREF_UPDATED_FROM_OLD = "pref_updated_from_old"
        private const val KEY_ACCOUNT_ID = "account_id"
        private const val KEY_DEVICE_ID = "device_id"
        private const val KEY_PUSH_TOKEN = "push_token"
        // The SSO-registration clear removes every key starting with this prefix.
        // KEY_PRODUCT_REGISTERED_SSO_ERROR begins differently and is not removed by it.
        private const val KEY_PRODUCT_REGISTERED_SSO = "product_registered_sso"
        private const val KEY_PRODUCT_REGISTERED_SSO_ERROR = "product_registered_error"
        private const val KEY_PRODUCT_REGISTRATION_FLOW = "product_registration_flow"
        private const val KEY_AUTO_REGISTRATION_ATTEMPTED = "auto_registration_attempted"
        private const val KEY_END_CHAT_SESSION = "end_chat_session"
        private const val KEY_PUSH_DENIED_COUNT = "push_denied_count"
        private const val KEY_PUSH_EDU_RESURFACE_COUNT = "push_edu_resurface_count"
        private const val KEY_PUSH_EDU_TIMESTAMP = "push_edu_timestamp"
        private const val KEY_PUSH_EVENTS = "push_events"
        private const val KEY_2FA_SHOWN = "two_fa_shown"
        private const val KEY_ALERT_PAGE = "alert_page"
        private const val KEY_ARMOR_DEMO_TOUR = "armor_demo_tour"
        private const val KEY_ARMOR_SURVEY = "armor_survey"
        private const val KEY_BEST_BUY_POPUP = "best_buy_popup"
        private const val KEY_BST_INITIALIZED = "bst_initialized"
        private const val KEY_CHART_DOWNLOAD = "chart_download"
        private const val KEY_CHART_UPLOAD = "chart_upload"
        private const val KEY_VOICE_POPUP_COUNT = "voice_popup_count"
        private const val KEY_CD_BAND_INFO = "cd_band_info"
        private const val KEY_DEVICE_MANAGER_V2_TAPPED = "device_manager_v2_tapped"
        private const val KEY_UNPROTECTED_BANNER = "unprotected_banner"
        private const val KEY_DOTS_CLICKED = "dots_clicked"
        private const val KEY_DOUBLE_NAT_WARNING = "double_nat_warning"
        private const val KEY_HISTORY_CHART = "history_chart"
        private const val KEY_HISTORY_TAB = "history_tab"
        private const val KEY_LANTAVIA_TAPPED = "lantavia_tapped"
        private const val KEY_OPTIMIZATION_SHOWN = "optimization_shown"
        private const val KEY_PC_TAPPED = "pc_tapped"
        private const val KEY_PC_V2_TAPPED = "pc_v2_tapped"
        private const val KEY_PROTECTED_EDU = "protected_edu"
        private const val KEY_UNPROTECTED_EDU = "unprotected_edu"
        private const val KEY_SHIELDED_EDU = "shielded_edu"
        private const val KEY_SHIELDED_EDU_ARMOR = "shielded_edu_armor"
        private const val KEY_WEAKSPOT_EDU = "weakspot_edu"
        private const val KEY_SCAN_REPORT = "scan_report"
        private const val KEY_SCORE_VIEW_EDU = "score_view_edu"
        private const val KEY_SET_SCORE_API = "set_score_api"
        private const val KEY_SPC_USAGE_TOOLTIP = "spc_usage_tooltip"
        private const val KEY_SPC_MYTIME_TOOLTIP = "spc_mytime_tooltip"
        private const val KEY_SERVICES_QUESTIONNAIRE_SHOWN = "services_questionnaire_shown"
        private const val KEY_SPEED_TEST_SUCCESS = "speed_test_success"
        private const val KEY_RATE_POPUP_SPEED_TEST = "rate_popup_speed_test"
        private const val KEY_SPEED_TEST_ISP = "speed_test_isp"
        private const val KEY_SPEED_TEST_LOCATION = "speed_test_location"
        private const val KEY_SPEED_TEST_PING = "speed_test_ping"
        private const val KEY_CURRENT_SLIDER = "current_slider"
        private const val KEY_EDUCATION_SCREENS = "education_screens"
        private const val KEY_CD_SORT_TYPE = "cd_sort_type"
        private const val KEY_CD_GHZ_TYPE = "cd_ghz_type"
        private const val KEY_LAST_NATIVE_SCORE = "last_native_score"
        private const val KEY_LAST_NATIVE_SCORE_DATE = "last_native_score_date"
        private const val KEY_SERVICE_TILE_TAPPED = "service_tile_tapped_"
        private const val KEY_SERVICE_ACTIVATE = "service_activate_"
        private const val KEY_SERVICE_QUESTIONNAIRE = "service_questionnaire_"
        // Prefix shared by all override keys; each getter adds its feature name.
        private const val KEY_OVERRIDE = "override_"
        private const val KEY_AAA_REATTEMPT = "aaa_reattempt"
        private const val KEY_BILLING_FROM_SPC_TILE = "billing_from_spc_tile"
        private const val KEY_BST_FIRST_TIME = "bst_first_time"
        private const val KEY_CIRCLE_PROMPT = "circle_prompt"
        private const val KEY_CIRCLE_V2_PROMPT = "circle_v2_prompt"
        private const val KEY_DEVICE_BLOCK_TIME = "device_block_time"
        private const val KEY_CD_FILTER = "cd_filter"
        private const val KEY_CD_SORT = "cd_sort"
        // Extended by perRouter and then by "_" and a type, so one router can hold several
        // modified flags.
        private const val KEY_GUEST_MODIFIED = "guest_modified"
        private const val KEY_NO_OF_SATELLITES = "no_of_satellites"
        private const val KEY_ONLINE_DEVICE_COUNT = "online_device_count"
        private const val KEY_OUTDOOR_PROMPT = "outdoor_prompt"
        private const val KEY_VOICE_PROMPT = "voice_prompt"
        private const val KEY_PC_SUBSCRIPTION = "pc_subscription"
        private const val KEY_PC_PLAN_APPSEE = "pc_plan_appsee"
        private const val KEY_BEST_BUY = "best_buy"
        private const val KEY_REMIND_ME_LATER = "remind_me_later_"
        private const val KEY_REMOTE_ENABLED = "remote_enabled"
        private const val KEY_SAT_DEFERRAL_CTA = "sat_deferral_cta"
        private const val KEY_SAT_DEF_ROUTERS = "sat_def_routers"
        private const val KEY_SKU_NAME = "sku_name"
        private const val KEY_SPC_PROMO_A = "spc_promo_a"
        private const val KEY_SPC_TRIAL_RML = "spc_trial_rml"
    }
}
