/*
 * Asks the user for location permission and reports the outcome to the view model. Requests are
 * driven by view-model state: bind observes it and, when it reports acceptance, either confirms a
 * permission already held or launches the system dialog through permissionLauncher. The result
 * callback turns each outcome into onAcceptPermission or onDeniedPermission, and asks once more
 * when Android 12 or later grants only approximate location. requestPrecisePermission keeps that
 * retry count across callbacks.
 */
package com.torvilor.nhora.onboarding.cob.location

import android.Manifest
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentLocationPermissionBinding
import com.torvilor.nhora.permission.AndroidPermissionProvider
import com.torvilor.nhora.ui.util.navigateToSettingScreen
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class LocationPermissionFragment : Hilt_LocationPermissionFragment<LocationPermissionViewModel, FragmentLocationPermissionBinding>() {
    override val newViewModel: LocationPermissionViewModel by viewModels()

    /**
     * Counts coarse-only results: the first one (1 < 2) asks again and the second one (2) denies;
     * it is never reset for this fragment instance.
     */
    private var requestPrecisePermission = 0

    /**
     * Registered as a field initializer because the launcher has to exist before the fragment is
     * created.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                when {
                    it.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> {
                        viewModel.onAcceptPermission()
                    }
                    // Only approximate location was granted on a dialog that also offered precise
                    // location.
                    it.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {
                        // Retry one more time
                        requestPrecisePermission++
                        if (requestPrecisePermission < 2) {
                            requestLocationPermissions()
                        } else {
                            viewModel.onDeniedPermission()
                        }
                    }
                    else -> viewModel.onDeniedPermission()
                }
            } else {
                when {
                    // On Android 11 and lower the result map is ignored and the held permission is
                    // queried directly.
                    AndroidPermissionProvider(requireContext().applicationContext).hasLocationPermission() -> {
                        viewModel.onAcceptPermission()
                    }
                    else -> viewModel.onDeniedPermission()
                }
            }
        }

    override val layoutId: Int
        get() = R.layout.fragment_location_permission

    override fun bind() {
        super.bind()

        binding.viewModel = viewModel
        viewModel.state.observe(viewLifecycleOwner) {
            when {
                // Checked first, so showSettings wins over isAccepted when both are set.
                it.showSettings -> {
                    navigateToSettingScreen()
                }

                it.isAccepted -> {
                    // Skips the dialog when the permission is already held.
                    if (AndroidPermissionProvider(requireContext().applicationContext).hasLocationPermission()) {
                        viewModel.onAcceptPermission()
                    } else {
                        requestLocationPermissions()
                    }
                }
            }
        }
    }

    override fun start() {
        super.start()
        viewModel.start()
    }

    private fun requestLocationPermissions() {
        // On Android 12 and later fine location is requested together with coarse, which lets the
        // user pick approximate location in the dialog.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ),
            )
        } else {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ),
            )
        }
    }
}
