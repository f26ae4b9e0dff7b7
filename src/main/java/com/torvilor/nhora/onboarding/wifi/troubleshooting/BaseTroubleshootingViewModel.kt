/*
 * Base for troubleshooting screen view models. The screen is chosen by a Troubleshoot enum name
 * passed in saved state, and subclasses describe its content through screenState. The toolbar
 * state is built from screenState's title, with a back action that reports the screen's analytics
 * event name.
 */
package com.torvilor.nhora.onboarding.wifi.troubleshooting

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.ActionLiveData

abstract class BaseTroubleshootingViewModel(savedStateHandle: SavedStateHandle)
    : BaseToolbarNavViewModel<BaseTroubleshootingViewModel.TroubleShootToolbarState>(savedStateHandle) {
    /**
     * Construction fails at once when the key is missing, and a present but unknown name makes
     * Troubleshoot.valueOf throw IllegalArgumentException too.
     */
    private val troubleShootName =
        savedStateHandle.get<String>(BaseTroubleshootingFragment.EXTRA_TROUBLESHOOTING_UI) ?: throw IllegalArgumentException(
            "Missing UI information")
    var troubleShoot: Troubleshoot = Troubleshoot.valueOf(troubleShootName)
    abstract val screenState: TroubleShootingScreenState
    open fun onMoreInfoClick() {}
    open fun onPrimaryCTAClicked() {}
    open fun onSecondaryCTAClicked() {}


    data class TroubleShootToolbarState(val _toolbarState: ToolbarState) : BaseViewModel.State(_toolbarState)

    /**
     * Lazy so that screenState, which a subclass overrides and has not yet set while this base
     * constructor runs, is read only on first access.
     */
    protected val initialToolbarState: TroubleShootToolbarState by lazy {
        val title = screenState.title

        TroubleShootToolbarState(
            ToolbarState(
                title,
                true,
                { _: View -> onBackClicked(troubleShoot.analyticsEventName()) },
                false,
                null)
        )
    }
    override val stateLd: LiveData<TroubleShootToolbarState>
        get() = MutableLiveData(initialToolbarState)

    private val _result = ActionLiveData<TroubleshootingCTA>()
    val result: ActionLiveData<TroubleshootingCTA> = _result

}
