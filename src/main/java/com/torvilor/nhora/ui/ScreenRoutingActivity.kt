/*
 * An abstract base activity that turns routing actions into screens. It can show a fragment in its
 * own container, start another activity through an intent built from the routing table, or open a
 * legacy screen through upController. When the table has no activity for a target, or the start
 * fails with ActivityNotFoundException, activity routing falls back to the legacy path. That path
 * waits on the punch-through model, reads the first onboarding model on the io dispatcher, then
 * dispatches by legacy screen name on the main dispatcher. onPostCreate subscribes to the router
 * service's event streams, onStart registers the activity with the service, and back handling
 * reads the top fragment's BACK_VISIBLE argument.
 */
package com.torvilor.nhora.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.Event
import com.torvilor.nhora.analytics.ScreenRouterEvent
import com.torvilor.nhora.core.BaseViewModelFactory
import com.torvilor.nhora.core.DispatcherWrapper
import com.torvilor.nhora.legacybridge.DetectProductActivity
import com.torvilor.nhora.legacybridge.LegacyScreen
import com.torvilor.nhora.legacybridge.PunchThroughModel
import com.torvilor.nhora.onboarding.cob.Onboarding
import com.torvilor.nhora.onboarding.cob.OnboardingStoreRepository
import com.torvilor.nhora.onboarding.cob.model.OnboardingModel
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.Action
import com.torvilor.nhora.screenrouting.model.ActionOption
import com.torvilor.nhora.screenrouting.model.ActionType
import com.torvilor.nhora.screenrouting.model.Checkpoint
import com.torvilor.nhora.screenrouting.model.ScreenRoutingScreenName
import com.torvilor.nhora.ui.util.ActivityParcelableExtra
import com.torvilor.nhora.util.CommonExt

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

abstract class ScreenRoutingActivity : DetectProductActivity() {

    /**
     * Read from the launching intent's ACTION extra. When that extra is absent, a default Action
     * built from fixed strings with no options is used instead.
     */
    open val routeAction: Action by ActivityParcelableExtra(ACTION) { Action("present", "empty", emptyList(), null) }
    /**
     * Built lazily, so the factory runs on first use, when the intent and routeAction can be read.
     * ViewModelProvider keeps one instance per activity across configuration changes.
     */
    val screenRoutingVM: ScreenRoutingViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory {
                ScreenRoutingViewModel(
                    ScreenRouterService.provideScreenRouterRepository(this),
                    routeAction,
                )
            },
        )[ScreenRoutingViewModel::class.java]
    }

    /**
     * Subclass hook for the outgoing intent. routeActivity ignores the return value, so an
     * override must change the passed intent in place.
     */
    open fun decorateIntent(intent: Intent?, action: Action): Intent? {
        return intent
    }

    /**
     * The fragment to show for this activity's screen in place of the routing table's, chosen by the
     * subclass (null: the table's).
     */
    open fun conditionalRouteFragment(): String? {
        return null
    }

    open fun routeFragment(action: Action): Boolean {
        return false
    }

    /**
     * Replaces whatever is in fragment_container with a new instance of className, tagged with
     * className. Only a PUSH action without DISPOSE gets BACK_VISIBLE=true and the action event.
     * It also gets a back stack entry, but only if a fragment is already present.
     */
    protected fun launchFragment(action: Action, className: String) {
        val fm: FragmentManager = supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fm.beginTransaction()
        fragmentTransaction.setReorderingAllowed(true)

        val fragment = fm.fragmentFactory.instantiate(
            classLoader,
            className,
        )
        val args = Bundle()
        if (action.type == ActionType.PUSH.value) {
            if ((action.options?.contains(ActionOption.DISPOSE) != true)) {
                args.putBoolean(BACK_VISIBLE, true)
                fragment.arguments = args
                args.putParcelable(ACTION_EVENT, action.actionEvent)
                fragment.arguments = args
                if (fm.fragments.isNotEmpty()) {
                    // The first pushed fragment gets no back stack entry. For example, two PUSHes
                    // onto an empty manager give backEntryCount 1, which onBackPressed turns into
                    // finish().
                    fragmentTransaction.addToBackStack(null)
                }
            }
        }
        args.putString(TARGET, action.target)
        fragment.arguments = args

        fragmentTransaction.replace(
            com.torvilor.netgearup.R.id.fragment_container, fragment,
            className,
        )
        fragmentTransaction.commit()
    }

    /**
     * Builds the target intent from the routing table. A null intent, meaning no mapping, goes
     * straight to the legacy fallback.
     */
    private fun routeActivity(routeInfo: Pair<Action, Bundle>) {
        val (action: Action, actionEventData) = routeInfo
        getIntent(this, action)?.let { toActivity: Intent? ->
            try {
                toActivity?.let { activityIntent ->
                    decorateIntent(activityIntent, action)
                    if (action.options?.contains(ActionOption.CLEARTOP) == true) {
                        // With CLEARTOP, both CLEAR_TOP and NEW_TASK are added.
                        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // The event data is added after decorateIntent, so its keys overwrite
                    // same-named extras the subclass set.
                    activityIntent.putExtras(actionEventData)
                    startActivity(activityIntent)
                    // finish activity if DISPOSE option
                    if (action.options?.contains(ActionOption.DISPOSE) == true) {
                        // DISPOSE finishes this activity only after the next one has been started,
                        // so back does not return here.
                        finish()
                    }
                }
            } catch (e: ActivityNotFoundException) {
                AnalyticsImpl.instance.track(
                    ScreenRouterEvent(
                        "DispatchAction",
                        e.message ?: "ActivityNotFoundException",
                        "exception",
                    ),
                )
                // The legacy fallback uses the routing target as the legacy screen name.
                fallbackToLegacyActivity(action.target)
            }
        } ?: fallbackToLegacyActivity(action.target)
    }

    private fun fallbackToLegacyActivity(screenName: String?) {
        if (intent?.extras != null) {
            intent?.putExtra("PUSHTYPE", intent?.extras?.getString("PUSHTYPE"))
        }
        // Routes with this activity's own intent, not the routing action's intent.
        routeLegacyActivity(intent, screenName)
    }

    private fun routeLegacyActivity(intent: Intent?, screenName: String?) {
    NtgrLogger.ntgrLog(CommonExt.tagName(this), "routeLegacyActivity, screenName: $screenName")
        routeToLegacy(intent, screenName)
        // This runs as soon as routeToLegacy returns, which is before its asynchronous navigation
        // has happened.
        screenRoutingVM.saveCheckpoint(ScreenRoutingScreenName.LEGACY.value, Checkpoint(true))
    }

    private fun routeToLegacy(intent: Intent?, screenName: String?) {
        NtgrLogger.ntgrLog(CommonExt.tagName(this), "routeToLegacy, legacyCode: $screenName")
        Onboarding().toV2PunchThrough(applicationContext).observeOnce { pt ->
            AnalyticsImpl.instance.track(ScreenRouterEvent("Waypoint", screenName ?: "", "started"))
            // The model read suspends, so it runs on the io dispatcher inside lifecycleScope and
            // is cancelled when the activity is destroyed.
            lifecycleScope.launch(DispatcherWrapper.instance.io) {
                NtgrLogger.ntgrLog(CommonExt.tagName(this), "routeToLegacy, lifecycleScope.launch")
                // first() waits for the first emission, then stops collecting.
                val v3 = OnboardingStoreRepository.getInstance().modelFlow.first()
                AnalyticsImpl.instance.track(
                    Event(
                        "DebugLog",
                        hashMapOf(
                            "Type" to "routeToLegacy",
                            "PunchThrough" to pt.toString(),
                            "v3Onboarding" to CommonExt.sanitize(v3.toString()),
                        ),
                        NtgrEventManager.EventType.GLASSBOX,
                    ),
                )
                // A child coroutine on the main dispatcher, because goToLegacy starts screens.
                launch(DispatcherWrapper.instance.main) {
                    NtgrLogger.ntgrLog(CommonExt.tagName(this), "routeToLegacy, goToLegacy")
                    goToLegacy(screenName, pt, v3, intent)
                }
            }
        }
    }

    private fun goToLegacy(screenName: String?, pt: PunchThroughModel, v3: OnboardingModel, intent: Intent?) {
        NtgrLogger.ntgrLog(CommonExt.tagName(upController), "goToLegacy, legacyCode: $screenName - intentData ${intent?.data}")
        // Onboarding screens receive both models, while the Wi-Fi settings screens receive none. A
        // null or unmatched name falls to the dashboard.
        when (screenName) {
            LegacyScreen.NEWSYSSETUP.value -> {
                upController.launchNewSystemSetup(pt, v3)
            }

            LegacyScreen.TERMS.value -> {
                upController.launchTerms(pt, v3)
            }

            LegacyScreen.QRSCAN_PERM.value -> {
                upController.launchQRScanPermission(pt, v3)
            }

            LegacyScreen.QRSCAN.value -> {
                upController.launchQRScan(pt, v3)
            }

            LegacyScreen.PHYSICAL.value -> {
                upController.launchPhysical(pt, v3)
            }

            LegacyScreen.MANUAL.value -> {
                upController.launchManual(pt, v3)
            }

            LegacyScreen.SETUP_DETECTION.value -> {
                upController.launchDeviceDetection(pt, v3)
            }

            LegacyScreen.TTD_DASHBOARD.value -> {
                upController.ttdDashboard(pt, v3)
            }

            LegacyScreen.CONNECT_PRODUCT.value -> {
                upController.launchConnectProduct(pt, v3)
            }

            LegacyScreen.CONTINUE_ONBOARDING.value -> {
                upController.continueOnboarding(pt, v3)
            }

            LegacyScreen.MAIN_WIFI_SETTINGS.value -> {
                upController.launchMainWifiSettings()
            }

            LegacyScreen.IOT_WIFI_SETTING.value -> {
                upController.launchIotWifiSettings()
            }

            LegacyScreen.GUEST_WIFI_SETTING.value -> {
                upController.launchGuestWifiSettings()
            }

            LegacyScreen.PRIORITY_WIFI_SECURITY_METHOD.value -> { upController.launchPriorityWifiSecurityMethodScreen() }
            else -> {
                // The dashboard gets this activity's intent data and extras.
                upController.v3PunchThroughDashboard(pt, v3, intent?.data, intent?.extras ?: null) // fallback
                // Suppresses the transition animation for the dashboard fallback.
                overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Tracks the exception message, or the class name when there is no message. It then routes to
     * legacy and returns false, so the caller sees the fragment route as not handled.
     */
    private fun onRouteFragmentFail(actionTarget: String?, exception: Exception): Boolean {
        AnalyticsImpl.instance.track(
            ScreenRouterEvent("DispatchAction", exception.message ?: exception.javaClass.simpleName, "exception"),
        )
        routeLegacyActivity(intent, actionTarget)
        return false
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return super.onCreateView(name, context, attrs)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Only V3 notifies the service of creation, but both observers below are registered in
        // every case, bound to this lifecycle.
        if (isV3()) {
            ScreenRouterService.onActivityCreated()
        }
        // the legacy screens a screen asks for by name (ScreenRouterService.dispatchLegacy)
        ScreenRouterService.routeToLegacyEvents().observe(this) { routeLegacyFromName(it) }
        // the troubleshooting screen's actions back to the screen that failed (ScreenRouterService.dispatchTsAction)
        ScreenRouterService.routeTsActionEvents().observe(this) { routeActivityFromAction(it) }
    }

    private fun routeScreenFromPair(action: Pair<Action, Bundle?>) {
        NtgrLogger.ntgrLog(CommonExt.tagName(this), "onCreateView, routeScreen")

        // The view model does the routing. The bundle is optional event data.
        screenRoutingVM.routeScreen(action.first, action.second)
    }

    private fun routeLegacyFromName(name: String?) {
        NtgrLogger.ntgrLog(CommonExt.tagName(this), "onCreateView, routeLegacyActivity")
        routeLegacyActivity(intent, name)
    }

    private fun routeActivityFromAction(action: Action) {
        NtgrLogger.ntgrLog(CommonExt.tagName(this), "onCreateView, routeActivity")
        // Uses an empty bundle, so the started activity gets no event extras.
        routeActivity(Pair(action, bundleOf()))
    }

    override fun onStart() {
        super.onStart()

        // Set on every start, so the service targets the activity most recently started.
        ScreenRouterService.setActivity(this)
    }

    override fun onBackPressed() {
        if (isV3()) {
            // Reads the arguments of the top-most fragment; they are null if no fragment is
            // attached.
            val args = supportFragmentManager.fragments.lastOrNull()?.arguments
            // In V3, a top fragment without BACK_VISIBLE=true, or no fragment at all, sends the
            // task to the background instead of going back.
            if (args?.getBoolean(BACK_VISIBLE, false) != true) {
                moveTaskToBack(true)
                return
            }
        }

        // With exactly one entry, popping would leave the first pushed fragment, which has no
        // entry of its own. Finishing is chosen instead.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }
    companion object {
        /**
         * Keys shared by intent extras (ACTION) and fragment arguments (ACTION_EVENT, TARGET,
         * BACK_VISIBLE).
         */
        const val ACTION = "action"
        const val ACTION_EVENT = "action_event"
        const val TARGET = "target"
        const val TITLE = "title"
        const val BACK_VISIBLE = "back_visible"

        /**
         * Looks up the target's Android names, using an empty string for a null target. It returns
         * null when there is no mapping or no activity name. An unresolvable class name makes
         * Class.forName throw ClassNotFoundException out of this method.
         */
        fun getIntent(context: Context, action: Action): Intent? {
            val screenName = action.target
            val className = ScreenRouterService.getScreenAndroidNames(screenName ?: "")
            val activityName: String? = className?.activity


            return activityName?.let { activityName ->
                val activityClass: Class<*> = Class.forName(activityName)
                val intent: Intent = Intent(context, activityClass).apply {
                    // The whole action travels under ACTION, where the started activity's
                    // routeAction reads it.
                    putExtra(ACTION, action)
                }
                intent
            }
        }
    }
}
