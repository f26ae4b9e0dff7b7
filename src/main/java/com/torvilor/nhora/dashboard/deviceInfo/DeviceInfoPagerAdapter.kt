/*
 * Supplies ViewPager2 pages, one per title resource, in list order. Each title picks its page: a
 * devices list, a SIM info view, or device details for any other title. The details and devices
 * pages receive the host's arguments, the devices page on a copy marked as a network-map list.
 * Which devices page is used depends on the features the router and local storage report.
 */
package com.torvilor.nhora.dashboard.deviceInfo

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.FeatureListHelper
import com.torvilor.netgearup.core.view.RouterSIMInfoFragment
import com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.cdil.AttachedDevicesCdilFragment
import com.torvilor.nhora.dashboard.deviceInfo.attachedDevices.soap.AttachedDevicesSoapFragment
import com.torvilor.nhora.dashboard.deviceInfo.deviceDetails.DeviceDetailsFragment

class DeviceInfoPagerAdapter(
    fragment: Fragment,
    private val titles: List<Int>,
    private val arguments: Bundle?,
    private val routerStatusModel: RouterStatusModel,
    private val localStorageModel: LocalStorageModel
) :
    FragmentStateAdapter(fragment) {
    companion object {
        private const val TAG = "DeviceInfoPagerAdapter"
    }

    override fun getItemCount(): Int {
        return titles.size
    }

    override fun createFragment(position: Int): Fragment {
        val title = titles[position]
        // Titles are compared as resource IDs, so any ID other than devices or sim_info falls back
        // to the details page.
        return when (title) {
            R.string.devices -> connectedDevice()
            R.string.sim_info -> routerSIMInfo()
            else -> DeviceDetailsFragment().apply {
                this.arguments = this@DeviceInfoPagerAdapter.arguments
            }
        }
    }

    private fun connectedDevice(): Fragment {

        //If router supporting cdil and circlev2 then create AttachedDevicesCdilFragment else create AttachedDevicesSoapFragment
        val fragment: Fragment = if(
            FeatureListHelper.isCDILAndCirclev2Supported(routerStatusModel, localStorageModel)){
            AttachedDevicesCdilFragment()
        }
        else {
            AttachedDevicesSoapFragment()
        }

        NtgrLog.log(TAG, "create ${fragment::class.simpleName}")
        // Copying the bundle keeps list_type out of the arguments that the details page shares;
        // with no arguments, an empty bundle is used.
        val bundle = (arguments?.let { Bundle(it) } ?: Bundle()).apply {
            putString("list_type", "network_map")
        }
        return fragment.apply {
            arguments = bundle
        }
    }

    /**
     * The SIM page ignores the host arguments and is told only that the satellite view opened it.
     */
    private fun routerSIMInfo(): RouterSIMInfoFragment {
        NtgrLog.log(TAG, "create RouterSIMInfoFragment")
        return RouterSIMInfoFragment().apply {
            arguments = Bundle().apply {
                putString(RouterSIMInfoFragment.fromActivity, RouterSIMInfoFragment.satelliteView)
            }
        }
    }
}
