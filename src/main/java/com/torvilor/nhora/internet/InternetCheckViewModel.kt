/*
 * Runs reachability checks against three endpoints on the injected IO dispatcher and returns a new
 * LiveData for each call. The LiveData stays empty until the check finishes. The work is cancelled
 * with viewModelScope when the view model is cleared.
 */
package com.torvilor.nhora.internet

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvilor.nhora.core.DispatcherWrapper
import kotlinx.coroutines.launch

class InternetCheckViewModel(app: Application,
                             private val dispatchers: DispatcherWrapper,
                             internal val internetAPIProvider: InternetAPIProvider
):AndroidViewModel(app) {
    fun verifyInternetMicrosoft(): MutableLiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        // postValue is used because this block runs off the main thread, where setValue would
        // throw.
        viewModelScope.launch(dispatchers.io) {
            result.postValue(internetAPIProvider.microsoft.check().success)
        }
        return result
    }

    fun verifyInternetNetgear(): MutableLiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        viewModelScope.launch(dispatchers.io) {
            result.postValue(internetAPIProvider.netgear.check().success)
        }
        return result
    }


    fun verifyInternetNetgearICA(): MutableLiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        viewModelScope.launch(dispatchers.io) {
            result.postValue(internetAPIProvider.netgearICA.check().success)
        }
        return result
    }
}
