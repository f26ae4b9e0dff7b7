/*
 * Backs the screen that asks for camera access before a QR code scan. It exposes toolbar and text
 * state through stateLd and turns button presses into navigation or a one-shot permissionState
 * event. At construction a stored camera deny count is read into permissionDeniedCount, and each
 * denial increments it. Once the count reaches MAX_PERMISSION_DENY_COUNT, the primary button emits
 * DENIED instead of ACCEPTED. checkPermissionGranted refreshes permissionGranted from the
 * permission provider.
 */
package com.torvilor.nhora.mhs

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.netgearup.router.control.CableRouterWizardController
import com.torvilor.netgearup.router.control.RouterWizardController
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.permission.PermissionProvider
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.CommonExt
import com.torvilor.nhora.util.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
open class CameraPermissionQRCodeViewModel @Inject constructor(
    val resourceProvider: ResourceProvider,
    val navController: NavController,
    val localStorageModel: LocalStorageModel,
    val cableRouterWizardController: CableRouterWizardController,
    val routerWizardController: RouterWizardController,
    val permissionProvider: PermissionProvider,
    savedStateHandle: SavedStateHandle
) : BaseToolbarNavViewModel<CameraPermissionQRCodeViewModel.CameraPermissionState>(savedStateHandle) {
    /**
     * Tag passed as the first argument of every log call in this class.
     */
    val CLASS_NAME = CommonExt.tagName(this)

    val showHelpDialog = MutableLiveData(false)

    /**
     * Starts at 0 and is replaced by the stored count when the data store flow delivers a value,
     * so until then the primary button treats the user as under the limit.
     */
    private val permissionDeniedCount by lazy { ObservableField(0) }

    // Outcome of the permission request, as a PermissionState name, delivered once
    val permissionState = SingleLiveEvent<String>()

    private val cameraPermissionState = MutableLiveData(
        CameraPermissionState(
            ToolbarState(
                resourceProvider.getString(R.string.camera_header_bar_title),
                true,
                View.OnClickListener { onBackClicked(screenName) },
                true,
                View.OnClickListener {
                    // Setting true and then false fires active observers with true but leaves
                    // false as the held value, so the help dialog request is not replayed to an
                    // observer that subscribes later.
                    showHelpDialog.value = true
                    showHelpDialog.value = false
                },
                false
            ),
            false,
            resourceProvider.getString(R.string.camera_description_nh),
            resourceProvider.getString(R.string.camera_sub_description)
        )
    )
    /**
     * Exposes the mutable state read-only, so views can observe it but only this class changes it.
     */
    override val stateLd: LiveData<CameraPermissionState>
        get() = cameraPermissionState

    init {
        observePermissionDenyCount()
    }

    fun onPrimaryCtaClicked() {
        NtgrLogger.ntgrLog(CLASS_NAME, "onPrimaryCtaClicked():: Enable Camera and Scan")

        // With a limit of 2, a count of 0 or 1 emits ACCEPTED so the view can ask for the
        // permission, and a count of 2 or more emits DENIED.
        permissionDeniedCount.get()?.let {
            if (it >= MAX_PERMISSION_DENY_COUNT) {
                permissionState.value = PermissionState.DENIED.toString()
            } else {
                permissionState.value = PermissionState.ACCEPTED.toString()
            }
        }
    }

    fun onSecondaryCtaClicked() {
        NtgrLogger.ntgrLog(CLASS_NAME, "onSecondaryCtaClicked():: Scan QR Code")
        navController.showMobileHotspotScanQRCode()
    }

    // Check Camera Permission is granted or not?
    fun checkPermissionGranted() {
        NtgrLogger.ntgrLog(CLASS_NAME, "checkPermissionGranted()")
        val permissionGranted = permissionProvider.hasCameraAppPermission()

        NtgrLogger.ntgrLog(CLASS_NAME, "isPermissionGranted()=$permissionGranted")
        // Copy keeps the toolbar and texts and changes only permissionGranted; postValue applies
        // it later on the main thread, so reading cameraPermissionState right after this call
        // still shows the old flag.
        cameraPermissionState.postValue(cameraPermissionState.value?.copy(permissionGranted = permissionGranted))
    }

    /**
     * Goes to the same scan screen as the secondary button.
     */
    fun onAcceptPermission() {
        NtgrLogger.ntgrLog(CLASS_NAME, "onAcceptPermission()")
        navController.showMobileHotspotScanQRCode()
    }

    fun onDeniedPermission() {
        NtgrLogger.ntgrLog(CLASS_NAME, "onDeniedPermission()")

        // The increment is called before the count is read back, so the value delivered includes
        // this denial; for example, a second denial turns a stored 1 into 2 and emits DENIED.
        viewModelScope.launch {
            // update permission denied count in the data store
            permissionProvider.cameraPermissionDataStore().addCameraDenyCountForMHS()
            permissionProvider.cameraPermissionDataStore().getCameraDenyCountFlowForMHS()
                .asLiveData().observeOnce {
                    // update value to observable field
                    permissionDeniedCount.set(it)

                    permissionDeniedCount.get()?.let { count ->
                        if (count >= MAX_PERMISSION_DENY_COUNT) {
                            // Below the limit no event is emitted here, so the view gets nothing
                            // to act on.
                            permissionState.value = PermissionState.DENIED.toString()
                        }
                    }
                    NtgrLogger.ntgrLog(CLASS_NAME, "permissionDeniedCountVariable=${permissionDeniedCount.get()}")
                }
        }
    }

    /**
     * Runs from init so that the primary button can compare against the stored count instead of
     * the starting 0.
     */
    private fun observePermissionDenyCount() {
        viewModelScope.launch {
            // read permission denied count from the data store and update value to observable field
            permissionProvider.cameraPermissionDataStore().getCameraDenyCountFlowForMHS()
                .asLiveData().observeOnce {
                    permissionDeniedCount.set(it)
                    NtgrLogger.ntgrLog(
                        CLASS_NAME,
                        "observePermissionDenyCount() cameraPermissionPreferences deniedCount=$it" +
                            " , permissionDeniedCountVariable=${permissionDeniedCount.get()}"
                    )
                }
        }
    }

    /**
     * Sent to the view as names via toString(), so the view must match on these exact names.
     */
    enum class PermissionState {
        DENIED, ACCEPTED
    }

    /**
     * _toolbarState is handed to BaseViewModel.State as the toolbar part of the base state.
     */
    data class CameraPermissionState(
        val _toolbarState: ToolbarState,
        val permissionGranted: Boolean,
        val description: String,
        val subDescription: String
    ) : BaseViewModel.State(_toolbarState)

    companion object {
        /**
         * Denial counts at or above this value switch the primary button and onDeniedPermission to
         * DENIED.
         */
        const val MAX_PERMISSION_DENY_COUNT = 2
    }
}
