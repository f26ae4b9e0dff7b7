/*
 * Drives the camera permission screen. It holds the toolbar state and raises a one-shot event when
 * the user asks for settings. Once camera access is granted, it dispatches CONTINUE for its screen
 * name through ScreenRouterService.
 */
package com.torvilor.nhora.onboarding.qr.cameraPermission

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
    private val arguments: Map<String,Any?>,
    private val permissionProvider: PermissionProvider,
    private val screenName: String
): BaseViewModel() {
    val showSettingScreen = SingleLiveEvent<Boolean>()

    /**
     * Created on first read. The arguments map must hold a Boolean under back_visible, because a
     * missing or null value makes the cast throw.
     */
    private val _state: MutableLiveData<State> by lazy {
        MutableLiveData<State>().apply {
            value = State(
                toolbarState = ToolbarState(
                    title = resourceProvider.getString(R.string.setup_camera_access),
                    toolbarBackButtonVisible = arguments["back_visible"] as Boolean, toolbarHelpButtonVisible = false
                )
            )
        }
    }

    val state: LiveData<State>
        get() = _state

    fun visitSetting(){
        showSettingScreen.postValue(true)
    }
    /**
     * Does nothing while access is missing, so calling it on every resume advances the flow only
     * once permission exists.
     */
    fun checkIfPermissionAccepted(){
        if (permissionProvider.hasCameraAppPermission()){
            onAcceptPermission()
        }
    }

    fun onAcceptPermission(){
        ScreenRouterService.dispatchAction(screenName, ActionEvent.CONTINUE)
    }
}
