/*
 * Holds the tutorial screen's state and handles its main button. The state LiveData is built once,
 * with a toolbar that has an empty title, a back button that calls onBackClicked with screenName,
 * and no help button. stateLd only exposes that object. Pressing the primary button starts a
 * transition timer and sends an analytics event with Result set to cta_next. It then navigates to
 * the camera permission screen.
 */
package com.torvilor.nhora.mhs

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.router.control.CableRouterWizardController
import com.torvilor.netgearup.router.control.RouterWizardController
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.core.TransitionTracker
import com.torvilor.nhora.ui.ToolbarState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
open class MhsSetUpTutorialViewModel @Inject constructor(val resourceProvider: ResourceProvider, val navController: NavController, val localStorageModel: LocalStorageModel,
                                                    val cableRouterWizardController: CableRouterWizardController, val routerWizardController: RouterWizardController, savedStateHandle: SavedStateHandle): BaseToolbarNavViewModel<MhsSetUpTutorialViewModel.MhsSetUpTutorialState>(savedStateHandle) {

    /**
     * The back listener is a lambda that captures the view model. screenName is therefore read
     * when the button is pressed, not when this state is created.
     */
    private val tutorialInitialState = MutableLiveData(MhsSetUpTutorialState(
        ToolbarState("", toolbarBackButtonVisible = true, onToolbarBackButtonPressed = View.OnClickListener { onBackClicked(screenName) }, toolbarHelpButtonVisible = false)
    ))

    data class MhsSetUpTutorialState(val _toolbarState: ToolbarState): BaseViewModel.State(_toolbarState)

    override val stateLd: LiveData<MhsSetUpTutorialState>
        get() = tutorialInitialState

    open fun onPrimaryCtaClicked() {
        // The timer and the analytics event both use keys taken from the same ScreenName. Both are
        // set before navigation begins.
        TransitionTracker.get().begin(ScreenName(screenName).responsivenessKey)
        AnalyticsImpl.getInstance().track(ScreenName(screenName).analyticsKey){ this["Result"] = "cta_next" }
        navController.showCameraPermissionScreen()
    }

    companion object {
        /**
         * simpleName is nullable in Kotlin, so CLASS_NAME has type String? and callers must handle
         * null.
         */
        val CLASS_NAME = MhsSetUpTutorialViewModel::class.simpleName
    }
}
