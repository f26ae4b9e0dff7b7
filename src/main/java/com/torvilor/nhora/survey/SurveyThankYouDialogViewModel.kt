/*
 * Logs the thank-you screen to analytics when created and again when done is tapped, then signals
 * the dialog through onDoneDialog.
 */
package com.torvilor.nhora.survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.SurveyEvent
import com.torvilor.nhora.core.BaseViewModel

class SurveyThankYouDialogViewModel(
    private val isV3: Boolean,
    private val serialNumber: String,
) : BaseViewModel() {

    private val _onDoneDialog = MutableLiveData<Boolean>()
    val onDoneDialog: LiveData<Boolean> = _onDoneDialog

    init {
        // Logged once per view model instance; recreating the dialog reuses that instance, so no
        // second "started" event is sent.
        AnalyticsImpl.getInstance().track(
            SurveyEvent(
                "Screen_AppOnboardingSurveyComplete",
                "started",
                if (isV3) "cob_flow" else "lob_flow",
                serialNumber,
                null
            )
        )
    }

    fun onDoneClick() {
        //post analytics
        AnalyticsImpl.getInstance().track(
            SurveyEvent(
                "Screen_AppOnboardingSurveyComplete",
                "cta_done",
                if (isV3) "cob_flow" else "lob_flow",
                serialNumber,
                null
            )
        )

        // Only the emission matters, since the observer ignores the value.
        _onDoneDialog.postValue(true)
    }
}
