package com.torvilor.nhora.onboarding.cob.configurestatus.learnmore

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.torvilor.nhora.onboarding.cob.configurestatus.ConfigurationSharedViewModel
import com.torvilor.nhora.onboarding.cob.configurestatus.ConfigurationStatusActivity
import com.torvilor.nhora.onboarding.cob.configurestatus.PollingResult
import com.torvilor.nhora.onboarding.cob.configurestatus.succeeded

/**
 * The action of the configuration result's snack-bar on a learn-more page: once the Wi-Fi is ready
 * the user joins it (the activity passes joinWiFi on to the next screen); after a failure the user
 * views it on the status screen, which handles the result.
 */
fun snackBarAction(result: PollingResult<String>, fragment: Fragment) {
    if (result.succeeded) {
        fragment.setFragmentResult(
            ConfigurationStatusActivity.REQUEST_KEY,
            bundleOf(ConfigurationStatusActivity.EXTRA_JOIN_WIFI to true)
        )
        ViewModelProvider(fragment.requireActivity())[ConfigurationSharedViewModel::class.java]
            .onJoinWifiClick(fragment.arguments?.getString("target") ?: "")
    } else {
        fragment.parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
