/*
 * Backs the camera access screen by exposing toolbar state and signalling the view to open
 * settings through a one-shot event. It moves the flow forward by dispatching CONTINUE for this
 * screen once camera permission is found granted.
 */
package com.torvilor.nhora.onboarding.cob.qr.cameraPermission

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.torvilor.netgearup.R
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.permission.PermissionProvider
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.SingleLiveEvent

class CameraPermissionViewModel(
    private val resourceProvider: ResourceProvider,
    private val arguments: Map<String, Any>,
    private val permissionProvider: PermissionProvider,
    private val screenName: String
) : BaseViewModel() {

    /**
     * Built on the first read of state; a missing or non-Boolean back_visible argument makes the
     * cast throw at that point.
     */
    private val _state by lazy {
        MutableLiveData<State>().apply {
            value = State(
                toolbarState = ToolbarState(
                    title = resourceProvider.getString(R.string.setup_camera_access),
                    toolbarBackButtonVisible = arguments["back_visible"] as Boolean,
                    toolbarHelpButtonVisible = false
                )
            )
        }
    }

    val state: LiveData<State>
        get() = _state

    val showSettingScreen = SingleLiveEvent<Boolean>()

    fun visitSetting() {
        showSettingScreen.postValue(true)
    }

    /**
     * Does nothing while permission is still missing, so the caller has to call again to re-check.
     */
    fun checkIfPermissionAccepted() {
        if (permissionProvider.hasCameraAppPermission()) {
            onAcceptPermission()
        }
    }

    fun onAcceptPermission() {
        ScreenRouterService.dispatchAction(screenName, ActionEvent.CONTINUE)
    }
}
