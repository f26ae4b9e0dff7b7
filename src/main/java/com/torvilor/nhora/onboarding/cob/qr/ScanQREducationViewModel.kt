package com.torvilor.nhora.onboarding.cob.qr

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.netgearup.R
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.permission.PermissionProvider
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.startup.StartupTasksViewModel
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The screen before the QR scan: explains the code on the router and asks for the camera. With the
 * camera allowed the flow goes on to the scan; a camera refused for good goes to the camera
 * permission screen (settings), and "set up manually" leaves for the legacy setup.
 */
@HiltViewModel
class ScanQREducationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    resourceProvider: ResourceProvider,
    private val permissionProvider: PermissionProvider,
    private val app: Application
) : BaseToolbarNavViewModel<BaseViewModel.State>(savedStateHandle) {

    enum class Event {
        HelpBottomSheet,
        AskCameraPermission
    }

    val events = SingleLiveEvent<Event>()

    private val _state: MutableLiveData<State> by lazy {
        MutableLiveData<State>(
            State(
                ToolbarState(
                    resourceProvider.getString(R.string.camera_header_bar_title),
                    backVisible,
                    View.OnClickListener { onBackClicked(screenName) },
                    true,
                    View.OnClickListener { events.postValue(Event.HelpBottomSheet) }
                )
            )
        )
    }

    override val stateLd: LiveData<State>
        get() = _state

    /**
     * The startup tasks (internet check) the scan's next steps rely on.
     */
    fun startApi(): LiveData<StartupTasksViewModel.State> = StartupTasksViewModel.create(app).start()

    fun enableCameraScan() {
        AnalyticsImpl.instance.track(ScreenName(screenName).analyticsKey) { }
        if (permissionProvider.hasCameraAppPermission()) {
            onPermissionAccepted()
        } else {
            events.postValue(Event.AskCameraPermission)
        }
    }

    fun onPermissionAccepted() {
        ScreenRouterService.dispatchAction(screenName, ActionEvent.CONTINUE)
    }

    fun onDeniedPermission() {
        ScreenRouterService.dispatchAction(screenName, ActionEvent.SHOW_CAMERA_PERMISSION_QR_CODE)
    }

    fun gotoLegacyOnboarding() {
        ScreenRouterService.dispatchAction(screenName, ActionEvent.DROP_OFF_TO_LEGACY)
    }
}
