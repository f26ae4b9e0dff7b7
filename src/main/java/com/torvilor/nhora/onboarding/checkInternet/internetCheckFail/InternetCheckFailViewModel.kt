/*
 * Drives the onboarding screen shown when an internet check fails. It builds the screen state from
 * shared feature text, and `setup` lets a bundled error type swap in matching text and image.
 * Primary and secondary button taps log analytics and begin a transition. When `errorType` is
 * still 0, they act directly on the Orbi or router wizard controllers, depending on device class.
 * Any other value sends a screen router action instead. `finishActivity` tells the host to close
 * after some of the direct paths.
 */
package com.torvilor.nhora.onboarding.checkInternet.internetCheckFail

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.lte.controller.LteWizardController
import com.torvilor.netgearup.orbi.control.OrbiWizardController
import com.torvilor.netgearup.orbi.view.OrbiWizardActivity
import com.torvilor.netgearup.router.control.RouterWizardController
import com.torvilor.netgearup.router.view.RouterWizardActivity
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.core.TransitionTracker
import com.torvilor.nhora.network.InternetCheckFailErrorType
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt supplies the saved state, resources, router status model, the three wizard controllers and
 * the nav controller. The click and back handlers read and change shared flags on these objects.
 */
@HiltViewModel
class InternetCheckFailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val resourceProvider: ResourceProvider,
    val routerStatusModel: RouterStatusModel,
    val orbiWizardController: OrbiWizardController,
    val routerWizardController: RouterWizardController,
    val lteWizardController: LteWizardController,
    val navController: NavController
) :
    BaseToolbarNavViewModel<InternetCheckFailViewModel.InternetCheckFailWifiState>(savedStateHandle) {

    companion object {
        private const val CLASS_NAME = "InternetCheckFailViewModel"
    }

    /**
     * Stays 0 unless `setup` receives a bundle carrying a non-zero `internetErrorType`. Both
     * button handlers branch on whether it is 0.
     */
    var errorType: Int = 0
    /**
     * Set to true after a non-Orbi advanced setup and after any try again while `errorType` is 0.
     * The Orbi advanced path and back press never set it.
     */
    private val _finishActivity = MutableLiveData<Boolean>()
    /**
     * The toolbar state is passed up to the base State. The other fields are the screen texts and
     * a drawable resource id for the image.
     */
    data class InternetCheckFailWifiState(
        val _toolbarState: ToolbarState,
        val headerText: String,
        val bodyText: String,
        val primaryCtaText: String,
        val secondaryCtaText: String,
        val internetCheckFailImg: Int
    ) : BaseViewModel.State(_toolbarState)

    /**
     * Records a "started" result under this screen's analytics key each time the ViewModel is
     * created.
     */
    init {
        AnalyticsImpl.getInstance().track(ScreenName(screenName).analyticsKey) {
            put("Result", "started")
        }
    }

    val finishActivity: LiveData<Boolean> get() = _finishActivity


    /**
     * Holds the same LiveData instance as the feature object, not a copy.
     */
    val internetCheckFailScreenData: MutableLiveData<InternetCheckFailOptimizelyFeature.InternetCheckFailScreenData> =
        InternetCheckFailOptimizelyFeature.internetCheckFailScreenData

    /**
     * Built once, from whatever value the feature data holds at construction. If that value is
     * null, the state is null, and later `updateUI` calls post null again because there is nothing
     * to copy.
     */
    private val initialState: MutableLiveData<InternetCheckFailWifiState?> =
        MutableLiveData(internetCheckFailScreenData.value?.let { data ->
            InternetCheckFailWifiState(
                ToolbarState(
                    resourceProvider.getString(R.string.app_name),
                    false,
                    toolbarHelpButtonVisible = false,
                    toolbarTitleImageVisible = true,
                    titleImage = R.drawable.ic_header_logo,
                ),
                data.headerTitle,
                data.bodyText,
                data.primaryCTAText,
                data.secondaryCTAText,
                R.drawable.ic_internet_check_fail

            )
        })

    /**
     * A null bundle leaves `errorType` unchanged. A bundle without the key yields 0, which still
     * goes through `setErrorTypeData` and lands in the unknown-error branch unless
     * `checkFailErrorType` maps 0 elsewhere.
     */
    fun setup(bundle: Bundle?) {
        bundle?.let {
            errorType =
                bundle.getInt(
                    "internetErrorType",
                    0
                )
            NtgrLog.log(CLASS_NAME, "setup() errorType = $errorType")
            setErrorTypeData(errorType)
        }
    }

    /**
     * The raw int is mapped through `checkFailErrorType`. Anything other than the no-IP or
     * ping-failure types falls back to the unknown-error text.
     */
    private fun setErrorTypeData(errorType: Int?) {
        when (InternetCheckFailErrorType.checkFailErrorType(errorType)) {
            InternetCheckFailErrorType.CHECK_INTERNET_STATUS_NO_IP_ERROR -> {
                updateUI(InternetCheckFailOptimizelyFeature.getNoIpErrorData(resourceProvider))
            }

            InternetCheckFailErrorType.CHECK_INTERNET_STATUS_PING_FAILURE_ERROR -> {
                updateUI(InternetCheckFailOptimizelyFeature.getPingFailureErrorData(resourceProvider))
            }

            else -> {
                updateUI(InternetCheckFailOptimizelyFeature.getUnknownErrorData(resourceProvider))
            }
        }
    }

    /**
     * Keeps the toolbar and replaces the texts and image. `postValue` applies the change later on
     * the main thread, so reading `initialState.value` right after this call may still give the
     * old state.
     */
    fun updateUI(internetCheckFailScreenData: InternetCheckFailOptimizelyFeature.InternetCheckFailScreenData) {
        initialState.postValue(
            initialState.value?.copy(
                headerText = internetCheckFailScreenData.headerTitle,
                bodyText = internetCheckFailScreenData.bodyText,
                primaryCtaText = internetCheckFailScreenData.primaryCTAText,
                secondaryCtaText = internetCheckFailScreenData.secondaryCTAText,
                internetCheckFailImg = internetCheckFailScreenData.internetCheckFailImg,
            )
        )
    }

    /**
     * Starts a transition and tracks "cta_advanced" before branching. Orbi devices go to the Orbi
     * advanced handler; other devices open advanced config and finish.
     */
    fun onPrimaryCtaClicked() {
        TransitionTracker.get().begin(ScreenName(screenName).analyticsKey)
        AnalyticsImpl.getInstance().track(ScreenName(screenName).analyticsKey) {
            put("Result", "cta_advanced")
        }
        if (errorType == 0) {
            NtgrLog.log(
                CLASS_NAME,
                "observePrimaryBtnClick() interCheckFailVisible = ${orbiWizardController.interCheckFailVisible}"
            )
            if(ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
                handleAdvancedSetupClickForOrbi()
            } else {
                navController.showAdvancedConfig()
                _finishActivity.value = true
            }
        } else {
            NtgrLog.log(CLASS_NAME, "observePrimaryBtnClick() errorType = $errorType")
            // A non-zero error type leaves navigation to the screen router, and the activity is
            // not finished here.
            ScreenRouterService.dispatchAction(
                this.screenName,
                ActionEvent.SHOW_ADVANCE_NETWORK_SETUP
            )
        }
    }


    /**
     * Starts a transition and tracks "cta_tryagain". With `errorType` 0 it runs the Orbi or router
     * retry and then finishes. Otherwise it asks the router to show the internet status check
     * again.
     */
    fun onSecondaryCtaClicked() {
        TransitionTracker.get().begin(ScreenName(screenName).analyticsKey)
        AnalyticsImpl.getInstance().track(ScreenName(screenName).analyticsKey) {
            put("Result", "cta_tryagain")
        }
        if(errorType == 0) {
            NtgrLog.log(
                CLASS_NAME,
                "observeSecondaryBtnClick() interCheckFailVisible = ${orbiWizardController.interCheckFailVisible}"
            )
            if(ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
                handleTryAgainClickForOrbi()
            } else {
                handleTryAgainClickForNH()
            }
            // Runs after either device-specific retry, so both paths close this screen.
            _finishActivity.value = true
        } else {
            NtgrLog.log(CLASS_NAME, "observePrimaryBtnClick() errorType = $errorType")
            ScreenRouterService.dispatchAction(
                this.screenName,
                ActionEvent.SHOW_CHECK_INTERNET_STATUS
            )
        }
    }

    /**
     * This function is invoked when user clicks "Try Again" button on Internet check Failed screen.
     * If user has selected "lte & lan" router, the router wizard is initialized again;
     * otherwise the internet check is resumed.
     */
    private fun handleTryAgainClickForNH() {
        // Both conditions must hold. An LTE + LAN selection reached from settings still takes the
        // resume branch.
        if (routerStatusModel.isLteLanSetupSelected &&
            lteWizardController.isFromSetting.not()
        ) {
            //When user clicks "Try Again" button for "LTE + LAN" use case.
            routerStatusModel.isLteLanSetupSelected = false
            // The flag was cleared just before, so a later try again on the same model takes the
            // resume branch.
            routerWizardController.initialize(true, false)
        } else {
            // The activity state is set to DETECT before the wizard content is shown, so the
            // content opens on detection.
            navController.routerWizardActivityState =
                RouterWizardActivity.RouterWizardActivityState.DETECT
            this.routerWizardController.showRouterWizardContent()
            // Restarts the internet check that led to this screen.
            routerWizardController.resumeCheckingInternet()
        }
    }

    /**
     * This function is invoked when user clicks "Try Again" button on Internet check Failed screen.
     * If user has selected Non-router(LTE Orbi) orbi flow, then upon Try again, we need to show him
     * the orbi wizard screen where he can insert SIM card.
     */
    private fun handleTryAgainClickForOrbi() {
        // The failure screen is marked hidden before choosing the next wizard step.
        orbiWizardController.interCheckFailVisible = false
        if (ProductTypeUtils.isLteLanSetupSelected(routerStatusModel) && !lteWizardController.isFromSetting) {
            // The Orbi type is switched to LTE_ORBI before re-initializing, so the wizard restarts
            // on the SIM card step.
            routerStatusModel.orbiSelected =
                RouterStatusModel.OrbiType.LTE_ORBI
            orbiWizardController.initialize(
                true,
                "regular_orbi_qr"
            )
            orbiWizardController.showInstruction(OrbiWizardActivity.OrbiWizardActivityState.INSERT_SIM_CARD)
        } else {
            orbiWizardController.checkOrbiWizardProgress()
        }

        // Closes the transition begun in `onSecondaryCtaClicked`. In this file, only the Orbi
        // retry path ends it.
        TransitionTracker.get().end(ScreenName(screenName).analyticsKey) //Flow finished.
    }

    // Click on advanced network setup
    private fun handleAdvancedSetupClickForOrbi() {
        // Mirrors the Orbi retry check: an LTE + LAN setup not from settings resumes wizard
        // progress instead of opening advanced config.
        orbiWizardController.interCheckFailVisible = false
        if (ProductTypeUtils.isLteLanSetupSelected(routerStatusModel) && !lteWizardController.isFromSetting) {
            orbiWizardController.checkOrbiWizardProgress()
        } else {
            navController.showOrbiAdvancedConfig()
        }
    }

    /**
     * The cast is unchecked and erased at runtime, so observers can still receive null while
     * `initialState` holds null.
     */
    @Suppress("UNCHECKED_CAST")
    override val stateLd: LiveData<InternetCheckFailWifiState> get() = initialState as LiveData<InternetCheckFailWifiState>

    /**
     * Resumes the underlying flow without setting `finishActivity`. Orbi devices clear the
     * visibility flag and recheck wizard progress; other devices resume the internet check.
     */
    fun handleBackPress() {
        NtgrLog.log(
            CLASS_NAME,
            "handleBackPress interCheckFailVisible = ${orbiWizardController.interCheckFailVisible}"
        )
        if (ProductTypeUtils.isOrbiDeviceClass(routerStatusModel)) {
            orbiWizardController.interCheckFailVisible = false
            orbiWizardController.checkOrbiWizardProgress()
        } else {
            routerWizardController.resumeCheckingInternet()
        }
    }
}
