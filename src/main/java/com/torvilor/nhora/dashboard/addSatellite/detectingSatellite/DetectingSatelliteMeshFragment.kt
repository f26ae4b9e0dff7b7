/*
 * Drives the screen shown while a mesh satellite is being detected. The fragment wires its view
 * model into the binding, passes the host activity's extras and the start call through to it, and
 * reacts to its boolean LiveData flags by opening dialogs, the help sheet or a progress spinner.
 * Dialog buttons either call back into the view model or save soft-bundle status to preferences
 * and then close the host activity. bind registers the observers, and onDestroy unregisters the
 * satellite candidate callback under the key the view model exposes.
 */
package com.torvilor.nhora.dashboard.addSatellite.detectingSatellite

import android.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.DeviceAPIController
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.databinding.FragmentDetectingSatellitesMeshBinding
import com.torvilor.nhora.dashboard.addSatellite.detectingSatellite.detectingSatelliteMeshHelp.DetectingSatMeshHelpBottomSheetFragment
import com.torvilor.nhora.storage.local.SatelliteSearchingPreferences
import com.torvilor.nhora.storage.local.SoftBundleSatStatusPreferences
import com.torvilor.nhora.util.CommonExt
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt generates the Hilt_ superclass from this annotation, so the real base is
 * NewBaseViewBindingFragment and the three lateinit fields are filled by injection.
 */
@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class DetectingSatelliteMeshFragment : Hilt_DetectingSatelliteMeshFragment<DetectingSatelliteMeshViewModel, FragmentDetectingSatellitesMeshBinding>() {

    @Inject
    lateinit var deviceAPIController: DeviceAPIController

    @Inject
    lateinit var navController: NavController

    @Inject
    lateinit var routerStatusModel: RouterStatusModel

    /**
     * viewModels() scopes this instance to the fragment, and getFragmentViewModel hands that same
     * instance to the base class.
     */
    override val newViewModel: DetectingSatelliteMeshViewModel by viewModels()

    override fun getLayoutId() = R.layout.fragment_detecting_satellites_mesh

    override fun getFragmentViewModel() = newViewModel

    override fun bind() {
        super.bind()

        binding.viewModel = viewModel

        setObserver()
    }

    override fun setup() {
        super.setup()

        // Passes the host activity's intent extras as they are; the value is null when there is no
        // activity or no extras.
        viewModel.setup(activity?.intent?.extras)
    }

    override fun start() {
        super.start()

        viewModel.start()
    }

    override fun onHelpPressed() {
        NtgrLogger.ntgrLog(tagName(), "onHelpPressed()")

        activity?.let {
            val detectingSatelliteHelpFragment = DetectingSatMeshHelpBottomSheetFragment()
            detectingSatelliteHelpFragment.show(
                it.supportFragmentManager,
                DetectingSatMeshHelpBottomSheetFragment::class.java.simpleName
            )
        }
    }

    /**
     * Each observer acts only on true, and a false value does nothing. LiveData redelivers its
     * latest value to a new view lifecycle owner, so a flag still set to true shows its dialog
     * again after the view is recreated.
     */
    private fun setObserver() {
        viewModel.showWiFiRestartWarningDialog.observe(viewLifecycleOwner) {
            if (it) {
                showAddSatelliteWarningDialog()
            }
        }
        viewModel.openHelpBottomSheet.observe(viewLifecycleOwner) {
            if (it) {
                onHelpPressed()
            }
        }
        viewModel.showOverview.observe(viewLifecycleOwner) {
            if (it) {
                showOverview()
            }
        }
        viewModel.showErrorDialog.observe(viewLifecycleOwner) {
            if (it) {
                showErrorDialog()
            }
        }
        viewModel.showProgressDialog.observe(viewLifecycleOwner) {
            if (it) {
                // The progress dialog has an empty message. It is dismissed by
                // cancelProgressDialog in showOverview and showErrorDialog.
                navController.showProgressDialog(requireActivity(), "")
            }
        }
        viewModel.showDiscoveringSatelliteDialog.observe(viewLifecycleOwner) {
            if (it) {
                showDiscoveringSatellitesDialog()
            }
        }
        viewModel.showInstallingLaterDialog.observe(viewLifecycleOwner) {
            if (it) {
                showInstallingLaterDialog()
            }
        }
    }

    override fun onDestroy() {
        // The key comes from the view model, so unregistering uses the same handler key that
        // registration used.
        deviceAPIController.unRegisterSatelliteCandidateCallbackHandler(viewModel.SATELLITE_CANDIDATE_HANDLER_CALLBACK_KEY)

        super.onDestroy()
    }

    internal fun showOverview() {
        NtgrLogger.ntgrLog(tagName(), "showDashboard()")

        // The progress dialog is cancelled before the activity finishes so that it does not
        // outlive it. Showing the overview here means leaving this screen by finishing the host
        // activity.
        navController.cancelProgressDialog()
        activity?.finish()
    }

    private fun showErrorDialog() {
        NtgrLogger.ntgrLog(tagName(), " showErrorDialog()")

        navController.cancelProgressDialog()

        val builder = AlertDialog.Builder(activity)
            .setMessage(R.string.try_again_msg)
        val alertDialog: AlertDialog =
            builder.setCancelable(false).setPositiveButton(getString(R.string.ok)) { _, _ -> }
                .create()
        // If activity is null, activity?.isFinishing gives null, and null == false is false, so
        // the dialog is not shown.
        if (!alertDialog.isShowing && activity?.isFinishing == false && activity?.isDestroyed == false) {
            alertDialog.show()
        }
    }

    private fun showDiscoveringSatellitesDialog() {
        NtgrLogger.ntgrLog(tagName(), " showDiscoveringSatellitesDialog()")

        // The plural lookup uses 2 both to pick the plural form and as the number formatted into
        // the minutes text.
        val builder = AlertDialog.Builder(activity)
        val alertDialog: AlertDialog = builder
            .setTitle(resources.getString(R.string.sat_deferral_popup_title))
            .setMessage(
                resources.getString(
                    R.string.detecting_satellite_popup_body_text,
                    resources.getQuantityString(R.plurals.sat_minutes, 2, 2)
                )
            )
            .setPositiveButton(R.string.sat_deferral_popup_cta_text) { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // Records the current time as the start of the soft-bundle connecting period.
                    SatelliteSearchingPreferences.getInstance()
                        .saveSatConnectingTimeForSoftBundle(System.currentTimeMillis())

                    // The tag and the timer value are both stored against the router serial number
                    // from routerStatusModel.
                    SoftBundleSatStatusPreferences.getInstance().apply {
                        saveSoftBundleDetectingSatCtaTapped(
                            "DISCOVER_SEARCH_AGAIN",
                            routerStatusModel.getSerialNumber()
                        )
                        // Writes 0 as the timer-finished value for this router.
                        saveSatConnectingTimerFinished(0, routerStatusModel.getSerialNumber())
                    }

                    // Clears the onboarding soft-bundle flag before the activity is finished.
                    navController.resetIsFromOnBoardingSoftBundleFlag()
                    showOverview()
                }
            }
            .show()
        // The dialog cannot be dismissed from outside, so the user can leave it only through the
        // button, which saves state and finishes the activity.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
    }

    private fun showInstallingLaterDialog() {
        NtgrLogger.ntgrLog(tagName(), " showInstallingLaterDialog()")

        val builder = AlertDialog.Builder(activity)
        val alertDialog: AlertDialog = builder
            .setTitle(resources.getString(R.string.installing_later_popup_title_text))
            .setMessage(resources.getString(R.string.installing_later_popup_body_text))
            .setPositiveButton(R.string.sat_deferral_popup_cta_text) { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // Only the tapped tag is saved here. Unlike the discovering dialog, no
                    // connecting time or timer value is written.
                    SoftBundleSatStatusPreferences.getInstance()
                        .saveSoftBundleDetectingSatCtaTapped(
                            "DISCOVER_SETUP_LATER",
                            routerStatusModel.getSerialNumber()
                        )

                    showOverview()
                }
            }
            .show()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
    }

    /**
     * Confirming calls the candidate API in the view model. Because the dialog is cancelable,
     * dismissing it skips that call.
     */
    private fun showAddSatelliteWarningDialog() {
        NtgrLogger.ntgrLog(tagName(), "showAddSatelliteWarningDialog()")

        val builder = AlertDialog.Builder(activity)
        val alertDialog: AlertDialog = builder
            .setTitle(resources.getString(R.string.add_satellite_warning_dialog_title))
            .setMessage(resources.getString(R.string.add_satellite_warning_dialog_body))
            .setPositiveButton(R.string.sat_deferral_popup_cta_text) { _, _ ->
                viewModel.callSetCandidateToSatelliteApi()
            }
            .show()

        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.setCancelable(true)
    }
}
