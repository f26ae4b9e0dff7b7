/*
 * Exposes a back-button event for the learn-more detail screen, which the fragment observes in
 * order to navigate back.
 */
package com.torvilor.nhora.onboarding.cob.configurestatus.learnmore.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * view-model to present learn more content for given category
 */
@HiltViewModel
class LearnMoreDetailViewModel @Inject constructor(savedStateHandle: SavedStateHandle) :
    BaseToolbarNavViewModel<BaseViewModel.State>(savedStateHandle) {


    private val _backButtonClick = MutableLiveData<Boolean>()
    val backButtonClick: LiveData<Boolean> = _backButtonClick

    /**
     * Returns a fresh, empty LiveData on every read, so it never emits a state.
     */
    override val stateLd: LiveData<BaseViewModel.State>
        get() = MutableLiveData()

    /**
     * on back button click
     */
    fun onBackButtonClick() {
        // postValue lets this be called from any thread. Posts made before delivery collapse into
        // one.
        _backButtonClick.postValue(true)
    }


}
