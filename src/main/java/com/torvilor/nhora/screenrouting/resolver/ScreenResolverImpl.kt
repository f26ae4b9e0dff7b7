/*
 * Turns screen names and actions into Screen descriptions, mostly by looking them up in
 * ScreenRouterRepository. For an action, resolveScreenFromAction tries the action's target first,
 * then a built-in troubleshooting screen for the TROUBLESHOOTING event, and last the action's
 * legacy target. A target screen that its feature flag turns off, or that has no Android info, is
 * still returned, but it is marked legacy and reported to analytics. resolveAction likewise
 * prefers the repository's action and only falls back to a generated troubleshooting action.
 */
package com.torvilor.nhora.screenrouting.resolver

import com.torvilor.netgearup.core.utils.GlobalModeSetting
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyViewModelHelper
import com.torvilor.netgearup.core.view.WizardActivity
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenRouterEvent
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingActivity
import com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingFragment
import com.torvilor.nhora.screenrouting.model.Action
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.screenrouting.model.ActionOption
import com.torvilor.nhora.screenrouting.model.ActionType
import com.torvilor.nhora.screenrouting.model.Actions
import com.torvilor.nhora.screenrouting.model.Android
import com.torvilor.nhora.screenrouting.model.Checkpoint
import com.torvilor.nhora.screenrouting.model.Hints
import com.torvilor.nhora.screenrouting.model.Screen
import com.torvilor.nhora.screenrouting.repo.ScreenRouterRepository

class ScreenResolverImpl(private val screenRouterRepository: ScreenRouterRepository, private val featureFlags: OptimizelyViewModelHelper) : ScreenResolver {

    /**
     * Prebuilt screen that opens WizardActivity with no fragment; it is built once per resolver
     * instance.
     */
    val legacyFallbackScreen = Screen(Checkpoint(true), null, Actions(), null, Android(WizardActivity::class.qualifiedName!!, null), true, "legacy")

    override fun resolveScreenFromName(screenName: String): Screen {
        // The !! throws NullPointerException when the repository has no screen under this name, so
        // callers must pass a known name.
        return screenRouterRepository.getScreen(screenName)!!
    }

    override suspend fun resolveScreenFromAction(action: Action): Screen? {
        // The legacy target is consulted only when neither a standard screen nor the
        // troubleshooting screen applies.
        return screenForTarget(action) ?: screenForLegacyTarget(action.legacyTarget)
    }

    private suspend fun screenForTarget(action: Action): Screen? {
        // A standard screen found in the repository always wins, so the troubleshooting screen is
        // used only when the target is null or unknown.
        return getStandardScreen(action) ?: getTroubleshootingScreen(action)
    }

    private fun getTroubleshootingScreen(action: Action): Screen? {
        return when (action.actionEvent) {
            // Built in code rather than read from the repository, with the activity and fragment
            // given by their fully qualified class names.
            ActionEvent.TROUBLESHOOTING -> Screen(
                null,
                Hints(true),
                null,
                null,
                Android(
                    TroubleshootingActivity::class.qualifiedName!!,
                    TroubleshootingFragment::class.qualifiedName!!
                ))
            else -> null
        }
    }

    private suspend fun getStandardScreen(action: Action): Screen? {
        // A null target or a name the repository lacks yields null, letting the caller fall
        // through to the next source.
        return action.target?.let { target ->
            screenRouterRepository.getScreen(target)?.let {
                val flag = it.flag
                // With no flag the screen counts as enabled; otherwise this suspends while the
                // flag is checked for this device's Android ID, and a disabled flag disables the
                // screen.
                val disableByOptimizelyFlag = if (flag == null) false
                else !featureFlags.getFeatureEnabledCo(flag, GlobalModeSetting.getAndroidID())
                val hasAndroidInfo = it.android != null
                // For example, a screen whose flag is enabled but whose android field is null
                // still counts as a fallback.
                val isFallbackScreen = disableByOptimizelyFlag || !hasAndroidInfo
                if (isFallbackScreen) {
                    val arg = "$target, ${action.actionEvent}"
                    AnalyticsImpl.getInstance().track(ScreenRouterEvent("DispatchAction", arg, "disable"))
                }
                // The screen is returned even when disabled, only marked legacy; a screen already
                // marked legacy stays legacy, and name is set to the lookup key.
                return it.copy(legacy = it.legacy || isFallbackScreen, name = target)
            }
        }
    }

    private fun screenForLegacyTarget(legacyTarget: String?): Screen? {
        return legacyTarget?.let {
            screenRouterRepository.getScreen(it)?.let {
                // Screens reached through the legacy target are always marked legacy and named
                // after that target.
                return it.copy(legacy = true, name = legacyTarget)
            }
        }
    }

    override fun resolveAction(screenName: String, actionEvent: ActionEvent): Action? {
        return screenRouterRepository.getAction(screenName, actionEvent) ?: getTroubleshootingAction(actionEvent)
    }

    /**
     * Supplies a troubleshooting action for screens that define none for the TROUBLESHOOTING event.
     */
    private fun getTroubleshootingAction(actionEvent: ActionEvent): Action? {
        return when (actionEvent) {
            ActionEvent.TROUBLESHOOTING -> Action(ActionType.PRESENT.value, "troubleshooting", listOf(ActionOption.DISPOSE), actionEvent)
            else -> null
        }
    }
}
