/*
 * Drives a support screen through one SupportState LiveData whose dialCall, openURL and
 * showProgress flags the view observes and acts on. Each click handler posts a copy of the current
 * state with at most one flag set and the other two cleared. The primary action sets showProgress,
 * then starts the support SDK through CommonAccountManager with supportSDKloadedCallback, and that
 * callback clears all three flags once the SDK reports completion. Router name, serial number and
 * hero image are read once from RouterStatusModel when the view model is constructed.
 */
package com.torvilor.nhora.nplus.onboarding

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.commonaccount.CommonAccountManager
import com.torvilor.commonaccount.onPageLoadedCallback
import com.torvilor.netgearup.HeroImages
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.ui.ToolbarState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NplusSupportViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    resourceProvider: ResourceProvider,
    val routerStatusModel: RouterStatusModel,
    val app: Application
) : BaseToolbarNavViewModel<NplusSupportViewModel.SupportState>(savedStateHandle) {

    private val TAG = NplusSupportViewModel::class.simpleName
    val supportPhone: String = "1-555-010-0100"
    val supportURL: String = "https://my.vendor.example"

    /**
     * Called by the support SDK when its page has loaded; it clears the progress flag that
     * onPrimaryCTAClicked set.
     */
    val supportSDKloadedCallback: onPageLoadedCallback = object : onPageLoadedCallback {
        override fun complete() {
            NtgrLogger.ntgrLog(TAG, " CAM startSupport -> complete")
            // postValue hands the update to the main thread, so this works whichever thread the
            // SDK calls complete() on.
            _state.postValue(
                _state.value?.copy(
                    openURL = false,
                    dialCall = false,
                    showProgress = false
                )
            )
        }

    }

    override val stateLd: LiveData<SupportState>
        get() = _state

    /**
     * Built on first access, from stateLd or from any handler, so the initial all-false state
     * exists before any copy() below reads it.
     */
    private val _state by lazy {
        NtgrLogger.ntgrLog(TAG, "initializing state")
        MutableLiveData<SupportState>().apply {
            value = SupportState(
                _toolbarState = ToolbarState(
                    title = "",
                    toolbarBackButtonVisible = true,
                    toolbarHelpButtonVisible = false,
                    toolbarTitleImageVisible = true,
                ),
                dialCall = false,
                openURL = false,
                showProgress = false
            )
        }
    }


    /**
     * The elvis fallback means these hold an empty string rather than null whenever the router
     * model has no value.
     */
    val marketingName: String? = routerStatusModel.marketingName ?: ""
    val serialNumber: String? = routerStatusModel.serialNumber ?: ""
    /**
     * Resolved once at construction. If the drawable for the HeroImages result comes back null,
     * orbi_desktop_hero is loaded instead. The cast of NetgearUpApp.getContext() throws
     * ClassCastException if that context is not a NetgearUpApp.
     */
    val routerImage: Drawable? = resourceProvider.getDrawable(
        app.applicationContext,
        HeroImages.getImage(
            routerStatusModel.model,
            RouterStatusModel.ImageType.DASHBOARD, (NetgearUpApp.getContext() as NetgearUpApp).configModel, routerStatusModel
        ))?: resourceProvider.getDrawable(app.applicationContext, R.drawable.orbi_desktop_hero)


    /**
     * The flags do not accumulate: tapping phone after URL yields dialCall=true and openURL=false.
     */
    fun onPhoneClicked() {
        NtgrLogger.ntgrLog(TAG, "onPhoneClicked")
        _state.postValue(
            _state.value?.copy(
                openURL = false,
                dialCall = true,
                showProgress = false
            )
        )
    }

    fun onURLClicked() {
        NtgrLogger.ntgrLog(TAG, "onURLClicked")
        _state.postValue(
            _state.value?.copy(
                openURL = true,
                dialCall = false,
                showProgress = false
            )
        )
    }

    /**
     * Progress is shown before the SDK starts and stays on until
     * supportSDKloadedCallback.complete() clears it.
     */
    fun onPrimaryCTAClicked() {
        NtgrLogger.ntgrLog(TAG, "onPrimaryCTAClicked")
        _state.postValue(
            _state.value?.copy(
                openURL = false,
                dialCall = false,
                showProgress = true
            )
        )
        CommonAccountManager
            .getInstance()
            .startSupportSDK(
                app.applicationContext,
                supportSDKloadedCallback
            )
    }

    /**
     * The toolbar state is passed up to BaseViewModel.State, which lets the base class configure
     * the toolbar from the same object.
     */
    data class SupportState(
        val _toolbarState: ToolbarState,
        val dialCall: Boolean,
        val openURL: Boolean,
        val showProgress: Boolean
    ) : BaseViewModel.State(_toolbarState)
}
