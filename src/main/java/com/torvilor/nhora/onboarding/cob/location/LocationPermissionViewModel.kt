/*
 * Runs the location-permission onboarding screen by holding a LiveData state with the toolbar and
 * two flags, one asking the view to request the permission and one asking it to send the user to
 * settings. A stored count of location denials is read into an observable field when the view
 * model starts and raised on each denial. onAcceptedClicked compares that count with a limit to
 * choose which flag to set. Accepting, denying and "maybe later" each track an analytics event,
 * and accepting and "maybe later" then dispatch CONTINUE through ScreenRouterService.
 */
package com.torvilor.nhora.onboarding.cob.location

import android.app.Application
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.permission.PermissionProvider
import com.torvilor.nhora.permission.PermissionRepository
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

@HiltViewModel
class LocationPermissionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    resourceProvider: ResourceProvider,
    private val permissionProvider: PermissionProvider,
    private val app: Application
) : BaseToolbarNavViewModel<LocationPermissionViewModel.LocationPermissionState>(savedStateHandle) {
    data class LocationPermissionState(
        val _toolbarState: ToolbarState,
        val isAccepted: Boolean,
        val showSettings: Boolean
    ) : BaseViewModel.State(_toolbarState)

    /**
     * Built lazily on first access, with a toolbar titled from resources whose back click goes to
     * onBackClicked, and both flags false.
     */
    private val _state: MutableLiveData<LocationPermissionState> by lazy {
        MutableLiveData<LocationPermissionState>().apply {
            value = LocationPermissionState(
                ToolbarState(
                    resourceProvider.getString(R.string.location_services_title),
                    backVisible,
                    View.OnClickListener { onBackClicked(screenName) },
                    false
                ),
                isAccepted = false,
                showSettings = false
            )
        }
    }

    override val stateLd: LiveData<LocationPermissionState>
        get() = _state

    private val permissionRepo: PermissionRepository by lazy {
        PermissionRepository.getInstance()
    }
    /**
     * Holds null until the stored count arrives, and onAcceptedClicked does nothing while it is
     * null.
     */
    val permissionDeniedCount: ObservableField<Int> by lazy {
        ObservableField<Int>()
    }

    init {
        AnalyticsImpl.instance.track(
            ScreenName(screenName).analyticsKey,
            payload = { }
        )
        // Seeds the field from the datastore's stored deny count through observeOnce.
        permissionProvider.locationPermissionDataStore().locationDenyCountFlow.asLiveData().observeOnce {
            permissionDeniedCount.set(it)
        }
    }

    fun onAcceptPermission() {
        AnalyticsImpl.instance.track(
            ScreenName(screenName).analyticsKey,
            payload = { }
        )
        // Clears both flags before dispatching CONTINUE to leave this screen.
        _state.postValue(_state.value?.copy(isAccepted = false, showSettings = false))
        ScreenRouterService.dispatchAction(screenName, ActionEvent.CONTINUE)
    }

    fun onDeniedPermission() {
        AnalyticsImpl.instance.track(
            ScreenName(screenName).analyticsKey,
            payload = { }
        )
        _state.postValue(_state.value?.copy(isAccepted = false, showSettings = false))
        // Runs in a coroutine, so the field updates after this method returns, using the first
        // modelFlow value read after the increment.
        viewModelScope.launch {
            permissionRepo.addLocationDenyCount()
            permissionDeniedCount.set(permissionRepo.modelFlow.first().locationCount)
        }
    }

    fun onAcceptedClicked() {
        val deniedCount = permissionDeniedCount.get() ?: return
        // Example: a count of 2 meets the limit of 2 and sets showSettings, while 0 or 1 sets
        // isAccepted, and the flag not set keeps its earlier value.
        if (deniedCount >= MAX_PERMISSION_DENY_COUNT) {
            _state.postValue(_state.value?.copy(showSettings = true))
        } else {
            _state.postValue(_state.value?.copy(isAccepted = true))
        }
    }

    /**
     * Saves that permissions were shown and moves on without requesting anything, and the cast
     * requires the Application to be NetgearUpApp.
     */
    fun onMayBeLaterClick() {
        AnalyticsImpl.instance.track(
            ScreenName(screenName).analyticsKey,
            payload = { }
        )
        (app as NetgearUpApp).localStorageModel.savePermissionsShown(true)
        ScreenRouterService.dispatchAction(screenName, ActionEvent.CONTINUE)
    }

    /**
     * When the permission is already granted, this takes the same path as an accept, and otherwise
     * it changes nothing.
     */
    fun checkIfPermissionAccepted() {
        if (permissionProvider.hasLocationPermission()) {
            onAcceptPermission()
        }
    }

    companion object {
        /**
         * Deny counts at or above this value send accept taps to the settings prompt.
         */
        const val MAX_PERMISSION_DENY_COUNT = 2
    }
}
