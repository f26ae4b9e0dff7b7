/*
 * Shared base for screen view models: back and help taps record an analytics event, then post true
 * to observable fields the screen watches. initializeRouterStatusModel must be called for
 * routerModel to hold a model number; until then it stays empty. The mapState helpers derive new
 * StateFlows that collect within viewModelScope.
 */
package com.torvilor.nhora.core

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.router.storage.RouterRepository
import com.torvilor.nhora.screenrouting.ScreenRoutingResumeRepository
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.SingleLiveEvent
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

abstract class BaseViewModel(
    val screenRoutingResumeRepository: ScreenRoutingResumeRepository = run {
        ScreenRoutingResumeRepository.getInstance()
    }
) : ViewModel() {

    open class State(
        val toolbarState: ToolbarState
    )

    val _onBack: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val onBack: LiveData<Boolean> = _onBack
    val onHelp = SingleLiveEvent<Boolean>()

    val routerRepo: RouterRepository by lazy { RouterRepository.getInstance() }

    val routerModel: ObservableField<String> = ObservableField("")
    fun initializeRouterStatusModel() {
        viewModelScope.launch {
            // first() suspends until modelFlow emits, takes one value and stops collecting, so
            // later router changes do not update routerModel.
            val selectedRouter = routerRepo.modelFlow.first()
            val modelNumber = selectedRouter.routers.firstOrNull()?.modelNumber
            // With no routers the model number is null and orEmpty stores an empty string.
            routerModel.set(modelNumber.orEmpty())
        }
    }
    fun onBackClicked(screenName: String) {
        AnalyticsImpl.getInstance().track(ScreenName(screenName).analyticsKey) {
            this["Result"] = "cta_back"
        }
        // The analytics event is recorded before the event is posted; postValue lets this run off
        // the main thread and delivers the value later.
        _onBack.postValue(true)
    }
    fun onHelpClicked(screenName: String) {
        AnalyticsImpl.getInstance().track(ScreenName(screenName).analyticsKey) {
            this["Result"] = "cta_help"
        }
        onHelp.postValue(true)
    }

    /**
     * Returns a Flow delegate of any new states transformed by [transform] function.
     */
    fun <T, K> StateFlow<T>.mapState(transform: (T) -> K): StateFlow<K> {
        // Applying transform to the current value gives the result a value at once; mapLatest
        // cancels an unfinished transform when a newer value arrives, and Eagerly keeps collecting
        // until viewModelScope ends.
        return mapLatest { transform(it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, transform(value))
    }

    /**
     * Returns a Flow delegate of any new states transformed by [transform] function.
     * @param initialValue the initial value returned right now. Further transformations will come in later!
     */
    fun <T, K> StateFlow<T>.mapState(initialValue: K, transform: suspend (T) -> K): StateFlow<K> {
        // initialValue stays visible until the first suspend transform finishes.
        return mapLatest { transform(it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue)
    }
}
