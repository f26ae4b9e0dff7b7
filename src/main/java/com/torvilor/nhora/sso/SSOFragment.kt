/*
 * Drives the SSO screen from the fragment's view lifecycle. Each new view starts the view model
 * and observes proceedNext. The fragment clears the CamWrapper callback when its view is
 * destroyed.
 */
package com.torvilor.nhora.sso

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.ActivityEmptyScreenRouterBinding
import com.torvilor.nhora.cam.CamWrapper

import com.torvilor.nhora.core.BaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Finishes its activity once the SSO view model signals to proceed.
 */
@AndroidEntryPoint(BaseViewBindingFragment::class)
class SSOFragment : Hilt_SSOFragment<SSOViewModel, ActivityEmptyScreenRouterBinding>() {

    private val ssoViewModel by viewModels<SSOViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model outlives the view, so init runs again each time a view is recreated, for
        // example after the fragment returns from the back stack.
        ssoViewModel.init()

        // The emitted value is ignored, so any value finishes the activity. Because LiveData
        // replays its current value to a new observer, a value already set finishes the activity
        // as soon as a new view is created.
        ssoViewModel.proceedNext.observe(viewLifecycleOwner) {
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        // The callback is cleared before the base class tears down the view.
        CamWrapper.get().setCallback(null)
        super.onDestroyView()
    }

    /**
     * Returns the same instance as the viewModels delegate, so the base class and this fragment
     * work on one view model.
     */
    override val fragmentViewModel: SSOViewModel get() = ssoViewModel

    override val layoutId: Int get() = R.layout.activity_empty_screen_router

}
