/*
 * Shows router device details in tabbed pages with swipe-to-refresh. bind puts the fragment's view
 * model and an activity-wide shared view model into the layout binding, then re-registers
 * observers. start and onResume ask the view model to load or refresh. Errors reach the user as
 * toasts from three sources: the shared model's saveErrorMessage, the view model's showError, and
 * uiState.errorMessage. uiState also drives the refresh spinner and the toolbar title, and the
 * list of tab titles builds the pager, its tab labels and a listener that shows or hides the
 * toolbar's overflow icon.
 */
package com.torvilor.nhora.dashboard.deviceInfo

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.netgearup.databinding.FragmentDeviceInfoBinding
import com.torvilor.nhora.dashboard.deviceInfo.routerActions.RouterActionsBottomSheetDialogFragment
import com.torvilor.nhora.ui.util.setupRefreshLayout
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class DeviceInfoFragment : Hilt_DeviceInfoFragment<
        DeviceInfoViewModel,
        FragmentDeviceInfoBinding>(),
        SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var localStorageModel: LocalStorageModel

    @Inject
    lateinit var routerStatusModel: RouterStatusModel

    /**
     * Scoped to the host activity, so other fragments in the same activity get this same instance
     * and the error LiveData it holds.
     */
    private val shareViewModel: DeviceInfoShareViewModel by activityViewModels()

    override val layoutId: Int = R.layout.fragment_device_info

    override val newViewModel: DeviceInfoViewModel by viewModels()

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
        binding.activityViewModel = shareViewModel
        // Only saveErrorMessage observers are cleared first, so calling bind again does not leave
        // two observers toasting every saved error.
        removeObserver()
        setObserver()
    }

    override fun start() {
        super.start()
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.toolbarHelp.setImageResource(R.drawable.three_dot_white)

        val refreshLayout = binding.refreshLayout
        setupRefreshLayout(refreshLayout)
        // The fragment is its own refresh listener, and a swipe ends in onRefresh below.
        binding.refreshLayout.setOnRefreshListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so coming back from another screen reloads
        // the data.
        viewModel.refresh()

    }

    private fun removeObserver() {
        shareViewModel.saveErrorMessage.removeObservers(viewLifecycleOwner)
    }

    private fun setObserver() {
        shareViewModel.saveErrorMessage.observe(viewLifecycleOwner) {
            showErrorMessage(it)
        }
        viewModel.showError.observe(viewLifecycleOwner) {
            showErrorMessage(it)
        }
        // A false value does nothing, and the sheet is shown only while the fragment is attached
        // to an activity.
        viewModel.showBottomSheetDialog.observe(viewLifecycleOwner) { isVisible ->
            // Show the router actions bottom sheet when requested
            if (isVisible) {
                activity?.let {
                    RouterActionsBottomSheetDialogFragment().show(
                        it.supportFragmentManager,
                        RouterActionsBottomSheetDialogFragment::class.java.simpleName
                    )
                }
            }
        }

        // flowWithLifecycle stops collecting when the view drops below STARTED and starts again on
        // return, so the binding is not touched while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { uiState ->
                    binding.refreshLayout.isRefreshing = uiState.isRefreshing
                    // While an error is set, the toolbar title keeps its last value and a toast
                    // appears for each emission that carries the error.
                    if (uiState.errorMessage != null) {
                        Toast.makeText(activity, uiState.errorMessage!!, Toast.LENGTH_LONG).show()
                    } else {
                        binding.toolbar.toolbarTitle.text = uiState.deviceName
                    }
                }
        }

        viewModel.viewPagerTitles.observeOnce(::setUpTabWithViewPager)
    }

    /**
     * Titles are string resource ids. A tab position past the end falls back to the first title,
     * so with 3 titles position 3 gets titles[0].
     */
    private fun setUpTabWithViewPager(titles: List<Int>) {

        binding.pager.adapter =
            DeviceInfoPagerAdapter(
                fragment = this@DeviceInfoFragment,
                titles = titles,
                arguments = arguments,
                routerStatusModel,
                localStorageModel
            )

        // Needs the adapter set first, otherwise the pager ignores it
        binding.pager.currentItem = arguments?.getInt("view_pager_pos", 0) ?: 0

        // Set the text for each tab
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->

            tab.text =
                getString(titles[if (position >= titles.size) 0 else position])
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // showOverflowMenu maps the selected tab's position to a View visibility value for
                // the toolbar icon.
                binding.toolbar.toolbarHelp.visibility =
                    viewModel.showOverflowMenu(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

        })
    }

    /**
     * A null id shows nothing.
     */
    private fun showErrorMessage(stringID: Int?) {
        stringID?.let {
            Toast.makeText(activity, getString(stringID), Toast.LENGTH_LONG).show()
        }
    }


    /**
     * The spinner is set to false right after refresh is called, and the uiState collector above
     * sets it again from uiState.isRefreshing.
     */
    override fun onRefresh() {
        binding.refreshLayout.isRefreshing = true
        viewModel.refresh()
        binding.refreshLayout.isRefreshing = false
    }

    companion object {
        private const val TAG = "DeviceInfoFragment"
    }
}
