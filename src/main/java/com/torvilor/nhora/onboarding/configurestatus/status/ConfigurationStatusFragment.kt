/*
 * Shows the configuration status screen by pairing an activity-scoped shared view model, which
 * runs the configuration, with a screen-scoped view model that decides when to leave. On start,
 * any retry API name is passed to the shared model before it starts. The shared model's
 * configComplete result is forwarded to the screen model, whose minimum-display timer runs from
 * onResume to onStop.
 */
package com.torvilor.nhora.onboarding.configurestatus.status

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.netgearup.databinding.FragmentConfigureStatusBinding
import com.torvilor.nhora.core.V3BaseActivity
import com.torvilor.nhora.onboarding.cob.configurestatus.ConfigurationSharedViewModel

import com.torvilor.nhora.core.BaseTSFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseTSFragment::class)
class ConfigurationStatusFragment : Hilt_ConfigurationStatusFragment<ConfigurationStatusViewModel, FragmentConfigureStatusBinding>() {

    override val layoutId get() = R.layout.fragment_configure_status

    override val newViewModel: ConfigurationStatusViewModel get() = viewModels<ConfigurationStatusViewModel>().value

    /**
     * Scoped to the activity, so the configuration run outlives this fragment's own view model.
     */
    val sharedViewModel: ConfigurationSharedViewModel by activityViewModels()

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
    }

    override fun setup() {
        super.setup()
        setObserver()
    }

    override fun start() {
        super.start()
        // Set before start so a retry resumes from the recorded API; a null name leaves the shared
        // model's start point untouched.
        viewModel.retryApiName?.let { sharedViewModel.setStartApiName(it) }
        sharedViewModel.start()
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as? V3BaseActivity)?.setupStatusBarStyle(R.color.colorPrimaryDark)
        viewModel.resume()
    }

    private fun setObserver() {
        sharedViewModel.configComplete.observeOnce { it?.let { viewModel.onNetworkEvent(it) } }
    }

    override fun onStop() {
        super.onStop()
        viewModel.stop()
    }

}
