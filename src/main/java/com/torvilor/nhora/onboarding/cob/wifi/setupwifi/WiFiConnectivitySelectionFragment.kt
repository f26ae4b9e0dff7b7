/*
 * Shows the nearby Wi-Fi networks during onboarding as a list and passes the user's choice on to
 * the next step. `setup` gets the `WifiManager` and creates the list adapter, whose row clicks go
 * to `viewModel`. `bind` attaches that adapter and registers the observers, so `setup` must run
 * first. `start` checks the location permission and starts a scan before starting the view model.
 * The activity-scoped `shareViewModel` carries the chosen or edited network, network-change events
 * and connection state between this screen and the others.
 */
package com.torvilor.nhora.onboarding.cob.wifi.setupwifi

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.netgearup.databinding.ActivityWifiConnectivitySelectionBinding
import com.torvilor.nhora.onboarding.cob.wifi.JoinWiFiShareViewModel
import com.torvilor.nhora.onboarding.cob.wifi.Ssid
import com.torvilor.nhora.permission.AndroidPermissionProvider
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class WiFiConnectivitySelectionFragment : Hilt_WiFiConnectivitySelectionFragment<WiFiConnectivitySelectionViewModel, ActivityWifiConnectivitySelectionBinding>() {

    companion object {
        const val ACTION_CONNECTIVITY_CHANGE =
            "android.net.conn.CONNECTIVITY_CHANGE"
        const val ACTION_WIFI_STATE_CHANGED =
            "android.net.wifi.WIFI_STATE_CHANGED"
        /**
         * Request code used for both location permission requests: the one in
         * `checkLocationPermission` and the one from the dialog's yes button.
         */
        const val CODE_PERMISSION_LOCATION = 1011
    }
    /**
     * Assigned in `setup`; the observers and permission callbacks read it, so reading it before
     * `setup` throws.
     */
    private lateinit var wifiManager: WifiManager
    private var wiFiAdapter: WiFiSelectionRecyclerAdapter? = null
    override val newViewModel: WiFiConnectivitySelectionViewModel by viewModels()
    private val shareViewModel: JoinWiFiShareViewModel by activityViewModels()
    override fun setup() {
        super.setup()
        // Taken from the application context, so the service is not tied to this activity
        // instance.
        wifiManager = requireActivity().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        WiFiSelectionRecyclerAdapter().apply {
            wiFiAdapter = this
            ssidClickListener = viewModel
        }
    }

    override fun bind() {
        super.bind()
        binding.wifiSsidRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.wifiSsidRecyclerView.adapter = wiFiAdapter
        // With no context, no divider is added; the list still works without one.
        context?.let { context ->
            val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // If the drawable can't be loaded, the default divider is kept.
            ContextCompat.getDrawable(context, R.drawable.line_divider_gray)?.let {
                itemDecoration.setDrawable(it)
            }
            binding.wifiSsidRecyclerView.addItemDecoration(itemDecoration)
        }
        binding.viewModel = viewModel
        binding.appName = getString(com.clarisite.mobile.R.string.app_name)
        binding.shareViewModel = shareViewModel
        setObserver()
    }

    override fun start() {
        super.start()
        // When permission is already held, the scan starts here; otherwise it starts in
        // `onRequestPermissionsResult` once the user grants it.
        checkLocationPermission()
        viewModel.start()
    }

    private fun setObserver() {
        // Observed only once, so later back events here are not handled by this observer.
        viewModel.onBackClick.observeOnce(Observer {
            if (activity is ComponentActivity) {
                (activity as ComponentActivity).onBackPressed()
            }
        })
        viewModel.addNetwork.observe(viewLifecycleOwner) {
            openAddNetwork(it)
        }
        viewModel.ssidsList.observe(viewLifecycleOwner) {
            // A null or empty list is ignored, so the adapter keeps showing the last non-empty
            // list instead of going blank.
            if (it.isNullOrEmpty()) return@observe
            // Each item is copied, so later changes the view model makes to its own objects don't
            // alter the items the adapter already holds and compares against.
            wiFiAdapter?.submitList(it.map { it.copy() })
        }
        // A network handed over through the shared view model is put at the top of the list and
        // recorded as added.
        shareViewModel.ssidToConnect.observe(viewLifecycleOwner) {
            viewModel.apply {
                addToTop(it)
                onNetworkAdded(it)
            }
        }
        shareViewModel.networkChanged.observe(viewLifecycleOwner) {
            viewModel.apply {
                updateCurrentNetworkDetails(wifiManager.connectionInfo)
                // The SSID may be null when there is no connection; the scan results are the
                // latest ones the system holds.
                val currentSSID = wifiManager.connectionInfo?.ssid
                val availableNetworks = wifiManager.scanResults
                updateAvailableNetworks(currentSSID, availableNetworks, it)
            }
        }
        shareViewModel.isConnected().observe(viewLifecycleOwner) {
            // Compared with true, so a null value counts as not connected.
            if(it == true) {
                shareViewModel.onConnectSuccess()
            }
        }
    }

    private fun checkLocationPermission() {

        if (AndroidPermissionProvider(requireContext()).hasAccessFineLocationPermission()) {
            wifiManager.startScan()
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                CODE_PERMISSION_LOCATION
            )

        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An interrupted permission request delivers no results
        if (grantResults.isEmpty()) return
        // Only the first result is read, because each request here asks for the single fine
        // location permission.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            wifiManager.startScan()
        } else {
            // The dialog shows only when the system allows a rationale; after a permanent denial
            // nothing is shown and no scan starts.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
            ) showMessageAlertDialog()
        }
    }

    private fun openAddNetwork(ssid: Ssid? = null) {
        // A null SSID leaves the shared state and navigation untouched.
        ssid?:return
        // The SSID is stored in the shared view model before navigating, so the add-network screen
        // can read it.
        shareViewModel.setSsidToEdit(ssid)
        viewModel.goToAddWiFi()
    }

    private fun showMessageAlertDialog() {
        val dialog: AlertDialog
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(R.string.message_location_permission))
        builder.setPositiveButton(requireActivity().getString(R.string.yes_btn)) { dialog, btnId ->
            dialog.dismiss()
            // The new request's result comes back through `onRequestPermissionsResult`.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), CODE_PERMISSION_LOCATION)
        }

        builder.setNegativeButton(requireActivity().getString(R.string.no_btn)) { dialog, btnId ->
            dialog.dismiss()
        }
        dialog = builder.create()
        // Back and outside touches don't dismiss it, so the user must pick yes or no.
        dialog.setCancelable(false)
        // Skipped while the activity is finishing, so no dialog is attached to a window that is
        // closing.
        if (!dialog.isShowing && !requireActivity().isFinishing) {
            dialog.show()
            // The buttons are only available after `show`, so their colours are set here.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))

        }
    }

    override val layoutId: Int get() {
        return R.layout.activity_wifi_connectivity_selection
    }
}
