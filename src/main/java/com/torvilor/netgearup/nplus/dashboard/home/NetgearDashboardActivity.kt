/*
 * Hosts a two-page dashboard, a security page and a support page, in a pager with swiping turned
 * off, under a bottom sheet that shows a threats summary. onCreate applies a product theme,
 * inflates the layout, wires the tabs and click handlers, and creates the pager adapter from the
 * intent's pair token. Armor callbacks arriving on the activity are passed to whichever page is
 * showing, but only when that page is an ArmorSecurityFragment; otherwise they are dropped.
 * currentFragment is the single lookup that all this forwarding, the back handling and the focus
 * handling share, and it reads the pager adapter that init installs.
 */
package com.torvilor.netgearup.nplus.dashboard.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.lantavia.csdklib.DataError
import com.lantavia.csdklib.TasksRequests
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.model.vo.armordevicelist.DeviceList
import com.torvilor.netgearup.core.utils.ArmorUtils
import com.torvilor.netgearup.core.utils.NtgrLogger.ntgrLog
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.netgearup.core.view.armormodule.armorsurvey.ArmorSurveyHandler
import com.torvilor.netgearup.databinding.ActivityNetgearPlusDashboardBinding
import com.torvilor.nhora.nplus.dashboard.tutorial.StateAdapter
import com.torvilor.nhora.util.tagName
import com.torvilor.netgearup.core.view.armormodule.nativearmorsdk.NativeArmorSDK
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint(NativeArmorSDK::class)
class NetgearDashboardActivity : Hilt_NetgearDashboardActivity(), View.OnClickListener {
    companion object {
        /**
         * Log tag shared by every ntgrLog call here; it is assigned once, when the companion
         * object is initialised.
         */
        lateinit var CLASS_NAME : String
        init {
            CLASS_NAME = tagName()
        }
    }

    /**
     * Bottom-sheet behaviour for the attachment panel; it is only obtained here and not read again
     * in this class.
     */
    private var behavior: BottomSheetBehavior<LinearLayout>? = null
    /**
     * Token read from the launching intent and handed to the pager adapter; it must be non-null by
     * the time setTabFragmentAdapter runs.
     */
    private var pairToken: String? = null
    /**
     * Set once in onCreate and then dereferenced with !! everywhere, so nothing may touch the
     * views before onCreate assigns it.
     */
    private var activityNetgearPlusDashboardBinding: ActivityNetgearPlusDashboardBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is chosen before setContentView so the inflated views pick up the Orbi or
        // Nighthawk styling.
        if (ProductTypeUtils.isOrbi())
            setTheme(R.style.OrbiAppTheme_NoTitle)
        else
            setTheme(R.style.NighthawkAppTheme_NoTitle)
        activityNetgearPlusDashboardBinding = DataBindingUtil.setContentView(this, R.layout.activity_netgear_plus_dashboard)

        // init must run before setTabTextColors and before anything reads currentFragment, because
        // it installs the pager adapter.
        init()
        setTabTextColors()
    }

    private fun init() {
        // A launch without a "pairToken" extra leaves this null, and the !! in
        // setTabFragmentAdapter then throws during onCreate.
        pairToken = intent.getStringExtra("pairToken")
        activityNetgearPlusDashboardBinding!!.nplusInclTabLayout.tabLayout.visibility = LinearLayout.VISIBLE
        behavior = BottomSheetBehavior.from(activityNetgearPlusDashboardBinding!!.inclBottomSheet.bottomSheetAttachment)
        // The adapter is attached before setUpUi binds the tab layout to the pager, so tabs 0 and
        // 1 exist when setUpUi labels them.
        setTabFragmentAdapter()
        activityNetgearPlusDashboardBinding!!.inclBottomSheet.scoreViewLog.setOnClickListener(this)
        // Paging is disabled, so pages change only through the tab layout.
        activityNetgearPlusDashboardBinding!!.tabPager.setPagingEnabled(false)
        activityNetgearPlusDashboardBinding!!.nplusBack.setOnClickListener(this)
        setUpUi()
    }

    private fun setTabTextColors() {
        activityNetgearPlusDashboardBinding!!.nplusInclTabLayout.tabLayout.apply {
            // The first colour is for unselected tab text (gray4) and the second for the selected
            // tab (white).
            setTabTextColors(
                ContextCompat.getColor(this@NetgearDashboardActivity, R.color.gray4),
                ContextCompat.getColor(this@NetgearDashboardActivity, R.color.white)
            )
        }
    }

    private fun setUpUi() {
        activityNetgearPlusDashboardBinding!!.nplusInclTabLayout.tabLayout.setupWithViewPager(
            activityNetgearPlusDashboardBinding!!.tabPager
        )
        // These uppercase labels are short-lived: the runnable posted in setTabFragmentAdapter
        // runs after onCreate, binds the tabs again and replaces them with the plain tab_security
        // and tab_support strings.
        activityNetgearPlusDashboardBinding!!.nplusInclTabLayout.tabLayout.getTabAt(0)!!
            .setText(getString(R.string.security).uppercase(Locale.getDefault()))
        activityNetgearPlusDashboardBinding!!.nplusInclTabLayout.tabLayout.getTabAt(1)!!
            .setText(getString(R.string.support).uppercase(Locale.getDefault()))
        activityNetgearPlusDashboardBinding!!.nplusTitle.text =
            this.resources.getString(R.string.orbi_premier_title)
        activityNetgearPlusDashboardBinding!!.inclBottomSheet.riskName.text =
            this.resources.getString(R.string.threats_tile_name)
        // The subtitle text depends on whether Armor whitelisting is enabled, choosing between the
        // two shielded-detail strings.
        activityNetgearPlusDashboardBinding!!.inclBottomSheet.riskSubject.text =
            if (ArmorUtils.isEnableArmorWhitelisting()) this.resources.getString(
                R.string.shielded_detail
            ) else this.resources.getString(
                R.string.shielded_detail1
            )
        // The listener only logs tab changes; it never switches pages or notifies fragments.
        activityNetgearPlusDashboardBinding!!.nplusInclTabLayout.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The text is checked for null so no line is logged for an unlabelled tab.
                    if (tab.text != null) {
                        ntgrLog(CLASS_NAME, "setUpUi : onTabSelected Tab = ${tab.text}")
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    ntgrLog(CLASS_NAME, "setUpUi : onTabUnselected")
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    ntgrLog(CLASS_NAME, "setUpUi : onTabReselected")
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        ntgrLog(CLASS_NAME, "onDestroy method called")
    }

    override fun onClick(v: View) {
        val id = v.id
        // Only the toolbar back view is handled; any other view registered here, such as
        // scoreViewLog, falls through to the log line.
        if (id == R.id.nplus_back) {
            // This calls the superclass directly and skips this class's onBackPressed, so the
            // spotlight and survey checks do not apply to the toolbar back button.
            super.onBackPressed()
        } else {
            ntgrLog(CLASS_NAME, "onClick: default case called, no action available.")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is only logged, after the superclass has handled it.
        ntgrLog(CLASS_NAME, "onActivityResult called : resultCode $resultCode requestCode $requestCode")
    }

    private fun setTabFragmentAdapter() {
        // Two titles in security-then-support order; the tab indexes 0 and 1 used elsewhere depend
        // on this order.
        val mTabList = ArrayList<String>()
        mTabList.add(resources.getString(R.string.tab_security))
        mTabList.add(resources.getString(R.string.tab_support))
        val adapter = StateAdapter(supportFragmentManager, mTabList, pairToken!!, this)
        activityNetgearPlusDashboardBinding!!.tabPager.adapter = adapter
        // Posting defers the second tab binding until the pager has processed its new adapter, so
        // getTabAt(0) and getTabAt(1) are not null.
        activityNetgearPlusDashboardBinding!!.tabPager.post {
            activityNetgearPlusDashboardBinding!!.nplusInclTabLayout.tabLayout.setupWithViewPager(
                activityNetgearPlusDashboardBinding!!.tabPager
            )
            activityNetgearPlusDashboardBinding!!.nplusInclTabLayout.tabLayout.getTabAt(0)!!
                .setText(getString(R.string.tab_security))
            activityNetgearPlusDashboardBinding!!.nplusInclTabLayout.tabLayout.getTabAt(1)!!
                .setText(getString(R.string.tab_support))
        }
    }

    //Armor's Response starts
    override fun loginResponseI(`object`: Any) {
        // Each callback below follows one pattern: look up the visible page and forward the
        // arguments unchanged only if it is an ArmorSecurityFragment. If the support page is
        // showing, the response is dropped and not queued.
        val f = currentFragment
        if (f is ArmorSecurityFragment) f.loginResponseI(`object`)
    }

    override fun deviceListI(`object`: Any) {
        val f = currentFragment
        if (f is ArmorSecurityFragment) f.deviceListI(`object`)
    }

    override fun activeDevicesI(`object`: Any) {
        val f = currentFragment
        if (f is ArmorSecurityFragment) f.activeDevicesI(`object`)
    }

    override fun getThreatI(`object`: Any) {
        val f = currentFragment
        if (f is ArmorSecurityFragment) f.getThreatI(`object`)
    }

    override fun getThreatGroupInfoI(`object`: Any) {
        val f = currentFragment
        if (f is ArmorSecurityFragment) f.getThreatGroupInfoI(`object`)
    }

    override fun getThreatsInfoI(`object`: Any) {
        val f = currentFragment
        if (f is ArmorSecurityFragment) f.getThreatsInfoI(`object`)
    }

    /**
     * The task and device list travel with the summary so the fragment can match the result to its
     * request.
     */
    override fun getTaskSummaryI(`object`: Any, task: TasksRequests.TASKS, deviceList: DeviceList) {
        val f = currentFragment
        if (f is ArmorSecurityFragment) f.getTaskSummaryI(`object`, task, deviceList)
    }

    override fun onErrorI(`object`: Any, nativeMethod: String) {
        val f = currentFragment
        if (f is ArmorSecurityFragment) f.onErrorI(`object`, nativeMethod)
    }

    /**
     * This overload carries the task and device list of a failed task request, unlike the
     * two-argument form above.
     */
    override fun onErrorI(`object`: Any, nativeMethod: String, task: TasksRequests.TASKS, deviceList: DeviceList) {
        val f = currentFragment
        if (f is ArmorSecurityFragment) {
            f.onErrorI(`object`, nativeMethod, task, deviceList)
        }
    }

    override fun getScanReportSummary(`object`: Any, tasks: TasksRequests.TASKS) {
        val f = currentFragment
        if (f is ArmorSecurityFragment) {
            f.getScanReportSummary(`object`, tasks)
        }
    }

    override fun startScanReportResult(`object`: Any, tasks: TasksRequests.TASKS) {
        val f = currentFragment
        if(f is ArmorSecurityFragment){
            f.startScanReportResult(`object`, tasks)
        }
    }

    /**
     * isStartScan tells the fragment whether the failure came from starting a scan or from
     * fetching a report.
     */
    override fun onScanReportError(dataError: DataError, tasks: TasksRequests.TASKS, isStartScan: Boolean) {
        val f = currentFragment
        if(f is ArmorSecurityFragment){
            f.onScanReportError(dataError, tasks, isStartScan)
        }
    }

    override fun listRuleI(`object`: Any) {
        val f = currentFragment
        if (f is ArmorSecurityFragment) f.listRuleI(`object`)
    }

    override fun setRuleI(`object`: Any, allow: Boolean) {
        val f = currentFragment
        if (f is ArmorSecurityFragment) f.setRuleI(`object`, allow)
    }

    override fun removeRuleI(`object`: Any) {
        val f = currentFragment
        if (f is ArmorSecurityFragment) f.removeRuleI(`object`)
    }

    //Armor's Response ends

    //Armor's Interface Implementation start
    fun setTextOnMostBlockCount(size: Int) {
        // The count reaches the security page only while it is the current page; otherwise only
        // this log line remains.
        ntgrLog(CLASS_NAME, "setTextOnMostBlockCount")
        val fSecurity = currentFragment
        if (fSecurity is ArmorSecurityFragment) {
            fSecurity.setTextOnMostBlockCount(size)
        }
    }
    fun setTextOnProtectedDeviceCount(size: Int) {
        ntgrLog(CLASS_NAME, "setTextOnProtectedDeviceCount")
        val fSecurity = currentFragment
        if (fSecurity is ArmorSecurityFragment) {
            fSecurity.setTextOnProtectedDeviceCount(size)
        }
    }
    //Armor's Interface Implementation end

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // On ArmorSecurityFragment, back is handled only when no spotlight is showing; on any
        // other page the press leaves the screen.
        val f = currentFragment
        // When a spotlight is showing, nothing happens at all: the press is swallowed and neither
        // the survey nor the superclass runs.
        if (f is ArmorSecurityFragment) {
            if (f.spotlight == null){
                val handler  = ArmorSurveyHandler
                // The survey replaces leaving the screen only when it is required and the deep
                // link equals "security" in any letter case, for example "Security"; in every
                // other case the normal back behaviour runs.
                if (handler.isSurveyRequired && "security".equals(handler.deepLink, true)) {
                    handler.startSurvey(this)
                } else {
                    super.onBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ntgrLog(CLASS_NAME, "onWindowFocusChanged $hasFocus")
        activityNetgearPlusDashboardBinding!!.tabPager.currentItem
        val f = currentFragment
        if (f is ArmorSecurityFragment) {
            // The tour check runs on every focus change, gaining or losing, while the security
            // page is current.
            f.checkArmorTour()
        }
    }

    val currentFragment: Fragment?
        get() {
            // The cast throws if no adapter is installed or if it is not a StateAdapter, so this
            // getter is only valid after init has run setTabFragmentAdapter.
            val pagerAdapter = activityNetgearPlusDashboardBinding!!.tabPager.adapter as StateAdapter
            return pagerAdapter.getCurrentFragment()
        }
}
