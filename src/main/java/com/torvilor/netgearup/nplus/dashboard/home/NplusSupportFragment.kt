/*
 * Shows a support screen driven by NplusSupportViewModel: bind hands the view model to the layout
 * binding and observes its state, start asks it to start, and each state either opens its support
 * URL or toggles the progress bar.
 */
package com.torvilor.netgearup.nplus.dashboard.home

import com.torvilor.nhora.core.NewBaseViewBindingFragment

import android.view.View
import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.UtilityMethods
import com.torvilor.netgearup.databinding.NplusSupportFragmentBinding
import com.torvilor.nhora.nplus.onboarding.NplusSupportViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class NplusSupportFragment : Hilt_NplusSupportFragment<NplusSupportViewModel, NplusSupportFragmentBinding>() {

    private val TAG = NplusSupportFragment::class.simpleName
    /**
     * Created lazily by the viewModels() delegate and scoped to this fragment.
     */
    override val newViewModel: NplusSupportViewModel by viewModels()
    override val layoutId: Int
        get() = R.layout.nplus_support_fragment

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
        // openURL takes precedence: when it is true the progress bar keeps its current visibility,
        // otherwise showProgress alone decides it.
        val stateObserver = { state: NplusSupportViewModel.SupportState ->
            NtgrLogger.ntgrLog(TAG, "state changed dialCall:${state.dialCall}:openURL: ::${state.openURL}:showProgress:: ${state.showProgress}")
            if (state.openURL) {
                UtilityMethods.openUrl(requireContext(), viewModel.supportURL)
            } else {
                if(state.showProgress)  binding.progressbar.visibility = View.VISIBLE else if (state.showProgress.not()) binding.progressbar.visibility = View.GONE
            }
        }
        // Bound to viewLifecycleOwner so the observer stops receiving states once the fragment's
        // view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, stateObserver)
    }

    override fun start() {
        super.start()
        viewModel.start()
    }

    override fun onStop() {
        super.onStop()
        // Hides the spinner on every stop so it is not left showing when the fragment comes back.
        binding.progressbar.visibility = View.GONE
    }
}
