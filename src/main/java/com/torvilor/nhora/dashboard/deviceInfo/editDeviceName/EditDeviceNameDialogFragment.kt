/*
 * A dialog for editing a device's name, driven by EditDeviceNameDialogViewModel through data
 * binding and LiveData observers. The view model's text watcher checks each edit, and the dialog
 * reacts to its outputs: a revert pair restores text and cursor, a dismiss flag closes the dialog,
 * and a saved name goes to the activity-scoped DeviceInfoShareViewModel before closing. The window
 * is pinned to the top at full width.
 */
package com.torvilor.nhora.dashboard.deviceInfo.editDeviceName

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.netgearup.databinding.DialogEditDeviceNameBinding
import com.torvilor.nhora.dashboard.deviceInfo.DeviceInfoShareViewModel
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The annotation names DialogFragment as the real superclass, and the Hilt_ base is what injects
 * routerStatusModel.
 */
@AndroidEntryPoint(DialogFragment::class)
class EditDeviceNameDialogFragment : Hilt_EditDeviceNameDialogFragment() {

    private lateinit var binding: DialogEditDeviceNameBinding
    private val dialogViewModel: EditDeviceNameDialogViewModel by viewModels()
    private val shareViewModel: DeviceInfoShareViewModel by activityViewModels()

    @Inject
    lateinit var routerStatusModel: RouterStatusModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, or it has no effect.
        setStyle(STYLE_NORMAL, R.style.MyDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_edit_device_name, container, false)
        binding.viewModel = dialogViewModel
        // Without a lifecycle owner, LiveData in the bound layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObserver()
        configureUI()
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is created, so the sizing waits for onStart.
        dialog?.window?.apply {
            setGravity(Gravity.TOP)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun setObserver() {
        // A value already held when the view is (re)created belongs to an earlier view.
        val retainedRevert = dialogViewModel.revertInput.value
        // The identity check skips only that replayed object, so a later pair with equal contents
        // is still applied.
        dialogViewModel.revertInput.observe(viewLifecycleOwner) { revertData ->
            if (retainedRevert != null && revertData === retainedRevert) return@observe
            revertData?.let {
                NtgrLog.log(TAG, "move cursor to $it")
                binding.tvSatelliteName.setText(it.first)
                binding.tvSatelliteName.setSelection(it.second)
            }
        }

        dialogViewModel.dismissDialog.observe(viewLifecycleOwner) {
            if (it) {
                dismiss()
            }
        }

        dialogViewModel.deviceName.observeOnce { data: String ->
            NtgrLog.log(TAG, data + ", " + data.length)
            // Puts the cursor at the end of the name, so "Kitchen" (length 7) leaves it after the
            // last letter.
            binding.tvSatelliteName.setSelection(data.length)
        }

        dialogViewModel.savedData.observe(viewLifecycleOwner) {
            it?.let {
                // The name is passed to the activity-scoped model before dismiss, so it outlives
                // this dialog.
                shareViewModel.changeDeviceName(it)
                dismiss()
            }

        }
    }

    private fun configureUI() {
        binding.tvSatelliteName.addTextChangedListener(dialogViewModel.DeviceNameValidator())
        binding.tvSatelliteName.isFocusable = true
        binding.tvSatelliteName.requestFocus()
    }


    companion object {
        const val TAG = "EditDeviceNameDialogFragment"
    }

}
