/*
 * Shows the check-internet status screen and connects it to CheckInternetStatusViewModel. bind
 * puts the view model into the layout and starts observing finishActivity, which closes the host
 * activity when it emits true. Checking restarts on every resume. A back press opens the
 * exit-wizard dialog instead of leaving the screen.
 */
package com.torvilor.nhora.onboarding.checkInternet

import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.databinding.FragmentCheckInternetStatusBinding
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class CheckInternetStatusFragment : Hilt_CheckInternetStatusFragment<CheckInternetStatusViewModel, FragmentCheckInternetStatusBinding>(), HandleOnBackPressed {

    @Inject
    lateinit var navController: NavController

    override val newViewModel: CheckInternetStatusViewModel by viewModels()
    override val layoutId: Int
        get() = R.layout.fragment_check_internet_status

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
        setObservers()
    }

    private fun setObservers() {

        // The observer is tied to the view lifecycle, so it is dropped when the view is destroyed.
        // Null and false values are ignored.
        viewModel.finishActivity.observe(viewLifecycleOwner, {
            if ( it == true) {
                activity?.finish()
            }
        })

    }

    /**
     * Runs on every return to the foreground, so checking restarts when the user comes back; it is
     * started before super.onResume.
     */
    override fun onResume() {

        viewModel.startChecking()

        super.onResume()
    }

    override fun start() {
        super.start()
        viewModel.start()
    }

    /**
     * Returning false makes CheckInternetStatusActivity skip its default back handling, so the
     * dialog is the only response.
     */
    override fun onBackPressed(): Boolean {
        navController.showExitWizardAlertDialog(requireActivity())
        return false
    }

}
