/*
 * A fragment that shows the attached-device list and passes the user's actions on. onCreateView
 * inflates the binding, and onViewCreated builds the adapter, wraps it for swiping and then wires
 * the observers. Of the three LiveData streams, the list state feeds the adapter, openDevice opens
 * the device detail screen, and allowOrBlock goes to the activity-scoped share view model. Each
 * observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
 */
package com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.cdil

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.databinding.FragmentDeviceListCdilBinding
import com.torvilor.nhora.dashboard.deviceInfo.DeviceInfoShareViewModel
import com.torvilor.nhora.ui.util.WrapContentLinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The devices page of the device info pager when the router's devices come from the cloud device
 * list (CDIL): the devices attached to the access point of the "mac" argument, swipe left to
 * pause or resume one.
 */
@AndroidEntryPoint(Fragment::class)
class AttachedDevicesCdilFragment : Hilt_AttachedDevicesCdilFragment() {

    private val viewModel: AttachedDevicesCdilViewModel by viewModels()
    /**
     * Scoped to the activity, so pause/resume requests reach the instance the device info screen
     * shares.
     */
    private val shareViewModel: DeviceInfoShareViewModel by activityViewModels()
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: FragmentDeviceListCdilBinding

    @Inject
    lateinit var navController: NavController

    lateinit var listAdapter: AttachedDevicesCdilAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeviceListCdilBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stable ids have to be switched on before the adapter is attached, because RecyclerView
        // refuses the change once the adapter has observers.
        listAdapter = AttachedDevicesCdilAdapter(viewModel).apply { setHasStableIds(true) }
        val swipeManager = RecyclerViewSwipeManager()
        binding.deviceListRecyclerView.apply {
            layoutManager = WrapContentLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // The RecyclerView gets the swipe wrapper, but submitList in setObserver goes to
            // listAdapter itself.
            adapter = swipeManager.createWrappedAdapter(listAdapter)
        }
        swipeManager.attachRecyclerView(binding.deviceListRecyclerView)
        // Called after listAdapter is assigned, because a LiveData that already holds a value
        // calls submitList at once.
        setObserver()
    }

    private fun setObserver() {
        viewModel.attachedDeviceUIState.observe(viewLifecycleOwner) {
            listAdapter.submitList(it)
        }

        // Navigation is skipped when the fragment has no context or the device id is null.
        viewModel.openDevice.observe(viewLifecycleOwner) { deviceId ->
            context?.let { nnContext ->
                deviceId?.let { nnDeviceId ->
                    navController.navigateToOldConnectedDeviceDetail(nnContext, nnDeviceId)
                }
            }
        }

        viewModel.allowOrBlock.observe(viewLifecycleOwner) {
            shareViewModel.pauseUnpauseConnectedDevice(it.profileId, it.mac, it.internetAccessStatus)
        }
    }
}
