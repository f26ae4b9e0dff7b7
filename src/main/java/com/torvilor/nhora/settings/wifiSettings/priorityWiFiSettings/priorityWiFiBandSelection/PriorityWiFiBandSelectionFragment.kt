package com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings.priorityWiFiBandSelection

import android.widget.Toast

import androidx.fragment.app.viewModels

import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.iot.utils.MultipleWiFiUtils
import com.torvilor.netgearup.databinding.FragmentPriorityWifiBandSelectionBinding

import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * PriorityWiFiBandSelectionFragment: Fragment to host the Priority Wi-Fi Band selection screen
 */
@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class PriorityWiFiBandSelectionFragment : Hilt_PriorityWiFiBandSelectionFragment<PriorityWiFiBandSelectionViewModel, FragmentPriorityWifiBandSelectionBinding>(), IOnBackPressed {

    override val newViewModel: PriorityWiFiBandSelectionViewModel by viewModels()
    var selectedBandList: Array<String> = emptyArray()

    override val layoutId: Int
        get() = R.layout.fragment_priority_wifi_band_selection

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
        initViews()
    }

    private fun initViews (){

        viewModel.bandListLiveData.observe(viewLifecycleOwner) { bandList ->
            setAdapter(bandList ?: emptyList())
        }

        viewModel.backPressed.observe(viewLifecycleOwner) {
            if (it) {
                // Leaving the screen is allowed only while at least one band is selected.
                if (verifyListSize()) {
                    viewModel.onBackClicked(viewModel.screenName)
                } else {
                    Toast.makeText(requireContext(), resources.getString(R.string.please_select_atleast_one_band),Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Loading starts after both observers are registered, so the band list and back events
        // reach them.
        viewModel.loadBands()
    }

    private fun setAdapter(bandList: List<String>) {
        val priorityWiFiBand = MultipleWiFiUtils.getPriorityWiFiBand(viewModel.routerStatusModel)
        // The stored band string is split on ", ", so "A, B" gives ["A", "B"]. An empty string
        // gives no entries, so the list is empty.
        selectedBandList = priorityWiFiBand.split(", ").filter { it.isNotEmpty() }.toTypedArray()

        // The adapter gets a mutable copy of the selection. Changes come back only through this
        // callback.
        val adapter = PriorityWiFiBandAdapter(bandList, selectedBandList.toMutableList()) { updatedList ->
            // This code will run when the user selects new bands
            selectedBandList = updatedList.toTypedArray()
            // The pending radio is recomputed from the whole updated selection on every toggle.
            viewModel.routerStatusModel.priorityVap.pendingRadio = MultipleWiFiUtils.getWiFiBand(viewModel.routerStatusModel, updatedList)
        }
        binding.recyclerViewPriorityWifiBands.adapter = adapter
    }

    // verify the list of band size. Don't allow an empty list of band.
    private fun verifyListSize(): Boolean {
        return selectedBandList.isNotEmpty()
    }


    override fun start() {
            super.start()
            viewModel.start()
    }

    /**
     * The result tells the host activity whether it may close the screen.
     */
    override fun onBackPressed(): Boolean {
        return verifyListSize()
    }
}
