/*
 * Drives the push notification education screen, using the texts from
 * PushEducationOptimizelyFeature. LocalStorageModel keeps three values that steer repeat showings:
 * a saved time stamp and a resurface count capped at 3, both set on Maybe Later and cleared on
 * accept, and a denied count raised on each denial. The handlers report to NtgrEventManager,
 * Optimizely and AnalyticsImpl. The later and accept paths move on through ScreenRouterService,
 * while the primary button only posts the denied count.
 */
package com.torvilor.nhora.onboarding.wifi.push

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.control.UpController
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyViewModelHelper
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.PushEducationDebugLogEvent
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.core.TransitionTracker
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.CommonExt
import com.urbanairship.UAirship

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

/**
 * Definition: ViewModel for PushEducationScreen
 *
 * @property savedStateHandle handle object for view state persistence
 * @property resourceProvider facade for Android resources
 */
@HiltViewModel
class PushEducationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    resourceProvider: ResourceProvider,
    val upController: UpController,
    val localStorageModel: LocalStorageModel
) : BaseToolbarNavViewModel<PushEducationViewModel.PushEducationState>(savedStateHandle) {

    init {
        // Logs a started result under this screen's analytics key as soon as the view model is
        // created.
        AnalyticsImpl.getInstance().track(ScreenName(screenName).analyticsKey) {
            put("Result", "started")
        }
    }

    private val _onAllowNotificationCTAClicked = MutableLiveData<Int>()
    private val _otherCTAClicked = MutableLiveData<Boolean>()
    private val TAG: String = CommonExt.tagName(this)

    data class PushEducationState(
        val _toolbarState: ToolbarState
    ) : BaseViewModel.State(_toolbarState)

    /**
     * This is lazy because pushEduScreenData is declared further down, and an eager initializer
     * would run before that property is assigned.
     */
    private val initialState: PushEducationState by lazy {
        PushEducationState(
            ToolbarState(pushEduScreenData.headerBarTitle, false, null, false)
        )
    }

    /**
     * Each read wraps the same initial state in a new LiveData, and nothing here updates it later.
     */
    override val stateLd: LiveData<PushEducationState>
        get() = MutableLiveData(initialState)

    val pushEduScreenData = PushEducationOptimizelyFeature.pushEduScreenData

    val allowNotificationCTAClicked: LiveData<Int>
        get() = _onAllowNotificationCTAClicked

    val otherCTAClicked: LiveData<Boolean>
        get() = _otherCTAClicked

    /**
     * Only reports the count and leaves the stored count unchanged. For example, with a saved time
     * stamp and a stored count of 2, the allow event carries 3; with no time stamp, it carries 2.
     */
    fun onPrimaryCtaClicked() {
        NtgrLogger.ntgrLog(TAG, "onPrimaryCtaClicked()")
        //increase the event count by 1 if a time stamp is already saved
        if (!TextUtils.isEmpty(localStorageModel.showPushEduScreenTimeStamp)) {
            NtgrEventManager.sendPushScreenEvent(
                "cta_allow", localStorageModel.pushEduScreenResurfaceCount + 1
            )
        } else {
            NtgrEventManager.sendPushScreenEvent(
                "cta_allow", localStorageModel.pushEduScreenResurfaceCount
            )
        }
        OptimizelyViewModelHelper.instance.trackEvent(PushEducationOptimizelyFeature.PUSH_EDU_SCREEN_EVENT_CTA_ALLOW)
        // Posts the number of earlier denials to allowNotificationCTAClicked observers; setValue
        // must run on the main thread.
        _onAllowNotificationCTAClicked.value = localStorageModel.pushDeniedCount
        AnalyticsImpl.getInstance().track(
            PushEducationDebugLogEvent(
                "cta_enable_notifications",
                localStorageModel
            )
        )
    }

    fun onSecondaryCtaClicked() {
        // Timing starts before any work, so it covers the whole move to the next screen.
        TransitionTracker.get().begin(ScreenName(this.screenName).responsivenessKey)
        NtgrLogger.ntgrLog(TAG, "onSecondaryCtaClicked()")

        // if a time stamp is already saved, increase the resurface count up to 3
        if (!TextUtils.isEmpty(localStorageModel.showPushEduScreenTimeStamp) && localStorageModel.pushEduScreenResurfaceCount < 3) {
            // The first Maybe Later finds no time stamp, because the stamp is saved only at the
            // end of this method. Across declines the count goes 0, 1, 2, 3 and then stays at 3.
            localStorageModel.savePushEduScreenResurfaceCount(localStorageModel.pushEduScreenResurfaceCount + 1)
        }

        NtgrEventManager.sendPushScreenEvent(
            "cta_later", localStorageModel.pushEduScreenResurfaceCount
        )
        OptimizelyViewModelHelper.instance.trackEvent(PushEducationOptimizelyFeature.PUSH_EDU_SCREEN_EVENT_CTA_LATER)
        // Navigation is dispatched before the time stamp and the debug event are written.
        onOtherSecondaryCTAsClicked()

        //Save current time for deciding when to show the screen again
        localStorageModel.saveShowPushEduScreenTimeStamp(System.currentTimeMillis().toString())

        AnalyticsImpl.getInstance().track(PushEducationDebugLogEvent("cta_later", localStorageModel))
    }

    fun onAcceptPermission() {
        TransitionTracker.get().begin(ScreenName(this.screenName).responsivenessKey)
        NtgrLogger.ntgrLog(
            TAG,
            "onAcceptPermission()"
        )
        //______ Enable user notifications in Urban Airship.
        UAirship.shared().pushManager.setUserNotificationsEnabled(true)

        //______ Reset All values related to Push Education Screen feature here
        localStorageModel.saveShowPushEduScreenTimeStamp("")
        // With the time stamp cleared, the next decline counts as a first one, and the next allow
        // event reports the count without adding one.
        localStorageModel.savePushEduScreenResurfaceCount(0)
        onOtherSecondaryCTAsClicked()

        AnalyticsImpl.getInstance().track(
            PushEducationDebugLogEvent(
                "cta_allow",
                localStorageModel
            )
        )
    }

    /**
     * Doesn't navigate; the raised count is what onPrimaryCtaClicked posts next time.
     */
    fun onDeniedPermission() {
        TransitionTracker.get().begin(ScreenName(this.screenName).responsivenessKey)
        NtgrLogger.ntgrLog(
            TAG,
            "onDeniedPermission()"
        )

        //increase value of denied permission count
        localStorageModel.savePushDeniedCount(localStorageModel.pushDeniedCount + 1)
    }

    private fun onOtherSecondaryCTAsClicked() {
        // Used by both the later and accept paths to send this screen's CONTINUE action to the
        // router.
        ScreenRouterService.dispatchAction(screenName, ActionEvent.CONTINUE)
    }
}
