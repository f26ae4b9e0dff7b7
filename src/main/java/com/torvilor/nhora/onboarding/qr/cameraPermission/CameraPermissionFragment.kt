/*
 * Shows the camera permission step of the QR onboarding flow and hands its decisions to
 * CameraPermissionViewModel. The view model is bound to the layout once the view exists, and its
 * settings event opens the system settings screen. Every resume asks it to re-check the
 * permission, so coming back from settings with access granted moves the flow on.
 */
package com.torvilor.nhora.onboarding.qr.cameraPermission

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentCameraPermissionLayoutBinding
import com.torvilor.nhora.core.BaseViewBindingFragment
import com.torvilor.nhora.core.BaseViewModelFactory
import com.torvilor.nhora.onboarding.cob.qr.cameraPermission.CameraPermissionViewModel
import com.torvilor.nhora.permission.AndroidPermissionProvider
import com.torvilor.nhora.ui.util.AndroidResourceProvider
import com.torvilor.nhora.ui.util.navigateToSettingScreen

class CameraPermissionFragment: BaseViewBindingFragment<CameraPermissionViewModel,FragmentCameraPermissionLayoutBinding>() {

    /**
     * Built on first access, which calls requireContext(), so it must not be read before the
     * fragment is attached. The back button is always hidden, and the target argument becomes the
     * routing screen name, or an empty string when the argument is absent.
     */
    private val cameraPermissionViewModel:CameraPermissionViewModel by lazy {
        ViewModelProvider(this,BaseViewModelFactory{
            CameraPermissionViewModel(
                AndroidResourceProvider(requireContext().applicationContext),mapOf("back_visible" to false),
                AndroidPermissionProvider(requireContext().applicationContext),
                arguments?.getString("target")?:""
            )
        })[CameraPermissionViewModel::class.java]
    }

    override val fragmentViewModel: CameraPermissionViewModel get() = cameraPermissionViewModel

    override val layoutId: Int get() {
        return R.layout.fragment_camera_permission_layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel=cameraPermissionViewModel
        setObserver()
    }

    private fun setObserver() {
        viewModel.showSettingScreen.observe(viewLifecycleOwner){
            navigateToSettingScreen()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.checkIfPermissionAccepted()
    }
}
