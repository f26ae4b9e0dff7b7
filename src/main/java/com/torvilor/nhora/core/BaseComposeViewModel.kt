/*
 * Gives Compose view models back and info click signals, sent from viewModelScope into default
 * rendezvous channels, so each send waits for a collector and each value reaches one collector of
 * the flow.
 */
package com.torvilor.nhora.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

abstract class BaseComposeViewModel : ViewModel() {
    private val _onBack = Channel<Boolean>()
    val onBack = _onBack.receiveAsFlow()
    private val _onInfo = Channel<Boolean>()
    val onInfo = _onInfo.receiveAsFlow()

    fun onBackClicked(screenName: String) {
        viewModelScope.launch {
            _onBack.send(true)
        }
    }

    fun onInfoClicked() {
        viewModelScope.launch {
            _onInfo.send(true)
        }
    }

    open class State(
        val composeToolbarState: ComposeToolbarState
    )
}
