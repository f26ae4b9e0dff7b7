/*
 * Shows the articles of the category picked in the activity-scoped configuration view-model, and
 * reports setup completion on top of that list. The title and article list are read once from the
 * shared selected category, so later changes to it are not reflected. A back click reported by the
 * screen's view-model pops the activity back stack. Each non-null polling result shows a snackbar
 * whose message and action depend on whether it succeeded.
 */
package com.torvilor.nhora.onboarding.cob.configurestatus.learnmore.details

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.netgearup.databinding.FragmentLearnMoreDetailBinding
import com.torvilor.nhora.core.V3BaseActivity
import com.torvilor.nhora.onboarding.cob.configurestatus.ConfigurationSharedViewModel
import com.torvilor.nhora.onboarding.cob.configurestatus.PollingResult
import com.torvilor.nhora.onboarding.cob.configurestatus.succeeded
import com.torvilor.nhora.onboarding.cob.configurestatus.learnmore.snackBarAction as onSnackBarAction
import com.torvilor.nhora.ui.util.showSnackBar
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class LearnMoreDetailFragment :
    Hilt_LearnMoreDetailFragment<LearnMoreDetailViewModel, FragmentLearnMoreDetailBinding>() {

    /**
     * Latest snackbar shown for a polling result, kept so onDestroy can dismiss it.
     */
    private var snackBar: Snackbar? = null

    /**
     * Scoped to the host activity, so the selected category and polling results come from the same
     * instance other configuration screens in that activity use.
     */
    private val sharedViewModel by activityViewModels<ConfigurationSharedViewModel>()

    override val layoutId: Int
        get() = R.layout.fragment_learn_more_detail

    override val newViewModel: LearnMoreDetailViewModel
            by viewModels()

    override fun bind() {
        super.bind()
        // Falls back to an empty title when no category is selected.
        binding.title = sharedViewModel.selectedCategory.value?.title ?: ""
        binding.viewModel = viewModel
    }

    override fun setup() {
        super.setup()
        initView()
    }

    override fun start() {
        super.start()
        initObserver()
    }

    override fun onDestroy() {
        super.onDestroy()
        snackBar?.dismiss()
    }

    private fun initView() {
        (requireActivity() as V3BaseActivity).setupStatusBarStyle(R.color.gray4)

        // With no selected category the adapter gets an empty list and shows no rows.
        binding.rvLearnMoreDetail.adapter = LearnMoreDetailRecyclerAdapter(
            sharedViewModel.selectedCategory.value?.articles ?: arrayListOf()
        )
    }

    private fun initObserver() {
        viewModel.backButtonClick.observeOnce(
            observer = Observer {
                requireActivity().onBackPressed()
            }
        )

        // Tied to the view lifecycle, so results stop arriving once the view is destroyed. Null
        // results are skipped.
        sharedViewModel.configComplete.observe(viewLifecycleOwner) { pollingResult: PollingResult<String>? ->
            if (pollingResult != null) {
                // Skipped when the fragment is no longer attached to an activity.
                activity?.let { activity ->
                    val message = if (pollingResult.succeeded) {
                        resources.getString(R.string.your_wifi_network_is_ready)
                    } else {
                        resources.getString(R.string.there_was_a_problem_with_setup)
                    }

                    val actionName = if (pollingResult.succeeded) {
                        resources.getString(R.string.join_wifi)
                    } else {
                        resources.getString(R.string.view)
                    }

                    snackBar = (activity as AppCompatActivity).showSnackBar(
                        msg = message,
                        buttonText = actionName,
                        action = {
                            onSnackBarAction(pollingResult, this)
                        }
                    )
                }
            }
        }
    }
}
