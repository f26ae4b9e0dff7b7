/*
 * Lists the articles of the category selected in the activity-scoped ConfigurationSharedViewModel
 * and reacts to the configuration result while the fragment is visible. bind sets the title and
 * the view model, setup builds the adapter, and start registers the observers. Both the title and
 * the list read the selected category when they run. If no category is selected, the title and the
 * list are empty. Whenever configComplete emits a result, a snackbar offers to join Wi-Fi on
 * success or to view the problem on failure.
 */
package com.torvilor.nhora.onboarding.configurestatus.learnmore.details

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.netgearup.databinding.FragmentLearnMoreDetailBinding
import com.torvilor.nhora.core.V3BaseActivity
import com.torvilor.nhora.onboarding.configurestatus.ConfigurationSharedViewModel
import com.torvilor.nhora.onboarding.configurestatus.succeeded
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.util.showSnackBar
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class LearnMoreDetailFragment :
    Hilt_LearnMoreDetailFragment<LearnMoreDetailViewModel, FragmentLearnMoreDetailBinding>() {
    /**
     * The snackbar is kept so onDestroy can dismiss it. It is replaced each time configComplete
     * emits.
     */
    private var snackBar: Snackbar? = null

    private val sharedViewModel: ConfigurationSharedViewModel by activityViewModels()

    override val newViewModel: LearnMoreDetailViewModel by viewModels()

    override val layoutId: Int
        get() = R.layout.fragment_learn_more_detail

    override fun bind() {
        super.bind()
        // The title is read once here, so a later change to the selected category does not update
        // it.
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
        // Uses the category's already-filtered article list, or an empty list when no category is
        // selected.
        val mList = sharedViewModel.selectedCategory.value?.articles ?: ArrayList()
        val adapter = LearnMoreDetailRecyclerAdapter(mList)
        binding.rvLearnMoreDetail.adapter = adapter
    }

    private fun initObserver() {
        viewModel.backButtonClick.observeOnce {
            requireActivity().onBackPressed()
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. A
        // null result is ignored.
        sharedViewModel.configComplete.observe(viewLifecycleOwner) { zipResult ->
            zipResult?.let { result ->
                activity?.let {
                    // result.succeeded picks both texts. Success shows the network-ready message
                    // with a join action, and failure shows the setup-problem message with a view
                    // action.
                    val snackBarMessage = when {
                        result.succeeded -> resources.getString(R.string.your_wifi_network_is_ready)
                        else -> resources.getString(R.string.there_was_a_problem_with_setup)
                    }
                    val actionMessage = when {
                        result.succeeded -> resources.getString(R.string.join_wifi)
                        else -> resources.getString(R.string.view)
                    }
                    snackBar =
                        (it as AppCompatActivity).showSnackBar(
                            snackBarMessage = snackBarMessage,
                            actionMessage = actionMessage,
                            event = {
                                when {
                                    // On success, the action posts joinWiFi=true under
                                    // "requestKey" and then asks the shared model to join, passing
                                    // the "target" argument or an empty string. On failure, it
                                    // hands the result to the view model's error handling, using
                                    // LEARN_MORE_DETAIL's value as the source screen.
                                    result.succeeded -> {

                                        setFragmentResult(
                                            "requestKey",
                                            bundleOf("joinWiFi" to true)
                                        )
                                        sharedViewModel.onJoinWifiClick(screen = arguments?.getString(
                                            "target") ?: "")
                                    }

                                    else -> viewModel.handleConfigStatusError(
                                        ActionEvent.LEARN_MORE_DETAIL.value,
                                        result
                                    )
                                }
                            }
                        )
                }
            }
        }
    }
}
