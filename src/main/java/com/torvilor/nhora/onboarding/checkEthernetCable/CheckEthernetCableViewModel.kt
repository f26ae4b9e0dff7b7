/*
 * Supplies the check-ethernet-cable screen with its state and its button events. The header, body
 * and button texts come from the CheckEthernetCableOptimizelyFeature screen data. They are read
 * once at construction and can later be replaced through updateUIFromOptimizely. The router
 * picture is chosen once, from the router model. The state lives in one MutableLiveData that is
 * exposed as stateLd, and taps on the primary button are reported through primaryCTAClicked. An
 * analytics "started" event is sent when the view model is created, and a "cta_tryagain" event is
 * sent on each tap.
 */
package com.torvilor.nhora.onboarding.checkEthernetCable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.core.TransitionTracker
import com.torvilor.nhora.ui.ToolbarState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CheckEthernetCableViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    resourceProvider: ResourceProvider,
    val routerStatusModel: RouterStatusModel
) : BaseToolbarNavViewModel<CheckEthernetCableViewModel.CheckEthernetCableWifiState>(savedStateHandle) {

    /**
     * The toolbar state is passed up to BaseViewModel.State; the other fields feed the header, the
     * body, the button label and the router picture.
     */
    data class CheckEthernetCableWifiState(
        val _toolbarState: ToolbarState,
        val headerText: String,
        val bodyText: String,
        val primaryCtaText: String,
        val image: Int
    ) : BaseViewModel.State(_toolbarState)

    private val _onPrimaryCTAClicked = MutableLiveData<Boolean>()
    val primaryCTAClicked: LiveData<Boolean> = _onPrimaryCTAClicked
    /**
     * The current value of this shared feature data at construction decides whether any initial
     * state exists.
     */
    val checkEthernetCableScreenData = CheckEthernetCableOptimizelyFeature.checkEthernetCableScreenData

    /**
     * Kotlin initialises members in declaration order, so this block runs before initialState is
     * built and the started event is sent before any state exists.
     */
    init {
        AnalyticsImpl.instance.track(ScreenName(screenName).analyticsKey){
            this["Result"] = "started"
        }
    }
    private val initialState: MutableLiveData<CheckEthernetCableWifiState> = MutableLiveData(
        checkEthernetCableScreenData.value?.let {
            CheckEthernetCableWifiState(
                _toolbarState = ToolbarState(
                    title = resourceProvider.getString(R.string.app_name),
                    toolbarBackButtonVisible = false, toolbarHelpButtonVisible = false,
                    toolbarTitleImageVisible =  true,
                    titleImage = R.drawable.ic_header_logo,
                ),
                headerText = it.headerTitle,
                bodyText =  it.bodyText,
                primaryCtaText = it.ctaText,
                image = CheckEthernetCableRouterModelEnum.getModelImage(routerStatusModel.model)
            )
        }
    )
    /**
     * Replaces only the three texts and keeps the toolbar and image. When no state exists yet,
     * copy is skipped and null is posted. Because postValue is used, this may be called off the
     * main thread, and observers see the change later rather than before the call returns.
     */
    fun updateUIFromOptimizely(checkEthernetCableScreenData:CheckEthernetCableOptimizelyFeature.CheckEthernetCableScreenData) {
        initialState.postValue(
            initialState.value?.copy(
                headerText = checkEthernetCableScreenData.headerTitle,
                bodyText = checkEthernetCableScreenData.bodyText,
                primaryCtaText = checkEthernetCableScreenData.ctaText
            )
        )
    }
    override val stateLd: LiveData<CheckEthernetCableWifiState> get() = initialState


    /**
     * Starts transition timing before logging the tap. The flag is then set synchronously with
     * value, so this must run on the main thread.
     */
    fun onPrimaryCtaClicked() {
        TransitionTracker.get().begin(ScreenName(screenName).analyticsKey)
        AnalyticsImpl.instance.track(ScreenName(screenName).analyticsKey){
            this["Result"] = "cta_tryagain"
        }
        _onPrimaryCTAClicked.value= true
    }
}
