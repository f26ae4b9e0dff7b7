/*
 * Splash screen fragment that binds its view model into the fragment_splash layout and starts that
 * view model when the base class calls start.
 */
package com.torvilor.nhora.startup

import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentSplashBinding
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class SplashFragment : Hilt_SplashFragment<SplashViewModel, FragmentSplashBinding>() {
    /**
     * viewModels() scopes this view model to the fragment, so it lasts as long as the fragment
     * does.
     */
    override val newViewModel: SplashViewModel by viewModels()

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
    }

    override fun start() {
        super.start()
        viewModel.start()
    }

    override val layoutId: Int
        get() = R.layout.fragment_splash
}
