/*
 * Routes app screens through two routers held in one object: an old router that exposes event
 * streams for activities to observe, and a lazily built new router with handlers for activities,
 * fragments, legacy flows and dismissal. Assigning screenRouterRepository connects both routers to
 * the same routing table, so it must be set, or provideScreenRouterRepository called, before
 * actions can be resolved. The launch, checkpoint and troubleshooting entries record the active
 * action and screen on the new router before the target activity starts. upController must be
 * assigned before the new router is first touched, because building it reads that property.
 */
package com.torvilor.nhora.screenrouting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.os.bundleOf
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.control.UpController
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyViewModelHelper
import com.torvilor.nhora.core.AndroidFragmentTransactionFactory
import com.torvilor.nhora.di.CoroutinesModule
import com.torvilor.nhora.onboarding.cob.Onboarding
import com.torvilor.nhora.onboarding.cob.OnboardingStoreRepository
import com.torvilor.nhora.screenrouting.handler.ActivityScreenRouteHandler
import com.torvilor.nhora.screenrouting.handler.DismissScreenHandler
import com.torvilor.nhora.screenrouting.handler.FragmentScreenRouteHandler
import com.torvilor.nhora.screenrouting.handler.LegacyScreenRouteHandler
import com.torvilor.nhora.screenrouting.model.Action
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.screenrouting.model.ActionOption
import com.torvilor.nhora.screenrouting.model.ActionType
import com.torvilor.nhora.screenrouting.model.Android
import com.torvilor.nhora.screenrouting.repo.DefaultScreenRouterRepository
import com.torvilor.nhora.screenrouting.repo.ScreenRouterDataSource
import com.torvilor.nhora.screenrouting.repo.ScreenRouterRepository
import com.torvilor.nhora.screenrouting.repo.local.ScreenRouterLocalDataSource
import com.torvilor.nhora.screenrouting.resolver.ScreenResolverImpl
import com.torvilor.nhora.ui.ScreenRoutingActivity
import com.torvilor.nhora.ui.util.AndroidIntentFactory
import com.torvilor.nhora.util.SingleLiveEvent
import com.torvilor.nhora.util.tagName

/**
 * This class will be used to Route the Target/Legacy
 * It's also able to :
 * - Set up the Repository
 * - Dispatch the `Target` and use the `ScreenResolver` to execute
 * */
object ScreenRouterService {
    /**
     * In this object it is only written into the dispatchLegacy log, and no branch here reads it.
     */
    const val useNewScreenRouting: Boolean = true
    /**
     * dispatchSystem compares only against this value; SYSTEM_SETTINGS and any other string open
     * the general settings screen.
     */
    const val  SYSTEM_WIFI_SETTINGS = "wifi settings"
    const val  SYSTEM_SETTINGS = "settings"

    private val TAG = tagName(this)
    /**
     * Read once, when screenRouter is first initialized; if it is still unset then, that access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var upController: UpController

    /** Old API Screen Router */
    private val oldScreenRouter = OldScreenRouter()

    /** New API Screen Router */
    private val screenRouter: ScreenRouterImpl by lazy {
        // Built on first access, which can come from the repository setter, a dispatch,
        // setActivity or onActivityCreated.
        val dispatcher = CoroutinesModule.providesDefaultDispatcher()
        val scope = CoroutinesModule.providesCoroutineScope(dispatcher)
        ScreenRouterImpl(scope).apply {
            addRouteHandler(ActivityScreenRouteHandler(AndroidIntentFactory()))
            addRouteHandler(FragmentScreenRouteHandler(AndroidFragmentTransactionFactory()))
            // The legacy handler takes upController at construction, so reassigning upController
            // later does not reach it.
            addRouteHandler(
                LegacyScreenRouteHandler(
                    upController = upController,
                    onboarding = Onboarding(),
                    onboardingStoreRepository = OnboardingStoreRepository.getInstance(),
                    dispatcher = CoroutinesModule.providesMainDispatcher()
                )
            )
            addRouteHandler(DismissScreenHandler())
        }
    }

    //region Old Screen Router
    fun routeActionEvents(): SingleLiveEvent<Pair<Action, Bundle>> = oldScreenRouter.screenRoutingLD

    fun routeTsActionEvents(): SingleLiveEvent<Action> = oldScreenRouter.screenRoutingTsLD

    fun routeToLegacyEvents(): SingleLiveEvent<String> = oldScreenRouter.screenRoutingLegacyLD
    //endregion Old Screen Router

    //region properties
    var screenRouterRepository: ScreenRouterRepository? = null
        set(value) {
            // Setting null clears this field and the old router's repository, but the new router
            // keeps whatever resolver it already had.
            field = value
            if (value != null) {
                screenRouter.setScreenResolver(
                    ScreenResolverImpl(value, OptimizelyViewModelHelper.instance)
                )
            }
            oldScreenRouter.setScreenRouterRepository(value)
        }
    //endregion properties

    //region screen routing
    fun dispatchSystem(target: String, context: Context? = null) {
        // For example, "wifi settings" opens ACTION_WIFI_SETTINGS, while "settings" or "bluetooth"
        // opens ACTION_SETTINGS.
        val intent = Intent(if (target == SYSTEM_WIFI_SETTINGS) Settings.ACTION_WIFI_SETTINGS else Settings.ACTION_SETTINGS)
        // The application context used as a fallback is not an Activity, and starting an activity
        // from it needs a new task.
        if (context == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        (context ?: NetgearUpApp.getContext()).startActivity(intent)
    }

    fun dispatchLegacy(target: String) {
        NtgrLogger.ntgrLog(tagName(this), "dispatchLegacy, useNewScreenRouting: $useNewScreenRouting")
        // postValue can be called from any thread; observers of routeToLegacyEvents receive the
        // target on the main thread.
        oldScreenRouter.screenRoutingLegacyLD.postValue(target)
    }

    /**
     *  Deeplinking entry:
     *  routes the launch data and extras
     * */
    @JvmStatic
    fun dispatchLaunch(context: Context, data: Uri? = null, extras: Bundle? = null) {
        NtgrLogger.ntgrLog(
            tagName(this),
            " dispatchLaunch() data: $data - extras: $extras"
        )
        // A null result records nothing; otherwise the screen is stored under the action's target
        // name, or "" when the target is null.
        oldScreenRouter.dispatchLaunch(context, data, extras)?.let { (action, bundle) ->
            screenRouter.activeAction = action
            screenRouter.activeScreen = bundle.copy(name = action.target ?: "")
        }
    }

    /**
     * Opens the named screen as the launch does (its activity, which then shows the screen's
     * fragment); false when the routing table has no such screen or no activity for it.
     */
    @JvmStatic
    fun dispatchCheckpoint(context: Context, screenName: String): Boolean {
        // The fallback builds the repository and assigns it through the setter, which also
        // installs the new router's resolver.
        val repository = screenRouterRepository ?: provideScreenRouterRepository(context)
        val screen = repository.getScreen(screenName) ?: return false
        // A launch-event PRESENT action marked DISPOSE, built locally rather than read from the
        // routing table.
        val action = Action(ActionType.PRESENT.value, screenName, listOf(ActionOption.DISPOSE), ActionEvent.LAUNCH)
        val intent = ScreenRoutingActivity.getIntent(context, action) ?: return false
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The active action and screen are set before startActivity so they are already in place
        // when the activity is created.
        screenRouter.activeAction = action
        screenRouter.activeScreen = screen.copy(name = screenName)
        context.startActivity(intent)
        return true
    }

    @JvmStatic
    @JvmOverloads
    fun dispatchAction(
        screenName: String,
        actionEvent: ActionEvent,
        extras: Bundle = bundleOf()
    ) {
        // Resolution depends on the resolver that the repository setter installs; until a
        // repository is assigned, none has been set here.
        screenRouter.dispatchAction(screenName, actionEvent, extras)
    }

    /**
     * The troubleshooting screen's way back to the screen that failed: the action is handed to the
     * visible routing activity (routeTsActionEvents), which starts the target screen's own activity;
     * that activity then shows the target's fragment, as after dispatchCheckpoint.
     */
    fun dispatchTsAction(screenName: String, actionEvent: ActionEvent) {
        // Each lookup returns silently: if there is no repository, no action for the event, no
        // target or an unknown target, nothing is posted and the active state stays unchanged.
        val repository = screenRouterRepository ?: return
        val action = repository.getAction(screenName, actionEvent) ?: return
        val screen = action.target?.let { repository.getScreen(it) } ?: return
        screenRouter.activeAction = action
        screenRouter.activeScreen = screen.copy(name = action.target ?: "")
        // Clears the extras left by any earlier action, so the target screen receives none.
        screenRouter.activeExtras = bundleOf()
        oldScreenRouter.screenRoutingTsLD.postValue(action)
    }

    fun setActivity(activity: ScreenRoutingActivity) {
        screenRouter.setActivity(activity)
    }

    fun onActivityCreated() {
        screenRouter.onActivityStarted()
    }
    //endregion screen routing

    //region util methods
    fun getScreenAndroidNames(actionTargetName: String): Android? {
        // Null when no repository is set or the screen name is not in the table.
        return screenRouterRepository?.getScreen(actionTargetName)?.android
    }
    //endregion util methods

    //region Build Repositories
    @JvmStatic
    fun provideScreenRouterRepository(context: Context): ScreenRouterRepository {
        // The lock ensures that concurrent first callers build only one repository; the setter
        // runs inside the lock.
        return synchronized(this) {
            screenRouterRepository ?: createScreenRouterRepository(context)
        }
    }

    private fun createScreenRouterRepository(context: Context): ScreenRouterRepository {
        // Assigning through the setter also hands the repository to both routers.
        return DefaultScreenRouterRepository(
            screenRouterRemoteDataSource = createRemoteDataSource(),
            screenRouterLocalDataSource = createLocalDataSource(context)
        ).also { repository ->
            screenRouterRepository = repository
        }
    }

    // No remote data source is used
    private fun createRemoteDataSource(): ScreenRouterDataSource? {
        // Null means DefaultScreenRouterRepository gets only the local data source.
        return null
    }

    private fun createLocalDataSource(context: Context): ScreenRouterDataSource {
        return ScreenRouterLocalDataSource(context)
    }
    //endregion Build Repositories
}
