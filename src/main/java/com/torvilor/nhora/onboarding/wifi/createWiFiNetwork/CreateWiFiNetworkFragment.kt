/*
 * Drives the onboarding screen where the user creates a Wi-Fi network name and password. The
 * fragment binds its own view model to the layout and passes the launching activity's intent
 * extras into it during setup. In onViewCreated it registers its observers and only then asks the
 * view model to fill in the name and password. The view model's LiveData values are turned into
 * field errors, a More Info bottom sheet and back navigation. Scan results arrive through a view
 * model scoped to the activity, so another component of the same activity can post them to this
 * screen.
 */
package com.torvilor.nhora.onboarding.wifi.createWiFiNetwork

import android.os.Bundle
import android.text.InputType
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.StringUtils
import com.torvilor.netgearup.databinding.CreateWifiNetworkBinding
import com.torvilor.nhora.core.TransitionTracker
import com.torvilor.nhora.onboarding.wifi.createWiFiNetwork.moreInfo.MoreInfoBottomSheetFragment
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class CreateWiFiNetworkFragment : Hilt_CreateWiFiNetworkFragment<CreateWiFiNetworkViewModel, CreateWifiNetworkBinding>() {

    /**
     * These hold the platform's broadcast action strings for Wi-Fi state changes and connectivity
     * changes.
     */
    companion object {
        const val ACTION_WIFI_STATE_CHANGED = "android.net.wifi.WIFI_STATE_CHANGED"
        const val ACTION_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE"
    }

    override val newViewModel: CreateWiFiNetworkViewModel by viewModels()
    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity.
     */
    private val shareViewModel: CreateWiFiNetworkShareViewModel by activityViewModels()

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
    }

    override fun setup() {
        super.setup()
        // If the fragment is detached or the intent has no extras, null is passed.
        viewModel.setup(activity?.intent?.extras)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        NtgrEventManager.sendOnBoardingScreenEvent("Screen_CreateWifi", "started")
        binding.createWifiBody.movementMethod = ScrollingMovementMethod()

        // The view model toggles its flag first, and the branch then reads the new value. Both
        // branches move the cursor to the end of the text after the input type changes.
        binding.passwordText.setEndIconOnClickListener {
            viewModel.handlePwdEndIconClick()
            if (viewModel.isPasswordVisible.get()) {
                binding.passwordEdittext.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.passwordEdittext.typeface = activity?.let { StringUtils.getIcomoonTtfTypeface(it) }
                binding.passwordEdittext.text?.length?.let {
                    binding.passwordEdittext.setSelection(it)
                }
            } else {
                binding.passwordEdittext.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                binding.passwordEdittext.text?.let {
                    binding.passwordEdittext.setSelection(it.length)
                }
            }
        }

        setObserver()
        viewModel.setSSIDAndPassword()
    }

    private fun setObserver() {
        // A false value does nothing, so only true opens the sheet.
        viewModel.openMoreInfoBottomSheet.observe(viewLifecycleOwner) {
            if (it) {
                onMoreInfoClick()
            }
        }
        viewModel.showNetworkNameError.observe(viewLifecycleOwner) {
            binding.ssidText.error = it
        }
        viewModel.showPasswordError.observe(viewLifecycleOwner) {
            binding.passwordText.error = it
        }
        // The back action is delegated to the view model along with its screenName.
        viewModel.backPressed.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.onBackClicked(viewModel.screenName)
            }
        }

        shareViewModel.scanResultReceived.observe(viewLifecycleOwner) {
            // A null or empty scan list is ignored, so the view model only ever receives non-empty
            // results.
            if (!it.isNullOrEmpty()) {
                NtgrLogger.ntgrLog("scanResultReceived")
                viewModel.onScanResultsReceived(it)
            }
        }
    }

    override fun start() {
        super.start()
        viewModel.start()
    }

    override val layoutId get() = R.layout.create_wifi_network
    /**
     * Shown on the activity's fragment manager and tagged with the class's simple name. It is
     * skipped when there is no activity.
     */
    private fun onMoreInfoClick() {
        activity?.let {
            MoreInfoBottomSheetFragment().show(it.supportFragmentManager, MoreInfoBottomSheetFragment::class.java.simpleName)
        }
    }

    override fun onResume() {
        super.onResume()
        // Ends the timing under the same screen label that onViewCreated sends with its start
        // event.
        TransitionTracker.get().end("Screen_CreateWifi")
    }
}
