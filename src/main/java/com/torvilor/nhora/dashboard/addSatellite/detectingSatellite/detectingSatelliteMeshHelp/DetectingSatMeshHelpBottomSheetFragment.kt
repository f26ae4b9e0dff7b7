/*
 * Inflates a data-bound help bottom sheet and binds it to its view model. The view model is
 * created with an Android resource provider. The sheet closes itself whenever the view model's
 * dismissDialog LiveData emits.
 */
package com.torvilor.nhora.dashboard.addSatellite.detectingSatellite.detectingSatelliteMeshHelp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.torvilor.netgearup.R
import com.torvilor.netgearup.databinding.BottomsheetDetectingSatMeshHelpBinding
import com.torvilor.nhora.core.BaseViewModelFactory
import com.torvilor.nhora.ui.util.AndroidResourceProvider
import com.torvilor.nhora.ui.BaseHelpBottomSheetFragment

class DetectingSatMeshHelpBottomSheetFragment : BaseHelpBottomSheetFragment() {
    private lateinit var binding: BottomsheetDetectingSatMeshHelpBinding

    /**
     * The view model is built on first access in onViewCreated, and requireContext needs the
     * fragment attached. Scoping the provider to this fragment keeps the same instance across
     * configuration changes.
     */
    private val viewModel: DetectingSatMeshHelpBottomSheetViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { DetectingSatMeshHelpBottomSheetViewModel(AndroidResourceProvider(requireContext())) }).get(DetectingSatMeshHelpBottomSheetViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottomsheet_detecting_sat_mesh_help, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. Any
        // emitted value dismisses the sheet, and the value itself is ignored.
        viewModel.dismissDialog.observe(viewLifecycleOwner) {
            this@DetectingSatMeshHelpBottomSheetFragment.dismiss()
        }
    }
}
