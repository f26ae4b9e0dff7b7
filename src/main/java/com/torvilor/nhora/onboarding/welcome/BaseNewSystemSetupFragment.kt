/*
 * Base fragment for new-system setup screens that reports internet connectivity to a view model
 * supplied by a subclass and reacts to that view model's startup event. start() registers a
 * network callback whose availability and loss updates go to newViewModel, and onDestroyView
 * unregisters it. bind() attaches newViewModel to the layout and observes its startup event, which
 * asks the hosting NewSystemSetupActivity to bind its startup service. The same newViewModel also
 * serves as the fragment's view model for the base class.
 */
package com.torvilor.nhora.onboarding.welcome

import com.torvilor.nhora.core.BaseViewBindingFragment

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
import com.torvilor.nhora.util.CommonExt
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseViewBindingFragment::class)
abstract class BaseNewSystemSetupFragment :
    Hilt_BaseNewSystemSetupFragment<BaseNewSystemSetupViewModel, FragmentNewSystemSetupBinding>() {

    /**
     * Assigned in start(). onDestroyView reads it, so start() must have run before the view is
     * destroyed.
     */
    private lateinit var connectivityManager: ConnectivityManager
    private val TAG: String = CommonExt.tagName(this)
    private var cobSurveyPreferences: COBSurveyPreferences? = null

    init {
        cobSurveyPreferences = activity?.let { COBSurveyPreferences(it.applicationContext) }
    }

    abstract val newViewModel: BaseNewSystemSetupViewModel

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            newViewModel.updateInternetStatus(true)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            newViewModel.updateInternetStatus(false)
        }
    }

    override fun bind() {
        super.bind()
        binding.viewModel = newViewModel
        initObserver()
    }

    override fun start() {
        super.start()

        cobSurveyPreferences =
            activity?.let { COBSurveyPreferences(it.applicationContext) }

        connectivityManager =
            requireContext().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // The default-network callback needs API 24, so older devices instead watch any network
        // that offers internet capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager.registerNetworkCallback(request, networkCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.setViewEnable(true)
    }

    override fun onDestroyView() {
        // Unregistering a callback that is not registered throws IllegalArgumentException. The
        // exception is logged, so view teardown still completes.
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
            NtgrLogger.ntgrLog(TAG, e.message)
        }
        super.onDestroyView()
    }

    override val fragmentViewModel: BaseNewSystemSetupViewModel get() = newViewModel

    override val layoutId: Int get() = R.layout.fragment_new_system_setup

    private fun initObserver() {
        // The safe cast means the event is ignored when the fragment is hosted by any other
        // activity.
        newViewModel.startStartupScreen.observe(viewLifecycleOwner) {
            (activity as? NewSystemSetupActivity)?.startStartupService()
        }
    }
}
