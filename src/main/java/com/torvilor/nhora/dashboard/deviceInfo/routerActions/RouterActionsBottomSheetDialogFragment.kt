/*
 * Shows a bottom sheet of router actions whose buttons are data-bound to the view model. The
 * fragment observes the view model's three flags, and when one becomes true it hands off to the
 * matching injected handler and closes the sheet. A reboot first goes through a confirmation
 * dialog, whose positive button shows the rebooting screen and then starts the reboot.
 */
package com.torvilor.nhora.dashboard.deviceInfo.routerActions

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.handler.FirmwareUpdateHandler
import com.torvilor.netgearup.core.handler.RebootHandler
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.model.WizardStatusModel
import com.torvilor.netgearup.core.utils.PowerUpHelper
import com.torvilor.netgearup.databinding.BottomsheetRouterActionsBinding
import com.torvilor.netgearup.lte.handler.LteFirmwareUpdateHandler
import com.torvilor.nhora.ui.ScreenRoutingActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class RouterActionsBottomSheetDialogFragment : Hilt_RouterActionsBottomSheetDialogFragment() {
	@Inject
	lateinit var firmwareUpdateHandler: FirmwareUpdateHandler
	@Inject
	lateinit var lteFirmwareUpdateHandler: LteFirmwareUpdateHandler
	@Inject
	lateinit var wizardStatusModel: WizardStatusModel
	/**
	 * Scoped to this fragment through viewModels(), so it lives as long as the fragment and keeps
	 * its values across view recreation.
	 */
	val viewModel: RouterActionsBottomSheetDialogViewModel by viewModels()
	/**
	 * Assigned in onCreateView, so it must not be read before the view is created.
	 */
	lateinit var binding: BottomsheetRouterActionsBinding
	@Inject
	lateinit var rebootHandler: RebootHandler
	@Inject
	lateinit var routerStatusModel : RouterStatusModel
	@Inject
	lateinit var navController: NavController

	companion object {
		private const val TAG = "RouterActionsBottomSheetDialogFragment"
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// attachToRoot is false because the root is returned, and the fragment attaches it itself.
		binding = DataBindingUtil.inflate(inflater, R.layout.bottomsheet_router_actions, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.viewModel = viewModel
		// The view lifecycle owner lets the layout observe LiveData only while the view exists,
		// not for the fragment's whole life.
		binding.lifecycleOwner = viewLifecycleOwner
		setObserver()
	}

	private fun setObserver() {
		// The observers are tied to viewLifecycleOwner, so they are removed when the view is
		// destroyed and added again on each onViewCreated.
		viewModel.checkForUpdates.observe(viewLifecycleOwner) {
			// Comparing against true handles a null value without unboxing, and the initial false
			// does nothing.
			if (true == it) {
				val activity = activity
				// The firmware check is made only when the host is a ScreenRoutingActivity; in any
				// other host the flag is ignored and the sheet stays open.
				if (activity is ScreenRoutingActivity) {
					firmwareUpdateHandler.checkFWThenShowUpdate(activity, wizardStatusModel)
					dismiss()
				}
			}
		}

		viewModel.checkLteForUpdates.observe(viewLifecycleOwner) {
			if (true == it) {
				lteFirmwareUpdateHandler.hitCheckLteFwUpdate(wizardStatusModel)
				dismiss()
			}
		}

		viewModel.reboot.observe(viewLifecycleOwner) { reboot ->
			if (reboot) {
				// The dialog is built on the activity rather than the sheet, so it stays on screen
				// after the sheet is dismissed on the next line.
				showRebootConfirmationDialog()
				dismiss()
			}
		}
	}
	private fun showRebootConfirmationDialog() {
		NtgrLog.log(TAG,"showRebootConfirmationDialog")
		val builder = AlertDialog.Builder(activity)
		builder.setTitle(resources.getString(R.string.reboot_dialog_title, getString(com.clarisite.mobile.R.string.app_name)))
			.setMessage(resources.getString(R.string.reboot_menu_msg))
			.setPositiveButton(R.string.reboot_text) { _, _ ->
				dismiss()
				// The rebooting screen is shown before startReboot is called.
				navController.showRebooting(routerStatusModel)
				rebootHandler.startReboot(PowerUpHelper())
			}
			.setNegativeButton(R.string.cancel) { _, _ ->
				dismiss()
			}

		val dialog = builder.show()
		// The dialog can only be closed with its buttons, because outside taps and back presses
		// are ignored.
		dialog.setCanceledOnTouchOutside(false)
		dialog.setCancelable(false)
	}
}
