/*
 * Starts the Glassbox recording SDK, unless stored preferences say the user opted out, and feeds
 * it app-session and saved push-notification events. initGlassbox must run first. It loads
 * GlassboxPreferences, registers sessionCallback, starts the SDK, begins observing the feature
 * state on the main thread, and sends the app-start event along with any saved termination time.
 * When the SDK reports a started session, the callback reads the queued notification JSON,
 * forwards each entry through NtgrEventManager and clears the queue. The flush check reads the
 * observed feature state and hands the flush to a short-lived background thread.
 */
package com.torvilor.nhora.glassbox

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.webkit.WebView

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.clarisite.mobile.Glassbox
import com.clarisite.mobile.SessionCallback
import com.clarisite.mobile.StartupSettings
import com.clarisite.mobile.exceptions.GlassboxRecordingException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.gcm.NotificationEventModel
import com.torvilor.netgearup.core.utils.ArmorUtils
import com.torvilor.netgearup.core.utils.Constants
import com.torvilor.netgearup.core.utils.NtgrLogger.ntgrLog
import com.torvilor.netgearup.core.utils.ValHelper
import com.torvilor.nhora.util.CommonExt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

class GlassboxWrapper {

    private val TAG = CommonExt.tagName(this)
    private var glassboxFeature = GlassboxFeature()
    /**
     * Stays null until initGlassbox or saveDataAnalyticsOptOut supplies a Context. The private
     * helpers that dereference it with !! depend on one of those having run first.
     */
    private var glassboxPreferences: GlassboxPreferences? = null
    // One feature state, kept observed from the session's start, so the flush check reads its value.
    private var glassboxFeatureState: LiveData<GlassboxFeature.State>? = null

    companion object {
        private var instance: GlassboxWrapper? = null

        /**
         * Lazily creates the shared wrapper. The second null check inside the lock stops two
         * threads that both saw null from each creating an instance.
         */
        @JvmStatic
        fun get(): GlassboxWrapper {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = GlassboxWrapper()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Returns true when the SDK is already running or starts now. Returns false when the stored
     * opt-out is set or start throws GlassboxRecordingException. It suspends while it reads the
     * first value of each preference flow.
     */
    suspend fun initGlassbox(context: Context): Boolean {
        if (Glassbox.isStarted()) {
            ntgrLog(TAG, "initGlassbox -> Was already started")
            return true
        }
        if (glassboxPreferences == null) {
            glassboxPreferences = GlassboxPreferences.getInstance(context)
        }
        // first() suspends until the preference flow emits once and then stops collecting.
        val optedOut = glassboxPreferences!!.dataAnalyticsOptOut.first()
        if (optedOut) {
            ntgrLog(TAG, "glassboxInit -> User Opted out")
            return false
        } else {
            try {
                val builder = StartupSettings.StartupSettingsBuilder.aSettingsBuilder()
                builder.withAppId(ValHelper.getInstance().valGetGBK())
                builder.withReportUrl(ValHelper.getInstance().valGetGBU())
                builder.withApplicationCtx(context.applicationContext)
                builder.configPath("glassbox/glassbox_offline_configuration.json")
                builder.permitOfflineExecution()
                builder.hybridMode()
                // Registered before start, so onSessionStarted for this session can reach the
                // callback and replay the saved notification events.
                Glassbox.setSessionCallback(sessionCallback)
                Glassbox.start(builder.build())
                ntgrLog(TAG, "glassboxInit -> No error")
                // observeForever must be called on the main thread, hence Dispatchers.Main. The
                // empty observer keeps the LiveData active so its value stays current, and it is
                // never removed. Because this runs later, glassboxFeatureState can still be null
                // right after initGlassbox returns.
                CoroutineScope(Dispatchers.Main).launch {
                    glassboxFeatureState = glassboxFeature.featureState.apply { observeForever { } }
                }
                // Zero means no termination was recorded. sendAppStartEvent skips the Terminated
                // event in that case.
                val appTerminatedTimestamp =
                    glassboxPreferences!!.appTerminatedTimestamp.first()
                sendAppStartEvent(appTerminatedTimestamp)
                return true
            } catch (error: GlassboxRecordingException) {
                ntgrLog(TAG, "glassboxInit -> Failed: " + error.message)
                return false
            }
        }
    }

    fun glassboxSendEvent(eventName: String?) {
        Glassbox.reportCustomEvent(eventName, "")
    }

    fun glassboxSendEvent(eventName: String?, sentValues: Map<String, Any>?) {
        Glassbox.reportCustomEvent(eventName, sentValues)
    }

    /***
     * Flush Glassbox session if experiment toggle is on
     * Returns true if flushAllGlassboxSession is called, false otherwise
     * ***/
    fun checkOptimizelyExpAndGlassboxFlush(): Boolean {
        // Null when initGlassbox has not run, its main-thread coroutine has not run yet, or no
        // state has been emitted. Each of these cases returns false without flushing.
        val expFlag = glassboxFeatureState?.value
        if (expFlag is GlassboxFeature.State.Result && expFlag.glassboxFlush) {
            ntgrLog(TAG, "checkOptimizelyExpAndGlassboxFlush: Flush glassbox session started.")
            flushAllGlassboxSession(object : Glassbox.ActionCallback {
                override fun onSuccess() {
                    ntgrLog(
                        TAG,
                        "flushAllGlassboxSession: Flush Glassbox session successfully"
                    )
                }

                override fun onFailure(throwable: Throwable) {
                    ntgrLog(
                        TAG,
                        "flushAllGlassboxSession: Flush Glassbox session failure. throwable: $throwable"
                    )
                }
            })
            return true
        }
        return false
    }

    /**
     * A new HandlerThread is made for each call. quitSafely still delivers the flush message that
     * was already posted, then lets the looper end, so the thread exits once flushEvents has been
     * called. If the SDK is not started, actionCallback is never invoked.
     */
    fun flushAllGlassboxSession(actionCallback: Glassbox.ActionCallback?) {
        if (Glassbox.isStarted()) {
            val handlerThread = HandlerThread("background_GB")
            handlerThread.start()
            Handler(handlerThread.getLooper()).post { Glassbox.flushEvents(actionCallback) }
            handlerThread.quitSafely()
        } else {
            ntgrLog(TAG, "Trying to flush on a session that is not started")
        }
    }

    fun onBillingWebviewGlassboxCallbackDef(mWebView: WebView?) {
        try {
            // Only GlassboxRecordingException is caught and logged. Any other exception reaches
            // the caller.
            Glassbox.trackView(mWebView)
        } catch (e: GlassboxRecordingException) {
            ntgrLog(TAG, "Exception in onBillingWebviewGlassboxCallbackDef")
        }
    }

    /**
     * Runs from onSessionStarted. It replays notification events saved while no session could
     * record them.
     */
    private fun sendSavedGlassboxEvent() {
        val savedNotificationGBEvents: List<NotificationEventModel> = getPushNotificationEvent()
        for (event in savedNotificationGBEvents) {
            // Received events go either to the Armor report path or to the "Terminated" received
            // event. Dismiss events are sent as dismissed. Every other event type is reported as a
            // CTA.
            when (event.notiEventType) {
                Constants.NotiEventType.NOTI_RECEIVED_EVENT -> {
                    // Armor report deeplinks are reported as Armor notification events
                    if (ArmorUtils.isArmorReportDeepLink(event.deeplink)) {
                        NtgrEventManager.sendArmorReportNotificationEvent(
                            "NotificationReceived",
                            "",
                            "System",
                            event.deeplink
                        )
                    } else {
                        NtgrEventManager.setNotificationReceived(
                            event.pushType, event.deeplink,
                            event.eventId, event.notificationId, "Terminated"
                        )
                    }
                }

                Constants.NotiEventType.NOTI_DISMISS_EVENT -> {
                    NtgrEventManager.setNotificationDismissed(
                        event.pushType, event.deeplink,
                        event.eventId, event.notificationId, "System"
                    )
                }

                else -> {
                    NtgrEventManager.setNotificationCTA(
                        event.pushType, event.deeplink,
                        event.eventId, event.notificationId, "System"
                    )
                }
            }
        }
    }

    private fun getPushNotificationEvent(): List<NotificationEventModel> {
        // runBlocking blocks the calling thread, here the SDK's session-callback thread, until the
        // preference flow emits.
        val gsonNotificationEvent = runBlocking { glassboxPreferences!!.gbPushNotificationEventFlow.first() }

        // A null or empty stored string yields an empty list, and then the store is not cleared.
        val modelList: List<NotificationEventModel> = if (TextUtils.isEmpty(gsonNotificationEvent)) {
            mutableListOf()
        } else {
            val typeToken: TypeToken<List<NotificationEventModel>> =
                object : TypeToken<List<NotificationEventModel>>() {}
            Gson().fromJson(gsonNotificationEvent as String?, typeToken.type)
        }

        // The clear is launched on IO and not awaited, so the list has already been returned while
        // the stored JSON is still being removed.
        if (modelList.isNotEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                glassboxPreferences!!.clearPushNotificationEvent()
            }
        }
        return modelList
    }

    /**
     * Only stores the flag, asynchronously. It does not stop a running session. It takes effect
     * the next time initGlassbox checks it before a start.
     */
    fun saveDataAnalyticsOptOut(value: Boolean, context: Context) {
        if (glassboxPreferences == null) {
            glassboxPreferences = GlassboxPreferences.getInstance(context)
        }
        CoroutineScope(Dispatchers.IO).launch {
            glassboxPreferences!!.saveDataAnalyticsOptOut(value)
        }
    }

    /**
     * Only onSessionStarted acts, by replaying saved events. The other callbacks just log.
     */
    private val sessionCallback: SessionCallback = object : SessionCallback {
        override fun onSessionInitialized() {
            ntgrLog(TAG, "onSessionInitialized")
        }

        override fun onSessionStopped() {
            ntgrLog(TAG, "onSessionStopped")
        }

        override fun onSessionStarted(map: Map<String, Any>) {
            ntgrLog(TAG, "onSessionStarted")
            sendSavedGlassboxEvent()
        }

        override fun onConfigurationUpdated(map: Map<String, Any>?) {
            ntgrLog(TAG, "onConfigurationUpdated")
        }

        override fun onSessionFailed(throwable: Throwable) {
            ntgrLog(TAG, "onSessionFailed : throwable = $throwable")
        }

        override fun onSessionWarning(warning: String) {
            ntgrLog(TAG, "onSessionWarning : s = $warning")
        }

        override fun onSessionExcluded(reason: String, context: Map<String, Any>) {
            ntgrLog(TAG, "onSessionExcluded : s = $reason")
        }
    }

    /**
     * Glassbox APP session event tracking
     */
    private var appStartEventSent = false
    /**
     * Example: a saved time of 1700 sends a "Terminated" session event with 1700, then resets the
     * stored value to 0 so the next start does not send it again. AppStart is sent at most once
     * per wrapper, because appStartEventSent is never reset.
     */
    fun sendAppStartEvent(appTerminatedTime: Long) {
        ntgrLog(
            TAG,
            "sendAppStartEvent : appStartEventSent = $appStartEventSent"
        )
        if (appTerminatedTime != 0L) {
            NtgrEventManager.sendAppSessionEvent(
                "Terminated",
                appTerminatedTime
            )
            saveAppTerminatedValue(0)
        }
        if (!appStartEventSent) {
            appStartEventSent = true
            NtgrEventManager.sendAppSessionEvent("AppStart")
        }
    }

    /**
     * Does nothing until preferences have been loaded by initGlassbox or saveDataAnalyticsOptOut.
     * The write runs on IO and is not awaited.
     */
    fun saveAppTerminatedValue(value: Long) {
        if (glassboxPreferences != null) {
            CoroutineScope(Dispatchers.IO).launch {
                glassboxPreferences!!.saveAppTerminatedTimestamp(value)
            }
        }
    }
}
