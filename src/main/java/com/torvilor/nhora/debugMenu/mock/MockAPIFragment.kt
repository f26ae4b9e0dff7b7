/*
 * Shows and edits the two mock API switches by mirroring MockAPIViewModel's LiveData into the
 * checkboxes. start() asks the view model to load the stored flags, and the observers registered
 * in onViewCreated push each loaded value into its checkbox. When the view model reports the
 * values saved, the host activity is closed. Each later response result is shown as a short toast.
 */
package com.torvilor.nhora.debugMenu.mock

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.databinding.FragmentMockApiBinding
import com.torvilor.nhora.util.tagName
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class MockAPIFragment: Hilt_MockAPIFragment<MockAPIViewModel, FragmentMockApiBinding>() {

    override val newViewModel: MockAPIViewModel by viewModels()
    override val layoutId: Int
        get() = R.layout.fragment_mock_api


    override fun bind() {
        super.bind()
        // Exposing the view model to the layout and tying the binding to the view lifecycle lets
        // layout expressions read its LiveData and refresh while the view exists.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setMockOptionValues()
    }

    override fun start() {
        super.start()
        viewModel.start()

    }
    private fun setMockOptionValues() {
        viewModel.isMockEnabled.observe(viewLifecycleOwner) {
            NtgrLogger.ntgrLog(tagName(), "setMockOptionValues() -> isMockEnabled: $it")

            binding.cbEnableMock.isChecked = it
        }
        viewModel.isSuccessMockResponseEnabled.observe(viewLifecycleOwner) {
            NtgrLogger.ntgrLog(tagName(), "setMockOptionValues() -> isSuccessMockResponseEnabled: $it")
            binding.cbSuccessResponse.isChecked = it
        }
        // Finishes the host activity once saving is reported; a false value, such as the initial
        // one, does nothing.
        viewModel.valuesSaved.observe(viewLifecycleOwner) {
            if (it) {activity?.finish()}
        }
        // LiveData replays its current value to a new observer, and responseValue starts as false,
        // so the flag starts true and that first replay is skipped; only values set after this
        // point produce a toast.
        var skipStoredResponse = viewModel.responseValue.value != null
        viewModel.responseValue.observe(viewLifecycleOwner) {
            if (skipStoredResponse) {
                skipStoredResponse = false
                return@observe
            }
            if (it) {
                Toast.makeText(requireContext(), "response returned success", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireContext(), "response returned failure", Toast.LENGTH_SHORT).show()
            }
        }
    }

}
