/*
 * Supplies the configure-notify screen's layout and fragment-scoped view model to the base
 * fragment. It then sets the layout's app name and view model variables after the base bind, so
 * the layout can call the view model's handlers such as onContinueClick.
 */
package com.torvilor.nhora.onboarding.cob.configure.notify

import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentConfigureNotifyBinding
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class ConfigurationNotifyFragment :
    Hilt_ConfigurationNotifyFragment<ConfigurationNotifyViewModel, FragmentConfigureNotifyBinding>() {
    override val layoutId: Int
        get() = R.layout.fragment_configure_notify
    override val newViewModel: ConfigurationNotifyViewModel by viewModels()

    override fun bind() {
        super.bind()
        binding.appName = getString(R.string.app_name)
        binding.viewModel = viewModel
    }
}
