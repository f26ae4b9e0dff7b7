/*
 * Holds the value-proposition screen's state in one LiveData and turns each button tap into a copy
 * of that state with one flag set. Creating the view model logs a "started" analytics event keyed
 * by the base class's screenName. The view observes stateLd, which returns the same lazily built
 * MutableLiveData.
 */
package com.torvilor.nhora.nplus.onboarding.valueprop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.ui.ToolbarState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NetgearPlusValuePropViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val resourceProvider: ResourceProvider
) : BaseToolbarNavViewModel<NetgearPlusValuePropViewModel.ValuePropState>(savedStateHandle) {

    private val initialState: MutableLiveData<ValuePropState> by lazy {
        MutableLiveData<ValuePropState>().apply {
            // Starts with an empty, flag-free toolbar and all three click flags false.
            value = ValuePropState(_toolbarState = ToolbarState("", false, null, false), false, false, false)
        }
    }

    init {
        AnalyticsImpl.getInstance().track(ScreenName(screenName).analyticsKey) {
            this["Result"] = "started"
        }
    }


    fun onSeeWhatElseClick() {
        // postValue can run off the main thread; if value were null, null would be posted. No
        // method here sets a flag back to false, so later copies keep earlier flags true.
        initialState.postValue(initialState.value?.copy(onSeeWhatElse = true))
    }

    fun onRemindMeLaterClick() {
        initialState.postValue(initialState.value?.copy(onRemindMeLater = true))
    }

    fun onCloseClick() {
        initialState.postValue(initialState.value?.copy(closeClick = true))
    }

    /**
     * The first read of stateLd triggers the lazy initialState.
     */
    override val stateLd: LiveData<ValuePropState> get() {
        return initialState
    }

    data class ValuePropState(
        val _toolbarState: ToolbarState,
        var onSeeWhatElse: Boolean,
        val onRemindMeLater: Boolean,
        val closeClick: Boolean
    ) : BaseViewModel.State(_toolbarState)

}
