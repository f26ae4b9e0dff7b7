/*
 * Asks Android on API 30 and above to add the Wi-Fi networks the view model supplies, then hands
 * over to the connectivity controller's auto-connect. bind() puts the view model into the layout
 * and observes permissionState: PERMISSION_GIVEN launches the system add-networks screen with
 * viewModel.suggestionsList, while the failure states go straight to auto-connect. The launcher
 * callback logs one analytics event per returned result code, then calls goForAutoConnect.
 * goForAutoConnect finishes the host activity and then calls the controller, and most exit paths
 * end there.
 */
package com.torvilor.nhora.onboarding.joinNetwork

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.ConnectivityController
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.databinding.FragmentJoinNetworkBinding
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class JoinNetworkFragment : Hilt_JoinNetworkFragment<JoinNetworkViewModel, FragmentJoinNetworkBinding>() {
    @Inject
    lateinit var routerStatusModel: RouterStatusModel

    companion object {
        /**
         * Tag for every NtgrLog call in this class.
         */
        private const val CLASS_NAME = "JoinNetworkFragment"
    }
    /**
     * viewModels() scopes this instance to the fragment, so it survives configuration changes.
     */
    override val newViewModel: JoinNetworkViewModel by viewModels()

    // Registered at construction so the launcher exists before the fragment is started
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            NtgrLog.log(CLASS_NAME, "Result code: result OK")
            // The add-networks action and its result extra exist only from API 30, so older
            // devices skip parsing even on RESULT_OK.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val data = result.data
                if (data != null && data.hasExtra(Settings.EXTRA_WIFI_NETWORK_RESULT_LIST)) {
                    // The system returns one code per network sent in EXTRA_WIFI_NETWORK_LIST, in
                    // the same order.
                    val resultCodes = data.getIntegerArrayListExtra(Settings.EXTRA_WIFI_NETWORK_RESULT_LIST)
                    // Each returned code logs one analytics event; goForAutoConnect is called once
                    // after all codes are handled.
                    for (code in resultCodes!!) {
                        // A null entry counts as a generic error; for example, codes [SUCCESS,
                        // ALREADY_EXISTS] log "success" then "failed_exists".
                        if (code == null || code != Settings.ADD_WIFI_RESULT_SUCCESS) {
                            if (code == null || code != Settings.ADD_WIFI_RESULT_ALREADY_EXISTS) {
                                NtgrLog.log(CLASS_NAME, "Result data code: $code")
                                viewModel.logAnalyticsEvent("failed_error")
                            } else {
                                NtgrLog.log(CLASS_NAME, "Result data code: ADD_WIFI_RESULT_ALREADY_EXISTS")
                                viewModel.logAnalyticsEvent("failed_exists")
                            }
                        } else {
                            NtgrLog.log(CLASS_NAME, "Result data code: ADD_WIFI_RESULT_SUCCESS")
                            viewModel.logAnalyticsEvent("success")
                            // Once any network is added, the reason is AUTO, and later failing
                            // codes in the same list do not reset it.
                            viewModel.connectivityController.currentWifiAutoConnectReason=ConnectivityController.WifiAutoConnectReason.AUTO
                        }
                    }
                    // An empty list logs nothing and leaves the activity open; a missing extra
                    // does the same.
                    if (resultCodes.isNotEmpty()) goForAutoConnect()
                }

            }
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            NtgrLog.log(CLASS_NAME, "Result code: result cancelled")
            // finish() only schedules destruction, so the analytics call after it still runs.
            goForAutoConnect()
            viewModel.logAnalyticsEvent("failed_cancelled")
        } else {
            NtgrLog.log(CLASS_NAME, "Result code: unknown result")
            goForAutoConnect()
            viewModel.logAnalyticsEvent("failed_error")
        }
    }

    override fun bind() {
        super.bind()

        // Lets the layout's data-binding expressions reach the view model.
        binding.viewModel = viewModel
        observePrimaryBtnClick()
    }

    override fun start() {
        super.start()
        viewModel.start()
    }


    @SuppressLint("NewApi")
    private fun observePrimaryBtnClick() {
         // States are compared by their toString() names, and the fragment is the lifecycle owner,
         // so updates stop when it is destroyed.
         viewModel.permissionState.observe(this) { permissionState ->
            if (permissionState == JoinNetworkViewModel.PermissionState.PERMISSION_GIVEN.toString()) {
                // all okay lets request from android system to add WIFI networks
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        val bundle = Bundle()
                        bundle.putParcelableArrayList(Settings.EXTRA_WIFI_NETWORK_LIST, viewModel.suggestionsList)
                        val intent = Intent(Settings.ACTION_WIFI_ADD_NETWORKS)
                        intent.putExtras(bundle)
                        // The system's answer arrives in the resultLauncher callback above.
                        resultLauncher.launch(intent)
                    } catch (e: SecurityException) {
                        // Both exception types are handled by loggedException, which leaves the
                        // screen.
                        loggedException("SecurityException", e.message)
                    } catch (e: ActivityNotFoundException) {
                        loggedException("ActivityNotFoundException", e.message)
                    }

                }
            } else if (permissionState == JoinNetworkViewModel.PermissionState.FAILED_NO_PERMISSION.toString()) {
                goForAutoConnect();
                viewModel.logAnalyticsEvent("failed_nopermission")
            } else if (permissionState == JoinNetworkViewModel.PermissionState.FAILED_EMPTY.toString()) {
                goForAutoConnect();
                viewModel.logAnalyticsEvent("failed_empty")
            } else if (permissionState == JoinNetworkViewModel.PermissionState.SDK_VERSION_LESS_THAN_30.toString() || permissionState == JoinNetworkViewModel.PermissionState.FEATURE_NOT_ENABLED.toString()) {
                goForAutoConnect();
            }
        }
    }

    private fun goForAutoConnect() {
        // The host activity is finished before the controller is asked to auto-connect.
        requireActivity().finish()
        viewModel.connectivityController.goForAutoConnect()
    }

    private fun loggedException(exceptionName: String, exceptionMsg: String?) {
        // A null message shows up as "null" in the log text.
        val msg = "$exceptionName, message: $exceptionMsg"
        NtgrLog.log(CLASS_NAME, msg)
        goForAutoConnect()
        // Both exception kinds are recorded under the same "failed_nopermission" event.
        viewModel.logAnalyticsEvent("failed_nopermission")
    }


    override val layoutId: Int
        get() = R.layout.fragment_join_network

}
