/*
 * Serves as the base for new-system-setup screens, keeping the view model informed about internet
 * connectivity and starting the startup service on request. Subclasses supply the view model
 * through newViewModel, which is also bound to the layout and returned as fragmentViewModel. start
 * registers a network callback whose availability changes reach updateInternetStatus, and
 * onDestroyView unregisters it. bind attaches an observer that forwards startStartupScreen events
 * to the hosting activity.
 */
package com.torvilor.nhora.onboarding.cob.welcome

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.databinding.FragmentNewSystemSetupBinding
import com.torvilor.nhora.storage.local.COBSurveyPreferences
import com.torvilor.nhora.onboarding.welcome.BaseNewSystemSetupViewModel
import com.torvilor.nhora.onboarding.welcome.NewSystemSetupActivity
import com.torvilor.nhora.util.CommonExt

import com.torvilor.nhora.core.BaseViewBindingFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseViewBindingFragment::class)
abstract class BaseNewSystemSetupFragment : Hilt_BaseNewSystemSetupFragment<BaseNewSystemSetupViewModel, FragmentNewSystemSetupBinding>() {

    /**
     * Assigned in start and read in onDestroyView; as lateinit, it must be set by start before
     * onDestroyView reads it.
     */
    private lateinit var connectivityManager: ConnectivityManager
    private val TAG: String = CommonExt.tagName(this)

    private var cobSurveyPreferences: COBSurveyPreferences? = null

    abstract val newViewModel: BaseNewSystemSetupViewModel

    init {
        cobSurveyPreferences = activity?.let { COBSurveyPreferences(it.applicationContext) }
    }

    override fun bind() {
        super.bind()
        binding.viewModel = newViewModel
        initObserver()
    }

    override fun start() {
        super.start()
        // Reassigned here, where the fragment is attached; it stays null when no activity is
        // present.
        cobSurveyPreferences = activity?.let { COBSurveyPreferences(it.applicationContext) }
        connectivityManager = requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // From API 24 the callback follows the system default network; on earlier versions it
        // hears about any network with the internet capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            val builder = NetworkRequest.Builder()
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            connectivityManager.registerNetworkCallback(
                    builder.build(), networkCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the view each time the fragment returns to the foreground.
        viewModel.setViewEnable(true)
    }

    private val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        // ConnectivityManager calls this on its own thread, not necessarily the main thread.
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            newViewModel.updateInternetStatus(true)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            newViewModel.updateInternetStatus(false)
        }
    }

    override fun onDestroyView() {
        try {
            // Unregistering a callback that is not registered throws IllegalArgumentException; it
            // is logged, and view teardown continues.
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
            NtgrLogger.ntgrLog(TAG, e.message)
        }
        super.onDestroyView()
    }

    override val fragmentViewModel get() = newViewModel

    /**
     *  Initialize the livedata observer on view model
     *
     */
    private fun initObserver() {
        // Observed with the view lifecycle, so the observer stops when the view is destroyed; the
        // safe cast makes the event do nothing under any other activity.
        newViewModel.startStartupScreen.observe(viewLifecycleOwner) {
            (activity as? NewSystemSetupActivity)?.startStartupService()
        }
    }

    override val layoutId: Int get() {
        return R.layout.fragment_new_system_setup
    }

}
