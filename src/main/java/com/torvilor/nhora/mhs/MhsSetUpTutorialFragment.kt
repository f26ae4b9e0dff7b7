/*
 * Shows the setup tutorial screen. bind() gives the layout its view model and uses the view's
 * lifecycle as the owner. The window is kept awake from start() until onDestroyView(), and start()
 * also calls the view model's start().
 */
package com.torvilor.nhora.mhs

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentMhsSetupTutorialBinding
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class MhsSetUpTutorialFragment : Hilt_MhsSetUpTutorialFragment<MhsSetUpTutorialViewModel, FragmentMhsSetupTutorialBinding>() {

    override val newViewModel: MhsSetUpTutorialViewModel by viewModels()

    override val layoutId: Int
        get() = R.layout.fragment_mhs_setup_tutorial

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
        // Using viewLifecycleOwner rather than the fragment stops LiveData bindings from updating
        // a destroyed view after the view is torn down.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun start() {
        super.start()
        // The flag is set on the activity's window, not on the fragment, so onDestroyView must
        // clear it. Otherwise the screen would stay awake after this view is gone.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        viewModel.start()
    }

    override fun onDestroyView() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

}
