/*
 * Shows a notification-permission explainer screen and turns its button clicks into either a
 * permission request or the host activity's custom dialog. An activity-scoped shared view model
 * carries permission results between the activity and this fragment. Its observers store the last
 * denial flag and pass accept or deny outcomes on to the fragment's own view model. The
 * primary-button handler reads that stored denial flag. bind registers all observers, and start
 * then starts the view model.
 */
package com.torvilor.nhora.onboarding.wifi.push

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.databinding.FragmentPushEducationBinding
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.TransitionTracker
import com.torvilor.nhora.util.CommonExt
import com.torvilor.nhora.core.NewBaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_PushEducationFragment on top of NewBaseViewBindingFragment, so the class
 * extends the generated type.
 */
@AndroidEntryPoint(NewBaseViewBindingFragment::class)
class PushEducationFragment : Hilt_PushEducationFragment<PushEducationViewModel, FragmentPushEducationBinding>() {

    override val newViewModel: PushEducationViewModel by viewModels()

    /**
     * activityViewModels makes this the host activity's instance, so the fragment sees permission
     * LiveData that the activity updates.
     */
    private val shareViewModel: PushEducationalShareViewModel by activityViewModels()

    val TAG = CommonExt.tagName(this)

    override val layoutId: Int get() {
        return R.layout.fragment_push_education
    }

    override fun bind() {
        super.bind()
        binding.viewModel = viewModel
        observePrimaryBtnClick()
        observeSecondaryBtnsClick()
        observePermissionResult()

    }

    /**
     * Stays false until permissionDeniedResult emits, so until then a non-zero primary click opens
     * the custom dialog.
     */
    private var isPermissionDenied: Boolean = false

    private fun observePermissionResult() {

        NtgrLog.log(TAG ,"observePermissionResult")

        shareViewModel.permissionDeniedResult.observe(viewLifecycleOwner) { isDenied ->
            isPermissionDenied = isDenied
            NtgrLog.log(TAG ,"observePermissionResult " + isPermissionDenied)
        }

        shareViewModel.notificationPermissionAccepted.observe(viewLifecycleOwner) { isAccepted ->
            if (isAccepted)
                viewModel.onAcceptPermission()
        }
        shareViewModel.notificationPermissionDenied.observe(viewLifecycleOwner) { isDecline ->
            if (isDecline)
                viewModel.onDeniedPermission()
        }
    }


    override fun start() {
        super.start()
        viewModel.start()
    }

    override fun onResume() {

        super.onResume()
        // With no "target" argument, no TransitionTracker measurement is ended.
        arguments?.getString("target")?.let { key ->
            TransitionTracker.get().end(ScreenName(key).responsivenessKey)
        }

        // Runs on every resume. A host that is not PushEducationActivity yields null, which fails
        // the check.
        if ((activity as? PushEducationActivity)?.isPushSettingEnabled() == true) {
            viewModel.onAcceptPermission()
        }

    }

    private fun observePrimaryBtnClick() {

        viewModel.allowNotificationCTAClicked.observe(this) {
            NtgrLogger.ntgrLog(TAG, "observePrimaryBtnClick $it")

            // With 0 the system permission is always requested. Any other value requests it again
            // only after a recorded denial, and otherwise shows the activity's dialog.
            when (it) {
                0 -> {
                    shareViewModel.requestNotificationPermissions()
                }
                else -> {
                    if (isPermissionDenied) {
                        shareViewModel.requestNotificationPermissions()
                    } else {
                        (activity as? PushEducationActivity)?.showCustomPushPermissionDialog()
                    }
                }
            }

        }
    }

    private fun observeSecondaryBtnsClick() {
        // Every emission closes the host activity, whatever its value.
        viewModel.otherCTAClicked.observe(this, {
            activity?.finish()
        })
    }

}
