/*
 * Shows and edits the priority WiFi network's name, passphrase, security mode, band and enabled
 * state, and leaves validation and updates to PriorityWiFiSettingsViewModel. On view creation it
 * registers LiveData observers and text watchers. It shows a loading dialog until multiple-WiFi
 * API data has loaded, then asks the view model to refresh its pending fields and data. Edits flow
 * into the view model's observable ssid and passphrase. The view model answers through LiveData to
 * show field errors or dialogs, redraw the VAP summary, or close the progress dialog.
 */
package com.torvilor.nhora.settings.wifiSettings.priorityWiFiSettings

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.handler.BaseHandler
import com.torvilor.netgearup.core.iot.utils.MultipleWiFiUtils
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.Validator
import com.torvilor.netgearup.databinding.FragmentPriorityWifiSettingsBinding
import com.torvilor.nhora.util.tagName
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Settings fragment for the priority WiFi network. It shows the fields
 * related to the priority WiFi and makes the relevant ui decisions.
 */
@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class PriorityWiFiSettingsFragment: Hilt_PriorityWiFiSettingsFragment <PriorityWiFiSettingsViewModel, FragmentPriorityWifiSettingsBinding>() {
    /**
     * Stays false until the end of the first onResume, so enableSaveButton runs only on later
     * resumes, such as when returning from another screen.
     */
    var isFirst = false
    override val layoutId get() = R.layout.fragment_priority_wifi_settings
    private val viewModelDelegate: PriorityWiFiSettingsViewModel by viewModels()
    /**
     * Hands the viewModels()-scoped instance to the base class through newViewModel.
     */
    override val newViewModel get() = viewModelDelegate
    val CLASS_NAME = tagName()

    public override fun bind() {

        super.bind()
        binding.setViewModel(viewModel)
        // Data binding needs a lifecycle owner to observe LiveData in the layout; using the view's
        // owner stops updates once the view is destroyed.
        binding.setLifecycleOwner(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObserver()

        // The progress dialog shown here is closed only when responseReceived emits true.
        if (!viewModel.multipleWiFiHandler.isMultipleWiFiApiDataLoaded) {
            newViewModel.navController
                .showProgressDialog(requireActivity(), this.resources.getString(R.string.common_loading))
        }
        viewModel.updatePendingFields()
        viewModel.updateData()
        // A new Validator is built from the current context each time the view is created.
        viewModel.setValidator(Validator(requireContext()))

        // Each new view resets the handler's update status to IDLE.
        viewModel.wifiHandler.isWiFiUpdating = BaseHandler.WiFiUpdateStatus.IDLE
    }

    private fun setObserver() {
        viewModel.onBack.observe(viewLifecycleOwner) {
            activity?.onBackPressed()
        }
        viewModel.showNetworkNameError.observe(viewLifecycleOwner) {
            binding.textInputLayoutWifiText.error = it
        }

        viewModel.showPasswordError.observe(viewLifecycleOwner) {
            binding.inputLayoutPriorityWifiSettingsPassword.error = it
        }

        viewModel.showConfirmDialog.observe(viewLifecycleOwner) {
            showConfirmationDialog()
        }
        viewModel.showPwdConfirmDialog.observe(viewLifecycleOwner) {
            showPwdChangeConfirmationDialog()
        }
        viewModel.showErrorDialog.observe(viewLifecycleOwner) {
            showErrorDialog()
        }
        viewModel.updatePriorityVap.observe(viewLifecycleOwner) {
            // Only true triggers a redraw; false and null are ignored.
            if (it == true) {
                updatePriorityVapData()
            }
        }
        viewModel.responseReceived.observe(viewLifecycleOwner) {
            if (it == true) {
                // Closes the loading dialog opened in onViewCreated.
                newViewModel.navController.cancelProgressDialog(requireActivity())
            }
        }

        binding.ssidPriorityVal.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                // nothing to do
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // nothing to do here
            }

            override fun afterTextChanged(s: Editable) {
                viewModel.ssid.set(s.toString())
                // The focus check lets only user typing enable Save; text written while another
                // view has focus, such as binding data filling the field, still updates ssid but
                // leaves the button alone.
                if (activity?.currentFocus == binding.ssidPriorityVal) {
                    viewModel.enableSaveButton()
                }
            }
        })

        binding.keyPriorityVal.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                //nothing to do here
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // nothing to do here

            }

            override fun afterTextChanged(s: Editable) {
                viewModel.passphrase.set(s.toString())
                // Same focus rule as the network name field, applied to the passphrase.
                if (activity?.currentFocus == binding.keyPriorityVal) {
                    viewModel.enableSaveButton()
                }
            }
        })
    }

    override fun start() {
        super.start()
        viewModel.start()
    }

    override fun onResume() {
        super.onResume()
        // The summary is redrawn on every resume so it reflects changes made while the screen was
        // hidden.
        updatePriorityVapData()


        viewModel.registerWifiHandler()

        // the save button is only re-enabled when returning to this screen
        if (isFirst) {
            viewModel.enableSaveButton()
        }
        isFirst = true
        viewModel.updateVirtualNetworkAndVapData()
    }

    private fun updatePriorityVapData() {

        // routerStatusModel.priorityVap must be non-null here, or the following !! throws.
        val priorityVap = viewModel.routerStatusModel.priorityVap

        // A pending security mode wins over the supported ones; if none is pending, the first
        // supported mode is shown, and if both are empty the label keeps its previous text.
        if (!priorityVap!!.getPendingSecurityMode().isNullOrEmpty()) {
            binding.tvSecurity.setText(priorityVap!!.getPendingSecurityMode())
        } else {
            if(priorityVap!!.getSupportedSecurityMode().isNotEmpty())
            {
                binding.tvSecurity.setText(priorityVap!!.getSupportedSecurityMode().get(0))
            }
        }
        // Bands follow the same order: a pending radio uses getPriorityWiFiBand, otherwise the
        // first entry of getWiFiMultiplePriorityBand is shown, and an empty list leaves the label
        // as it was.
        if(!priorityVap.getPendingRadio().isNullOrEmpty()) {
            binding.tvWifiBands.setText(MultipleWiFiUtils.getPriorityWiFiBand(viewModel.routerStatusModel))
        }
        else {
            if(MultipleWiFiUtils.getWiFiMultiplePriorityBand(viewModel.routerStatusModel).isNotEmpty()) {
                binding.tvWifiBands.setText(MultipleWiFiUtils.getWiFiMultiplePriorityBand(viewModel.routerStatusModel).get(0))
            }
        }


        // Only the value 1 counts as enabled; 0 or any other value shows the plain priority WiFi
        // label.
        if(priorityVap.getEnabled() == 1) binding.tvEnablePriorityWifi.setText( getString(R.string.priority_wifi_settings_enabled))
        else binding.tvEnablePriorityWifi.setText( getString(R.string.priority_wifi))
    }

    /**
     * Asks the user to confirm saving the priority WiFi settings.
     */
    private fun showConfirmationDialog() {
        NtgrLogger.ntgrLog(CLASS_NAME, " showConfirmationDialog()")

        val builder = AlertDialog.Builder(activity)

        builder.setTitle(
            resources.getString(R.string.save_priority_wifi_settings_confirmation_title)
        ).setMessage(R.string.save_wifi_settings_confirmation_text).setPositiveButton(
            R.string.enable
        ) { _: DialogInterface?, _: Int ->
            if (viewModel.isValidAndChanged()) {
                // The change is applied only when the input is valid and differs from the saved
                // values; otherwise confirming just closes the dialog.
                viewModel.setSecurityMethodVal(binding.cbEnabledPriority.isChecked)
            }
        }.setNegativeButton(
            R.string.cancel
        ) { _: DialogInterface?, _: Int ->
            binding.cbEnabledPriority.isChecked =false
            // Cancel unchecks the box and reports false to the view model, so the enable toggle is
            // undone in both the view and the view model.
            viewModel.onCheckedChange(false)
        }
        val dialog = builder.show()
        // The message view is looked up after show(), once the dialog's content exists, and then
        // centered.
        val messageText =
            dialog.findViewById<View>(android.R.id.message) as TextView
        messageText.gravity = Gravity.CENTER
    }

    /**
     * Asks the user to confirm the change of the WiFi password.
     */
    private fun showPwdChangeConfirmationDialog() {
        NtgrLogger.ntgrLog(CLASS_NAME, " showPwdChangeConfirmationDialog()")

        val builder = AlertDialog.Builder(activity)
        builder.setMessage(R.string.save_wifi_settings_pwd_change_confirmation_text)
            .setPositiveButton(R.string.ok) { _: DialogInterface?, _: Int ->
                viewModel.setSecurityMethodVal(binding.cbEnabledPriority.isChecked)
            }
            .setNegativeButton(R.string.cancel) { _: DialogInterface?, _: Int ->
                // nothing to do here
            }
        val dialog = builder.show()
        val messageText =
            dialog.findViewById<View>(android.R.id.message) as TextView
        // Centers the message the same way as the save confirmation dialog.
        messageText.gravity = Gravity.CENTER
    }

    /**
     * This method set up the error dialog
     */
    private fun showErrorDialog() {

        NtgrLogger.ntgrLog(CLASS_NAME," showErrorDialog()")
        val builder = AlertDialog.Builder(activity).setMessage(R.string.try_again_msg)
        val alertDialog: AlertDialog =
            builder.setCancelable(false).setPositiveButton(
                getString(R.string.ok)
            ) { _: DialogInterface?, _: Int ->
                // nothing to do here
            }.create()
        // A newly created dialog is shown only while the host activity is attached and not
        // finishing or destroyed.
        if (!alertDialog.isShowing) {
            if (activity != null && !requireActivity().isFinishing) {
                if (activity != null && !requireActivity().isDestroyed) {
                    alertDialog.show()
                }
            }
        }
    }
}
