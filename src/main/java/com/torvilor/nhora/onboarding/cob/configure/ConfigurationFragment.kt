/*
 * Supplies the configure screen's layout and view model to the base fragment, then fills the
 * layout's app name and view model variables once the base binding has run.
 */
package com.torvilor.nhora.onboarding.cob.configure

import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentConfigureBinding
import com.torvilor.nhora.core.BaseTSFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseTSFragment::class)
class ConfigurationFragment : Hilt_ConfigurationFragment<ConfigurationViewModel, FragmentConfigureBinding>() {
    override val layoutId: Int
        get() = R.layout.fragment_configure
    /**
     * Scoped to this fragment, so it is not shared with the host activity.
     */
    override val newViewModel: ConfigurationViewModel by viewModels()

    override fun bind() {
        super.bind()
        // The name is read from resources, so the layout shows the localized app name.
        binding.appName = getString(R.string.app_name)
        binding.viewModel = viewModel
    }
}
