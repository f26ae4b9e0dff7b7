/*
 * Shows the checklist screen: binds ChecklistViewModel into the layout and, once set up,
 * subscribes to its LiveData with the view lifecycle, so the observers stop when the view is
 * destroyed.
 */
package com.torvilor.nhora.onboarding.checklist

import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.work.WorkManager
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentChecklistBinding
import com.torvilor.nhora.core.BaseTSFragment
import com.torvilor.nhora.onboarding.cob.checklist.ChecklistViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseTSFragment::class)
class ChecklistFragment : Hilt_ChecklistFragment<ChecklistViewModel, FragmentChecklistBinding>() {

    @get:LayoutRes
    override val layoutId: Int
        get() = R.layout.fragment_checklist

    override val newViewModel: ChecklistViewModel by viewModels()

    override fun bind() {
        super.bind()
        binding.run {
            viewModel = this@ChecklistFragment.viewModel
        }
    }

    override fun setup() {
        super.setup()
        setObserver()
    }

    private fun setObserver() {
        // Observed only to keep the LiveData active; its values are ignored.
        viewModel.startAPI().observe(viewLifecycleOwner) { }
        viewModel.chainApiCallMediatorLiveData.observe(viewLifecycleOwner) { viewModel.processEventStatus(it) }
        // A null ID means there is no push-registration work to track. Otherwise, each non-null
        // WorkManager state for that work is passed to the view model.
        viewModel.registerForPushUuidLD.observe(viewLifecycleOwner) { workInfoId ->
            if (workInfoId == null) {
                return@observe
            }
            // Skipped while the fragment has no activity.
            activity?.let {
                WorkManager.getInstance(it).getWorkInfoByIdLiveData(workInfoId)
                    .observe(viewLifecycleOwner) { workInfo ->
                        workInfo?.state?.let { state ->
                            viewModel.updateRegisterForPushStatus(state)
                        }
                    }
            }
        }
    }

}
