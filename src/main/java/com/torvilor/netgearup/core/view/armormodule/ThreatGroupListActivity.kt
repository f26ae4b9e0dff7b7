/*
 * Shows the threats held in routerStatusModel.threatGroupThreatList as a list of shielded threats.
 * onCreate picks the theme. initUI records a notification landing when the screen was opened
 * through the "threatList" deep link, inflates the layout and fills the RecyclerView with a
 * ShieldedThreatAdapter. That adapter is built from the threat list, the armor devices map and the
 * router's device id. setClickListener wires the back arrow and the bottom button, which opens the
 * shielded devices list.
 */
package com.torvilor.netgearup.core.view.armormodule

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.utils.ArmorUtils
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.core.view.BaseActivity
import com.torvilor.netgearup.core.view.armormodule.adapter.ShieldedThreatAdapter
import com.torvilor.netgearup.databinding.ActivityThreatGroupListBinding

class ThreatGroupListActivity : BaseActivity() {
    private lateinit var activityThreatGroupListBinding: ActivityThreatGroupListBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle)
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle)
        }

        // initUI must run first because it assigns the binding that setClickListener uses.
        initUI()
        setClickListener()
    }

    fun initUI() {
        // Record the notification landing when opened through the threat list deep link
        if (deepLinkStatus.deepLinkStatus && "threatList" == deepLinkStatus.deepLinkCurrentScreen) {
            NtgrEventManager.setNotificationLanding(
                "ThreatGroupList",
                deepLinkStatus.deepLink,
                deepLinkStatus.eventId,
                deepLinkStatus.from
            )
            // Clearing the deep link status stops later checks of that status from reporting this
            // landing again.
            resetDeepLinkStatus()
        }
        activityThreatGroupListBinding = DataBindingUtil.setContentView(this, R.layout.activity_threat_group_list)
        activityThreatGroupListBinding.threatListLayout.shieldedDeviceList.layoutManager = LinearLayoutManager(this)
        val threatGroupThreatList = routerStatusModel.threatGroupThreatList
        val deviceListMap = ArmorUtils.getArmorDevicesMap()
        // The anonymous subclass overrides clickedOnBlockedUnblocked with an empty body, so a
        // block or unblock tap on a row does nothing on this screen.
        val shieldedThreatAdapter = object : ShieldedThreatAdapter(
            this, threatGroupThreatList,
            deviceListMap, false, routerStatusModel, ArmorUtils.getRouterDevice(
                routerStatusModel
            ).deviceId, "threat_group_list"
        ) {
            override fun clickedOnBlockedUnblocked(position: Int) {}
        }
        activityThreatGroupListBinding.threatListLayout.shieldedDeviceList.adapter = shieldedThreatAdapter
        activityThreatGroupListBinding.header.title.text = this.getString(R.string.threats_detected)
    }

    fun setClickListener() {
        // The header's back arrow behaves like the system back action.
        activityThreatGroupListBinding.header.backBtn.setOnClickListener { v: View? -> onBackPressed() }
        activityThreatGroupListBinding.bottomCta.setOnClickListener { v: View? ->
            navController.showShieldedDevicesListAct("armor_security", "", null)
            // Only this screen closes; the shielded devices list just opened stays on top.
            finish()
        }
    }
}
