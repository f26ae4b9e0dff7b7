/*
 * Drives the onboarding location-permission step: the view model's state decides whether to open
 * system settings or request permission, and the result is reported back through
 * onAcceptPermission or onDeniedPermission. Above API 30, fine and coarse location are requested
 * together. A grant of coarse location alone triggers one extra request for precise location
 * before it counts as a denial.
 */
package com.torvilor.nhora.onboarding.location

import android.Manifest
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentLocationPermissionBinding
import com.torvilor.nhora.permission.AndroidPermissionProvider
import com.torvilor.nhora.ui.util.navigateToSettingScreen
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import com.torvilor.nhora.onboarding.cob.location.LocationPermissionViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class LocationPermissionFragment :
    Hilt_LocationPermissionFragment<LocationPermissionViewModel, FragmentLocationPermissionBinding>() {

    /**
     * Counts results that granted coarse location only; the post-increment check lets 0 < 1 pass
     * for one re-request, then 1 < 1 fails and the next such result is reported as denied. Not
     * reset anywhere in this class.
     */
    private var requestPrecisePermission = 0

    override val newViewModel: LocationPermissionViewModel by viewModels()

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                val preciseLocationGranted = permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)
                if(preciseLocationGranted) {
                    viewModel.onAcceptPermission()
                } else {
                    val coarseLocationGranted = permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION,false)
                    if(coarseLocationGranted) {
                        // Only approximate location was granted: ask once more for precise location
                        if(requestPrecisePermission++ < 1) {
                            requestLocationPermissions()
                        } else {
                            viewModel.onDeniedPermission()
                        }
                    } else {
                        viewModel.onDeniedPermission()
                    }
                }
            } else {
                // At API 30 and below only fine location is requested, so the outcome is checked
                // by querying the current permission state.
                if (AndroidPermissionProvider(requireContext().applicationContext).hasLocationPermission()) {
                    viewModel.onAcceptPermission()
                } else {
                    viewModel.onDeniedPermission()
                }
            }
        }

    override fun bind() {
        super.bind()
        binding.apply {
            viewModel = this@LocationPermissionFragment.viewModel
        }

        // showSettings takes priority over isAccepted; when accepted and location is already held,
        // no dialog is shown and acceptance is reported straight away.
        viewModel.state.observe(viewLifecycleOwner) {
            if (it.showSettings) {
                navigateToSettingScreen()
            } else if (it.isAccepted) {
                if (AndroidPermissionProvider(requireContext().applicationContext).hasLocationPermission()) {
                    viewModel.onAcceptPermission()
                } else {
                   requestLocationPermissions()
                }
            }
        }
    }

    override fun start() {
        super.start()
        viewModel.start()
    }

    /**
     * Above API 30, fine location is requested together with coarse location, so the user can
     * choose approximate location instead.
     */
    private fun requestLocationPermissions() {
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            permissionLauncher.launch(arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ))
        } else {
            permissionLauncher.launch(arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION
            ))
        }

    }

    override val layoutId: Int get() =
        R.layout.fragment_location_permission
}
