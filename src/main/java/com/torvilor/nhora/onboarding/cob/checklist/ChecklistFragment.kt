/*
 * Checklist screen that binds its view model to the layout and, once setup runs, observes the view
 * model's LiveData for the view's lifetime: it starts the API chain, passes each chained event to
 * processEventStatus, and follows the WorkManager job behind each push-registration ID, reporting
 * its state changes back.
 */
package com.torvilor.nhora.onboarding.cob.checklist

import androidx.fragment.app.viewModels
import androidx.work.WorkManager
import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.FragmentChecklistBinding
import com.torvilor.nhora.core.BaseTSFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseTSFragment::class)
class ChecklistFragment :
    Hilt_ChecklistFragment<ChecklistViewModel, FragmentChecklistBinding>() {

    override val newViewModel: ChecklistViewModel by viewModels()

    override val layoutId: Int get() = R.layout.fragment_checklist

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
    }

    override fun setup() {
        super.setup()
        setObserver()
    }

    private fun setObserver(){
        // The empty observer just keeps the returned LiveData active.
        viewModel.startAPI().observe(viewLifecycleOwner) {}
        viewModel.chainApiCallMediatorLiveData.observe(viewLifecycleOwner) {
            viewModel.processEventStatus(it)
        }
        viewModel.registerForPushUuidLD.observe(viewLifecycleOwner) { uuid -> uuid ?: return@observe
            activity?.let {
                // Each non-null ID adds another observer, removed only when the view is destroyed.
                WorkManager.getInstance(it).getWorkInfoByIdLiveData(uuid).observe(viewLifecycleOwner) {
                    it?.let { workInfo ->
                        workInfo.state?.let { state ->
                            viewModel.updateRegisterForPushStatus(state)
                        }
                    }
                }
            }
        }
    }

}
