/*
 * Keeps one keyboard-open flag in LiveData so the fragments that share this activity-scoped view
 * model can all observe it.
 */
package com.torvilor.nhora.onboarding.cob.customize

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torvilor.nhora.core.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@StabilityInferred(parameters = 0)
@HiltViewModel
class CustomizeShareViewModel @Inject constructor() : BaseViewModel() {

    private val _onKeyboardOpen = MutableLiveData<Boolean>()
    val onKeyboardOpen: LiveData<Boolean> = _onKeyboardOpen

    fun setKeyboardOpen(keyboardOpen: Boolean) {
        // postValue may be called from any thread; observers get the value later on the main
        // thread, and quick repeated posts can collapse into the last one.
        _onKeyboardOpen.postValue(keyboardOpen)
    }


}
