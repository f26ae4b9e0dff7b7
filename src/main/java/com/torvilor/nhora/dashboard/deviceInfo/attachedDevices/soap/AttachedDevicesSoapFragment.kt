/*
 * Shows attached devices in a vertical list and relays user actions out of it. onCreateView
 * inflates the data-bound layout and gives it the fragment-scoped view model and the view's
 * lifecycle owner. onViewCreated then builds the adapter from that same view model and registers
 * observers, so it relies on the binding already existing. Open-device events lead to a detail
 * screen, and allow-or-block events go to a view model shared across the activity.
 */
package com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.databinding.FragmentAttachedDevicesSoapBinding
import com.torvilor.nhora.dashboard.deviceInfo.DeviceInfoShareViewModel
import com.torvilor.nhora.ui.util.WrapContentLinearLayoutManager
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class AttachedDevicesSoapFragment : Hilt_AttachedDevicesSoapFragment() {

    private val viewModel: AttachedDevicesSoapViewModel by viewModels()
    /**
     * Scoped to the host activity, so other fragments there see the same instance and its state.
     */
    private val shareViewModel: DeviceInfoShareViewModel by activityViewModels()
    lateinit var binding: FragmentAttachedDevicesSoapBinding

    @Inject
    lateinit var navController: NavController
    @Inject
    lateinit var routerStatusModel: RouterStatusModel

    lateinit var listAdapter: AttachedDevicesSoapAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentAttachedDevicesSoapBinding.inflate(inflater, container, false)
        binding.viewmodel = viewModel
        // Binds layout LiveData to the view's lifecycle, so updates stop when the view is
        // destroyed even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListAdapter()
        setObserver()
    }

    private fun setListAdapter() {
        // Set in onCreateView, so this branch is normally taken; otherwise setup only logs, and
        // listAdapter stays uninitialized.
        if (binding.viewmodel != null) {
            listAdapter = AttachedDevicesSoapAdapter(binding.viewmodel!!)
                binding.attachDevicesRecyclerView.apply {
                    layoutManager = WrapContentLinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                    adapter = listAdapter
                }
        } else {
            NtgrLog.log(TAG, "ViewModel not initialized when attempting to set up adapter.")
        }
    }

    private fun setObserver() {
        // Navigation happens only while a context is attached and the emitted id is non-null;
        // other events are dropped.
        viewModel.openDevice.observe(viewLifecycleOwner) { deviceId ->
            context?.let { nnContext ->
                deviceId?.let { nnDeviceId ->
                    navController.navigateToOldConnectedDeviceDetail(nnContext, nnDeviceId)
                }
            }
        }

        viewModel.allowOrBlock.observe(viewLifecycleOwner) {
            // Forwards both pair elements unchanged, in order, to the shared view model.
            shareViewModel.allowOrBlockDevice(it.first, it.second)
        }
    }

    companion object {
        private const val TAG = "AttachedDevicesSoapFragment"
    }

}
