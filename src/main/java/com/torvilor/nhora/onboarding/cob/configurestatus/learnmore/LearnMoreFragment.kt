/*
 * Shows the learn-more list during configuration and reports the setup result in a snackbar. bind
 * gives the layout the view model. setup builds the list adapter from the view model's filtered
 * categories, using the IoT flag of the activity-scoped shared view model. start wires the
 * observers. Category clicks travel from the adapter through the view model's categoryClick
 * LiveData into the shared view model, so any fragment of the same activity sees the selection.
 */
package com.torvilor.nhora.onboarding.cob.configurestatus.learnmore

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.netgearup.databinding.FragmentLearnMoreBinding
import com.torvilor.nhora.core.V3BaseActivity
import com.torvilor.nhora.onboarding.cob.configurestatus.ConfigurationSharedViewModel
import com.torvilor.nhora.onboarding.cob.configurestatus.succeeded
import com.torvilor.nhora.ui.util.showSnackBar
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class LearnMoreFragment : Hilt_LearnMoreFragment<LearnMoreViewModel, FragmentLearnMoreBinding>() {

    override val newViewModel: LearnMoreViewModel by viewModels()

    /**
     * provide The view model of this fragment
     */

    override val layoutId: Int get() {
        return R.layout.fragment_learn_more
    }

    /**
     * Holds the most recently shown snackbar so onDestroy can dismiss it; each new configComplete
     * value overwrites it.
     */
    private var snackBar: Snackbar? = null

    /**
     * Scoped to the activity, so the IoT flag, the selected category and the configComplete result
     * are shared with any fragment of the same activity.
     */
    private val sharedViewModel: ConfigurationSharedViewModel by activityViewModels()

    override fun bind() {
        super.bind()
        // Bind our viewModel to our layout xml file to be able to access the used view model LiveData properties.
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
        // The snackbar is shown on the activity rather than the fragment view, so it is dismissed
        // here to keep it from outliving the fragment.
        snackBar?.dismiss()
        super.onDestroy()
    }

    /**
     * Initiates the views
     * - Adapter for recycler view
     */
    private fun initView() {
        binding.apply {
            // The adapter receives the view model twice: once as the source of the filtered list
            // and once as the item click listener.
            rvLearnMoreList.adapter = LearnMoreRecyclerAdapter(
                this@LearnMoreFragment.viewModel.readEducationScreens(sharedViewModel.ioTEnable),
                this@LearnMoreFragment.viewModel
            )
        }
        (activity as? V3BaseActivity)?.setupStatusBarStyle(R.color.gray4)
    }

    /**
     * Initiates the observables
     * - Close button
     */
    private fun initObserver() {
        // A close emission triggers the activity's back navigation.
        viewModel.closeClick.observeOnce(object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                activity?.onBackPressed()
            }
        })

        viewModel.categoryClick
            .observe(viewLifecycleOwner) { t ->
                sharedViewModel.setSelectedCategory(t)
            }
        // Null results are skipped, and succeeded picks both the message and the action label; for
        // example, a failed setup shows the problem message with a view action.
        sharedViewModel.configComplete.observe(viewLifecycleOwner) {
            it?.run {
                activity?.let { activity ->
                    val content =
                        if (it.succeeded) resources.getString(R.string.your_wifi_network_is_ready)
                        else resources.getString(R.string.there_was_a_problem_with_setup)
                    val actionLabel =
                        if (it.succeeded) resources.getString(R.string.join_wifi)
                        else resources.getString(R.string.view)
                    // The action hands the same result and this fragment to snackBarAction.
                    snackBar = (activity as AppCompatActivity).showSnackBar(
                        content,
                        actionLabel,
                        action = { snackBarAction(it, this@LearnMoreFragment) }
                    )
                }
            }

        }
    }


}
