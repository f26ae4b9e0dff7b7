/*
 * Shows the check-ethernet-cable screen by binding the view model to its layout and reacting to
 * that model's LiveData. bind sets up the binding and registers the observers, start calls
 * viewModel.start, and onResume closes an analytics transition. Screen data is handed back to the
 * view model for display. The primary button either advances the Orbi wizard or just closes the
 * host activity, depending on the launch intent.
 */
package com.torvilor.nhora.onboarding.checkEthernetCable

import androidx.fragment.app.viewModels
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentCheckEthernetCableBinding
import com.torvilor.netgearup.orbi.control.OrbiWizardController
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.TransitionTracker
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class CheckEthernetCableFragment: Hilt_CheckEthernetCableFragment<CheckEthernetCableViewModel, FragmentCheckEthernetCableBinding>() {

    @Inject
    lateinit var orbiWizardController: OrbiWizardController

    companion object{
        private const val CLASS_NAME = "CheckEthernetCableFragment"
    }

    override val newViewModel: CheckEthernetCableViewModel by viewModels()

    override val layoutId: Int get() {
        return R.layout.fragment_check_ethernet_cable
    }

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
        setObservers()
    }

    private fun setObservers() {
        // Each screen-data emission goes back into the view model's updateUIFromOptimizely instead
        // of being applied to views here.
        viewModel.checkEthernetCableScreenData.observe(viewLifecycleOwner){
            NtgrLog.log(CLASS_NAME, "observeCheckEthernetCableScreenData() $it")
            viewModel.updateUIFromOptimizely(it)
        }

        viewModel.primaryCTAClicked.observe(viewLifecycleOwner){
            NtgrLog.log(CLASS_NAME, "primaryCTAClicked extras = ${activity?.intent?.extras?.containsKey(CheckEthernetCableActivity.isFromCheckInternetStatus)}")
            // Comparing with false runs the wizard step only when extras exist and lack the key. A
            // null activity, intent or extras gives null and skips the step, and so does a launch
            // that carries the isFromCheckInternetStatus key.
            if (activity?.intent?.extras?.containsKey(CheckEthernetCableActivity.isFromCheckInternetStatus) == false){
                NtgrLog.log(CLASS_NAME, "primaryCTAClicked isCheckEthernetCableVisible = ${orbiWizardController.checkEthernetCableVisible}")
                // The flag is cleared before checkOrbiWizardProgress is called, so that call
                // already reads the new value.
                orbiWizardController.checkEthernetCableVisible = false
                orbiWizardController.checkOrbiWizardProgress()
            }
            // Finishes the host activity whichever branch ran.
            activity?.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The optional target argument names the screen whose analytics transition ends once this
        // fragment resumes.
        arguments?.getString("target")?.let {
            TransitionTracker.get().end(ScreenName(it).analyticsKey)
        }
    }

    override fun start() {
        super.start()
        viewModel.start()
    }
}
