/*
 * Supplies the configure-notify layout and fills its app name and view model bindings. The view
 * model is created per fragment through viewModels(), and bind() relies on super.bind() running
 * first.
 */
package com.torvilor.nhora.onboarding.configure.notify

import androidx.fragment.app.viewModels
import com.clarisite.mobile.R
import com.torvilor.netgearup.databinding.FragmentConfigureNotifyBinding
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class ConfigurationNotifyFragment: Hilt_ConfigurationNotifyFragment<ConfigurationNotifyViewModel, FragmentConfigureNotifyBinding>() {

    override fun bind() {
        super.bind()
        // The app name string comes from the imported R class, while the layout id uses the fully
        // qualified netgearup R.
        binding.appName = getString(R.string.app_name)
        binding.viewModel = viewModel
    }

    override val layoutId: Int get() {
        return com.torvilor.netgearup.R.layout.fragment_configure_notify
    }

    override val newViewModel: ConfigurationNotifyViewModel by viewModels()
}
