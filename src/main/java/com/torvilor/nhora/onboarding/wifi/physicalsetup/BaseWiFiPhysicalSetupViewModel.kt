/*
 * Abstract view model shared by the physical setup screens. Construction logs a "started"
 * analytics event for screenName. setup then reads the device model from the activity extras and
 * publishes the matching image resource for the layout. The toolbar uses screenState.header as its
 * title and routes its back and help buttons to handlers keyed by screenName. The primary button
 * begins transition timing, logs "cta_next" and asks the screen router to continue.
 */
package com.torvilor.nhora.onboarding.wifi.physicalsetup

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.core.TransitionTracker
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState

abstract class BaseWiFiPhysicalSetupViewModel(
    savedStateHandle: SavedStateHandle,
    resourceProvider: ResourceProvider
) : BaseToolbarNavViewModel<BaseWiFiPhysicalSetupViewModel.WiFiPhysicalSetupToolbarState>(savedStateHandle) {

    data class WiFiPhysicalSetupToolbarState(
        val _toolbarState: ToolbarState
    ) : BaseViewModel.State(_toolbarState)

    abstract val screenState: PhysicalSetupScreenState

    var image = MutableLiveData<Int>()

    var modelName: String? = null


    /**
     * Lazy so screenState, which a subclass supplies, is only read on first use after the subclass
     * is fully constructed.
     */
    protected open val initialToolbarState by lazy {
        WiFiPhysicalSetupToolbarState(
            ToolbarState(
                title = screenState.header,
                toolbarBackButtonVisible = backVisible,
                onToolbarBackButtonPressed = { onBackClicked(screenName) },
                toolbarHelpButtonVisible = true,
                onToolbarHelpButtonPressed = { onHelpClicked(screenName) },
            )
        )
    }

    init {
        AnalyticsImpl.getInstance().track(ScreenName(screenName).analyticsKey) {
            put("Result", "started")
        }
    }

    /**
     * The bundle is the activity's intent extras; when it is null or lacks the key, modelName
     * becomes null.
     */
    fun setup(bundle: Bundle?) {
        modelName = bundle?.getString(WiFiPhysicalSetupActivity.DEVICE_MODEL)
        // Setting value directly requires the main thread.
        image.value = getModelImage(modelName)
    }

    abstract fun getModelImage(modelName: String?): Int

    /**
     * Every read creates a new LiveData holding the same lazily built state, so observers attached
     * through separate reads never share a holder.
     */
    override val stateLd: LiveData<WiFiPhysicalSetupToolbarState> get() {
        return MutableLiveData(initialToolbarState)
    }

    open fun onPrimaryCtaClicked() {
        // Timing begins before routing so it spans the transition; the next fragment's onResume
        // ends it.
        ScreenName(screenName).responsivenessKey.let { targetKey ->
            TransitionTracker.get().begin(targetKey)
        }
        AnalyticsImpl.getInstance().track(ScreenName(screenName).analyticsKey) {
            put("Result", "cta_next")
        }
        ScreenRouterService.dispatchAction(screenName, ActionEvent.CONTINUE)
    }
}
