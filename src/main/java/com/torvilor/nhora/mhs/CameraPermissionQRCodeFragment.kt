/*
 * Runs the camera permission check for the QR code screen. In bind, each value of the view model's
 * permission state either opens a settings dialog or checks the camera permission. If the
 * permission is already held it reports acceptance, and otherwise it launches the system request,
 * whose result goes back to the view model. Every resume calls checkPermissionGranted, which
 * covers coming back from the settings screen. A separate observer shows the help dialog, and the
 * screen stays on from start until the view is destroyed.
 */
package com.torvilor.nhora.mhs

import android.Manifest
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.databinding.FragmentCameraPermissionQrCodeBinding
import com.torvilor.nhora.permission.AndroidPermissionProvider
import com.torvilor.nhora.ui.util.navigateToSettingScreen
import com.torvilor.nhora.util.CommonExt
import com.torvilor.nhora.util.DialogHelper
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

/** Fragment for camera permission check and
 * QR code scan
 */
@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class CameraPermissionQRCodeFragment :
    Hilt_CameraPermissionQRCodeFragment<CameraPermissionQRCodeViewModel, FragmentCameraPermissionQrCodeBinding>(),
    DialogHelper.DialogActionCallback {

    /**
     * Log tag passed to every NtgrLogger call in this class.
     */
    val CLASS_NAME = CommonExt.tagName(this)

    override val layoutId: Int
        get() = R.layout.fragment_camera_permission_qr_code

    override val newViewModel: CameraPermissionQRCodeViewModel by viewModels()

    /**
     * Registered as a property initializer, so it exists before the fragment starts, as the
     * activity result API requires. A true result calls onAcceptPermission and false calls
     * onDeniedPermission.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                viewModel.onAcceptPermission()
            } else {
                viewModel.onDeniedPermission()
            }
        }

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.permissionState.observe(viewLifecycleOwner) {
            // The state arrives as a string, so it is compared with the enum's toString. Any other
            // value, including null, takes the else branch.
            if (it == CameraPermissionQRCodeViewModel.PermissionState.DENIED.toString()) {
                showSettingsDialog()
            } else {
                // A permission that is already granted skips the system prompt and goes straight
                // to acceptance.
                if (AndroidPermissionProvider(requireContext().applicationContext).hasCameraAppPermission()) {
                    viewModel.onAcceptPermission()
                } else {
                    NtgrLogger.ntgrLog(
                        CLASS_NAME,
                        "requestPermissionLauncher.launch"
                    )
                    // Directly ask for the permission
                    requestPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
        }
    }
    override fun onResume() {
        super.onResume()
        viewModel.checkPermissionGranted()
    }

    /**
     * Shows dialog to redirect to app settings
     */
    private fun showSettingsDialog() {
        NtgrLogger.ntgrLog(CLASS_NAME, "showSettingsDialog()")
        // The dialog is not cancelable, so only Cancel or Settings can close it. Settings also
        // leaves the app for the settings screen.
        val alertDialog = AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.allow_camera_permission_from_settings))
            .setCancelable(false)
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(getString(R.string.settings)) { dialog, _ ->
                dialog.dismiss()
                navigateToSettingScreen()
            }
            .create()

        // No dialog is shown while the activity is finishing.
        if (!alertDialog.isShowing && !requireActivity().isFinishing) {
            alertDialog.show()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setObservers()
    }

    private fun setObservers() {
        // Only a true value shows the help dialog; false is ignored. This fragment is passed as
        // the callback that receives the dialog's cancel event.
        viewModel.showHelpDialog.observe(viewLifecycleOwner) {
            if (it) {
                DialogHelper.showWizardHelpDialog(requireContext(), layoutInflater, this)
            }
        }
    }

    override fun start() {
        super.start()
        // Keeps the display awake while scanning; the flag is cleared again in onDestroyView.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroyView() {
        // Clears the flag before the base teardown, so the screen can sleep once this view is
        // gone.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    /**
     * Dismissing or cancelling the help dialog only writes a log line.
     */
    override fun onCancel() {
        NtgrLogger.ntgrLog(CLASS_NAME, "Help dialog got dismissed or cancelled")
    }
}
