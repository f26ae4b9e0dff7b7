/*
 * Supplies the configuration layout and binds the app name and a fragment-scoped
 * ConfigurationViewModel into it. The app name comes from the imported R, while the layout id
 * comes from the fully qualified netgearup R.
 */
package com.torvilor.nhora.onboarding.configure

import androidx.fragment.app.viewModels
import com.clarisite.mobile.R
import com.torvilor.netgearup.databinding.FragmentConfigureBinding
import com.torvilor.nhora.core.BaseTSFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseTSFragment::class)
class ConfigurationFragment: Hilt_ConfigurationFragment<ConfigurationViewModel, FragmentConfigureBinding>() {

    override fun bind() {
        super.bind()
        // Runs after super.bind(), so binding is already available here.
        binding.appName = getString(R.string.app_name)
        binding.viewModel = viewModel
    }

    override val layoutId: Int get() {
        return com.torvilor.netgearup.R.layout.fragment_configure
    }

    override val newViewModel: ConfigurationViewModel by viewModels()
}
