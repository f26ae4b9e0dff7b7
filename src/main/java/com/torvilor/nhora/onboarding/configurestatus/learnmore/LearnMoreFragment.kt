/*
 * Shows a list of education categories while configuration runs, and reports the configuration
 * outcome in a snackbar. The setup hook builds the list from this fragment's view model, using the
 * shared view model's ioTEnable flag, and the start hook registers the observers. Category taps go
 * from this fragment's view model into the activity-scoped shared view model. A completed
 * configuration result drives a snackbar whose action either posts a join-WiFi fragment result or
 * hands the failure back to the view model.
 */
package com.torvilor.nhora.onboarding.configurestatus.learnmore

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels

import com.google.android.material.snackbar.Snackbar
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.netgearup.databinding.FragmentLearnMoreBinding
import com.torvilor.nhora.core.V3BaseActivity
import com.torvilor.nhora.onboarding.configurestatus.ConfigurationSharedViewModel
import com.torvilor.nhora.onboarding.configurestatus.succeeded
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.ui.util.showSnackBar

import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class LearnMoreFragment : Hilt_LearnMoreFragment<LearnMoreViewModel, FragmentLearnMoreBinding>() {

    /**
     * Holds the last snackbar shown so onDestroy can dismiss it; each new result replaces it.
     */
    private var snackBar: Snackbar? = null

    override val layoutId: Int
        get() = R.layout.fragment_learn_more

    /**
     * Scoped to this fragment; it also serves as the row click listener for the adapter.
     */
    override val newViewModel: LearnMoreViewModel by viewModels()
    // Activity-scoped, shared with the host activity
    private val sharedViewModel: ConfigurationSharedViewModel by activityViewModels()

    override fun bind() {
        super.bind()
        // Exposes the view model to the layout's binding expressions.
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
        // Dismisses before super so the snackbar does not outlive the fragment.
        snackBar?.dismiss()
        super.onDestroy()
    }

    private fun initView() {
        // The list is fixed when the adapter is built, so a later change to ioTEnable does not
        // refresh it.
        binding.rvLearnMoreList.adapter = LearnMoreRecyclerAdapter(
            viewModel.readEducationScreens(sharedViewModel.ioTEnable), viewModel
        )
        (activity as? V3BaseActivity)?.setupStatusBarStyle(R.color.gray4)
    }

    private fun initObserver() {
        // Close uses the activity's back handling, so it leaves the screen the same way the back
        // button does.
        viewModel.closeClick.observeOnce { activity?.onBackPressed() }
        // Forwards the tapped category to the shared view model, where other screens scoped to the
        // activity can read it.
        viewModel.categoryClick.observe(viewLifecycleOwner) { category ->
            sharedViewModel.setSelectedCategory(category)
        }
        // Shows a snackbar with the outcome once configuration completes
        sharedViewModel.configComplete.observe(viewLifecycleOwner) { result ->
            result ?: return@observe
            // Drops results that arrive while the fragment is detached from its activity.
            val hostActivity = activity ?: return@observe
            // A succeeded result pairs the ready message with the join WiFi action; any other
            // result pairs the problem message with the view action.
            val snackbarText = if (result.succeeded)
                resources.getString(R.string.your_wifi_network_is_ready)
            else
                resources.getString(R.string.there_was_a_problem_with_setup)
            val actionText = if (result.succeeded)
                resources.getString(R.string.join_wifi)
            else
                resources.getString(R.string.view)
            snackBar = (hostActivity as AppCompatActivity).showSnackBar(
                snackbarText, actionText
            ) {
                if (result.succeeded) {
                    // Posts joinWiFi=true under "requestKey" for whichever listener is registered
                    // on that key, then passes the "target" argument, or an empty string when it
                    // is absent.
                    setFragmentResult("requestKey", bundleOf("joinWiFi" to true))
                    sharedViewModel.onJoinWifiClick(arguments?.getString("target") ?: "")
                } else {
                    // Passes the LEARN_MORE event value along with the failed result so the view
                    // model can route the error.
                    viewModel.handleConfigStatusError(ActionEvent.LEARN_MORE.value, result)
                }
            }
        }
    }
}
