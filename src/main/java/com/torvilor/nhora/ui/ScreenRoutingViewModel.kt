package com.torvilor.nhora.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.ScreenRoutingResumeRepository
import com.torvilor.nhora.screenrouting.model.Action
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.screenrouting.model.Checkpoint
import com.torvilor.nhora.screenrouting.repo.ScreenRouterRepository
import kotlinx.coroutines.launch

/**
 * Routing state of a ScreenRoutingActivity: the action it was opened with, the actions it routes
 * on from its screen, and the checkpoint setup resumes from.
 */
class ScreenRoutingViewModel(
    private val screenRouterRepository: ScreenRouterRepository,
    private val routeAction: Action,
) : ViewModel() {

    /**
     * Saves screenName as the checkpoint when the checkpoint asks for it (reset), so setup resumes
     * there; a checkpoint without reset leaves the saved one as it is.
     */
    fun saveCheckpoint(screenName: String, checkpoint: Checkpoint) {
        if (checkpoint.reset != true) return
        viewModelScope.launch {
            ScreenRoutingResumeRepository.getInstance().updateLastScreenSeen(screenName)
        }
    }

    /**
     * Routes the action's event from the screen this activity was opened for.
     */
    fun routeScreen(action: Action, extras: Bundle?) {
        val screenName = routeAction.target ?: return
        if (screenRouterRepository.getScreen(screenName) == null) return
        ScreenRouterService.dispatchAction(screenName, action.actionEvent ?: ActionEvent.NONE, extras ?: bundleOf())
    }
}
