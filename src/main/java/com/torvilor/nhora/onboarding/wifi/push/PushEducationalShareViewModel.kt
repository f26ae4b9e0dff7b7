/*
 * Exposes LiveData flags that an onboarding screen observes around the notification permission
 * prompt, and signals a permission request only through requestNotificationPermissions.
 */
package com.torvilor.nhora.onboarding.wifi.push

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.torvilor.nhora.core.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PushEducationalShareViewModel @Inject constructor() : BaseViewModel() {
    val permissionDeniedResult = MutableLiveData<Boolean>()
    val requestPermission = MutableLiveData<Boolean>()
    val notificationPermissionAccepted = MutableLiveData<Boolean>()
    val notificationPermissionDenied = MutableLiveData<Boolean>()
    fun requestNotificationPermissions() {
        // Below API 33 nothing is posted, so observers on older devices never see a request
        // signal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermission.postValue(true)
        }
    }

}
