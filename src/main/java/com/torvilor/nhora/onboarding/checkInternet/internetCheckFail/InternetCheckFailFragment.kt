/*
 * Shows the failed internet check screen and routes its exit paths through the view model. setup
 * hands the fragment arguments to the view model, and bind links the binding and registers
 * observers. When errorType is 0, the screen content follows the screen data stream. Any true on
 * finishActivity closes the host activity. Back presses either finish the activity or open the
 * exit wizard dialog, depending on errorType.
 */
package com.torvilor.nhora.onboarding.checkInternet.internetCheckFail

import androidx.fragment.app.viewModels
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentInternetCheckFailBinding
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.TransitionTracker
import com.torvilor.nhora.onboarding.checkInternet.HandleOnBackPressed
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

/*
 * This file contains the InternetCheckFailFragment class which display the screen for showing the internet failure.
 */
@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class InternetCheckFailFragment: Hilt_InternetCheckFailFragment<InternetCheckFailViewModel, FragmentInternetCheckFailBinding>(),
    HandleOnBackPressed {
    companion object{
        private const val CLASS_NAME = "InternetCheckFailFragment"
    }

    override val newViewModel: InternetCheckFailViewModel by viewModels()

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
        setObservers()

    }

    override fun setup() {
        super.setup()
        viewModel.setup(arguments)
    }

    private fun setObservers(){
        // errorType is read only once, at bind time, so a later change neither adds nor removes
        // the screen data observer.
        if (viewModel.errorType == 0) {
            viewModel.internetCheckFailScreenData.observe(viewLifecycleOwner){ internetCheckScreenData ->
                NtgrLog.log(CLASS_NAME, "observeInternetCheckFailScreenData() $internetCheckScreenData")
                viewModel.updateUI(internetCheckScreenData)
            }
        }
        viewModel.finishActivity.observe(viewLifecycleOwner){
            // Null and false are both ignored; only an explicit true closes the activity.
            if(it == true){
                activity?.finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs only when the arguments carry a target string, whose analytics key ends the tracked
        // transition for that screen.
        arguments?.getString("target")?.also {
            TransitionTracker.get().end(ScreenName(it).analyticsKey)
        }
    }

    override val layoutId get() = R.layout.fragment_internet_check_fail

    override fun start() {
        super.start()
        viewModel.start()
    }

    override fun onBackPressed(): Boolean {
        if (viewModel.errorType == 0) {
            viewModel.handleBackPress()
            activity?.finish()
        } else {
            viewModel.navController.showExitWizardAlertDialog(requireActivity())
        }

        return false
    }
}
