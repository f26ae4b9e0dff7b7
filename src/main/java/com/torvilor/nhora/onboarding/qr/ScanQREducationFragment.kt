/*
 * Runs a QR-scan education screen and passes camera permission outcomes to its view model. The
 * view model emits events: a help event shows a bottom sheet, and a permission event launches the
 * camera permission request, whose result becomes one of three view model calls. Observers are
 * attached in start, after the base start, and are tied to the view lifecycle.
 */
package com.torvilor.nhora.onboarding.qr

import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentQrEducationBinding
import com.torvilor.nhora.onboarding.cob.help.HelpBottomSheet
import com.torvilor.nhora.onboarding.cob.qr.ScanQREducationViewModel
import com.torvilor.nhora.onboarding.cob.qr.ScanQREducationViewModel.Event
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class ScanQREducationFragment :
    Hilt_ScanQREducationFragment<ScanQREducationViewModel, FragmentQrEducationBinding>() {

    /**
     * Registered while the fragment is constructed, before it is started, as the activity result
     * API requires.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            viewModel.onPermissionAccepted()
        } else {
            // On a denial, a true rationale flag leads to onDeniedPermission and a false one leads
            // to gotoLegacyOnboarding.
            if (isPermissionDenied) {
                viewModel.onDeniedPermission()
            } else {
                viewModel.gotoLegacyOnboarding()
            }
        }
    }

    // Evaluated once when the fragment is constructed.
    private val isPermissionDenied: Boolean =
        activity?.let {
            ActivityCompat.shouldShowRequestPermissionRationale(
                it,
                Manifest.permission.CAMERA
            )
        } ?: true

    override val layoutId: Int
        get() = R.layout.fragment_qr_education

    override val newViewModel: ScanQREducationViewModel by viewModels()

    override fun bind() {
        super.bind()
        // Gives the layout's data binding the view model, so bound views can read it and call it.
        binding.viewModel = viewModel
    }

    override fun start() {
        super.start()
        setObserver()
    }

    private fun setObserver() {
        viewModel.events.observe(viewLifecycleOwner) {
            // Any event other than these two is ignored.
            if (it == Event.HelpBottomSheet) {
                callHelpBottomSheet()
            } else if (it == Event.AskCameraPermission) {
                requestPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }

        // Observed only to trigger the startup call; the state itself is ignored.
        viewModel.startApi().observe(viewLifecycleOwner) {
        }
    }

    private fun callHelpBottomSheet() {
        // Does nothing when no activity is attached, and uses the class's simple name as the
        // fragment manager tag.
        activity?.let { activity ->
            HelpBottomSheet().show(
                activity.supportFragmentManager, HelpBottomSheet::class.java.simpleName
            )
        }
    }
}
