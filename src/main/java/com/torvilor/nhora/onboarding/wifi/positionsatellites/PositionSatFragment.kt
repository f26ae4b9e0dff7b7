/*
 * Shows the satellite-placement onboarding screen. A custom factory builds PositionSatViewModel
 * from the injected models and the host activity's intent, and records mesh support while doing
 * so. bind() then sets the view model on the binding, picks a satellite count, starts the
 * animations and subscribes to two view-model events. One event finishes the activity. The other
 * raises a non-cancelable dialog that leads to the onboarding survey. The help action opens
 * PositionSatHelpFragment.
 */
package com.torvilor.nhora.onboarding.wifi.positionsatellites

import android.app.AlertDialog
import android.text.method.ScrollingMovementMethod
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.FeatureListHelper
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.UtilityMethods
import com.torvilor.netgearup.databinding.FragmentPositionSatBinding
import com.torvilor.netgearup.orbi.control.OrbiWizardController
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.TransitionTracker
import com.torvilor.nhora.ui.util.AndroidResourceProvider
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class PositionSatFragment :
    Hilt_PositionSatFragment<PositionSatViewModel, FragmentPositionSatBinding>() {
    @Inject
    lateinit var orbiWizardController: OrbiWizardController

    @Inject
    lateinit var navController: NavController

    @Inject
    lateinit var routerStatusModel: RouterStatusModel

    @Inject
    lateinit var localStorageModel: LocalStorageModel

    /**
     * Satellite count shown whenever mesh support is detected, in place of the count stored for
     * the router.
     */
    private val maxSatelliteCountNHMesh = 2

    /**
     * Written only inside the view-model factory, so it reads false until newViewModel is first
     * created.
     */
    private var isNighthawkMeshSupported: Boolean = false

    override val newViewModel: PositionSatViewModel by viewModels(
        factoryProducer = {
            object : AbstractSavedStateViewModelFactory(this@PositionSatFragment, arguments) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T {
                    // Mesh support is resolved here so bind() can pick the satellite count
                    isNighthawkMeshSupported = FeatureListHelper.isNighthawkMeshSupported(
                        routerStatusModel.featureList.supportNHMesh
                    )
                    // isFromDashboard falls back to true when the activity, intent, extras or key
                    // is missing, so only an explicit false in the extras passes false.
                    return PositionSatViewModel(
                        savedStateHandle = handle,
                        resourceProvider = AndroidResourceProvider(requireActivity().applicationContext),
                        localStorageModel = localStorageModel,
                        routerStatusModel = routerStatusModel,
                        orbiWizardController = orbiWizardController,
                        navController = navController,
                        isFromDashboard = this@PositionSatFragment.activity?.intent?.extras?.getBoolean(
                            "isFromDashboard",
                            true
                        )
                            ?: true,
                        isNighthawkMeshSupported = isNighthawkMeshSupported
                    ) as T
                }
            }
        }
    )
    /**
     * Hands the base class the same lazily built instance, so both properties share one view
     * model.
     */
    override val fragmentViewModel: PositionSatViewModel
        get() = newViewModel

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
        // For example, with mesh support the layout shows 2 satellites; without it, the count
        // saved for this router's serial number is used.
        binding.numOfSatellites = if (isNighthawkMeshSupported) {
            maxSatelliteCountNHMesh
        } else {
            localStorageModel.getNoOfSatellites(routerStatusModel.serialNumber)
        }
        // Lets the description text scroll inside its own view when it is longer than the space it
        // is given.
        binding.description.movementMethod = ScrollingMovementMethod()
        startRippleAnimation()
        setCorrectHeroImages()
        observeBtnClicks()
    }

    override fun onResume() {
        super.onResume()
        // Ends the responsiveness timing for the screen named in the target argument; if that
        // argument is absent, nothing is recorded.
        arguments?.getString("target")?.let {
            TransitionTracker.get().end(ScreenName(it).responsivenessKey)
        }
    }

    /**
     * Starts the ripple on each of the three satellite views in the animation layout.
     */
    private fun startRippleAnimation() {
        binding.animationPosSat.satellite1.startRippleAnimation()
        binding.animationPosSat.satellite2.startRippleAnimation()
        binding.animationPosSat.satellite3.startRippleAnimation()
    }

    private fun setCorrectHeroImages() {
        NtgrLogger.ntgrLog("PositionSatFragment", "setCorrectHeroImages")
        // Chooses the images for the three hero views from the data in routerStatusModel.
        UtilityMethods.setCorrectRouterImages(
            binding.animationPosSat.ivOrbi1,
            binding.animationPosSat.ivOrbi2,
            binding.animationPosSat.ivOrbi3,
            routerStatusModel
        )
    }

    private fun observeBtnClicks() {
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again on each bind().
        viewModel.ctaClicked.observe(viewLifecycleOwner, Observer {
            activity?.finish()
        })

        viewModel.showDiscoverSatelliteDialog.observe(
            viewLifecycleOwner,
            Observer {
                // Only a true value opens the dialog; false emissions are ignored.
                if (it) {
                    val descText = resources.getString(R.string.sat_deferral_popup_desc)
                    showDiscoveringSatellitesDialog(descText)
                }
            }
        )
    }

    override val layoutId: Int
        get() = R.layout.fragment_position_sat

    override fun onHelpPressed() {
        val dialog = PositionSatHelpFragment.newInstance()
        val manager = requireActivity().supportFragmentManager
        val transaction = manager.beginTransaction()
        // Shows the help as a dialog fragment in the activity's fragment manager, using an empty
        // tag.
        transaction.add(dialog, "")
        transaction.commit()
    }

    private fun showDiscoveringSatellitesDialog(descriptionText: String) {
        val builder = AlertDialog.Builder(activity)
        // The positive button opens the onboarding survey and then finishes the activity.
        builder.setTitle(resources.getString(R.string.sat_deferral_popup_title))
            .setMessage(descriptionText)
            .setPositiveButton(R.string.sat_deferral_popup_cta_text) { _, _ ->
                orbiWizardController.showOnboardingSurvey()
                activity?.finish()
            }

        val alertDialog: AlertDialog = builder.show()
        // Outside touches and the back press are both disabled, so the positive button is the only
        // way to close the dialog.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
    }
}
