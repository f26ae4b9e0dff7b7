/*
 * Holds the survey's selected answer and free-text reason and reports the survey to analytics,
 * once on creation and once more on submit or close. Submit posts true and close posts false to
 * onCloseDialog, which the dialog observes in order to dismiss.
 */
package com.torvilor.nhora.survey

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.SurveyEvent
import com.torvilor.nhora.core.BaseViewModel

class SurveyDialogViewModel(
    private val isV3: Boolean,
    private val serialNumber: String,
) : BaseViewModel() {

    /**
     * Only ever set to true, by a selection; it stays null until then.
     */
    val responseSelected: ObservableField<Boolean> by lazy { ObservableField() }
    /**
     * Empty until setSelectedSurvey runs, so a submit before any choice logs an empty action.
     */
    private var response = ""
    var reason: String? = null

    private val _onCloseDialog = MutableLiveData<Boolean>()
    val onCloseDialog: LiveData<Boolean> = _onCloseDialog

    /**
     * Runs once per view model, which outlives dialog recreation, so "started" is logged once per
     * instance rather than once per view.
     */
    init {
        AnalyticsImpl.getInstance().track(
            SurveyEvent(
                "Screen_AppOnboardingSurvey",
                "started",
                if (isV3) "cob_flow" else "lob_flow",
                serialNumber,
                null
            )
        )
    }

    fun setSelectedSurvey(response: String) {
        this.response = response
        responseSelected.set(true)
    }

    fun onSubmitClicked() {
        //post analytics
        AnalyticsImpl.getInstance().track(
            SurveyEvent(
                "Screen_AppOnboardingSurvey",
                response,
                if (isV3) "cob_flow" else "lob_flow",
                serialNumber,
                reason
            )
        )

        // postValue delivers on the main thread later, and posts made before delivery collapse to
        // the last one.
        _onCloseDialog.postValue(true)
    }

    fun onClosedClick() {
        AnalyticsImpl.getInstance().track(
            SurveyEvent(
                "Screen_AppOnboardingSurvey",
                "cta_closed",
                if (isV3) "cob_flow" else "lob_flow",
                serialNumber,
                null
            )
        )

        _onCloseDialog.postValue(false)
    }

    fun updateReason(text: String) {
        reason = text
    }
}
