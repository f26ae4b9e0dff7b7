/*
 * Holds the mock API debug screen's state: toolbar setup, the two mock flags and a save signal.
 * start() reads both flags from MockPreferences and publishes them to the fragment. The checkbox
 * handlers update both the LiveData and process-wide companion fields. onPrimaryCTAClicked writes
 * the companion fields back to MockPreferences in a coroutine and signals the fragment to close
 * the screen.
 */
package com.torvilor.nhora.debugMenu.mock

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.rest_services.AppRetrofit
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.observeOnce
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.tagName
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MockAPIViewModel @Inject constructor(
    val resourceProvider: ResourceProvider,
    val localStorageModel: LocalStorageModel,
    val routerStatusModel: RouterStatusModel,
    val appRetrofit: AppRetrofit,
    savedStateHandle: SavedStateHandle
) : BaseToolbarNavViewModel<MockAPIViewModel.MockAPIState>(savedStateHandle) {

    data class MockAPIState(
        val _toolbarState: ToolbarState
    ) : BaseViewModel.State(_toolbarState)

    /**
     * Toolbar state is fixed at construction: the title comes from resources, the back button is
     * shown and the help button is hidden.
     */
    private val mockAPIInitialState = MutableLiveData(
        MockAPIState(
            ToolbarState(
                title = resourceProvider.getString(R.string.mock_api),
                toolbarBackButtonVisible = true,
                onToolbarBackButtonPressed = View.OnClickListener {
                    /**
                     * A back press is routed to the base navigation handler with this screen's
                     * name.
                     */
                    onBackClicked(screenName)
                },
                toolbarHelpButtonVisible = false,
            )
        )
    )

    /**
     * Set to true after a save is triggered; the fragment finishes the activity when it sees true.
     */
    val valuesSaved = MutableLiveData(false)

    val isMockEnabled = MutableLiveData(false)
    val isSuccessMockResponseEnabled = MutableLiveData(false)
    val responseValue = MutableLiveData(false)

    override val stateLd: LiveData<MockAPIState>
        get() = mockAPIInitialState

    override fun start() {
        super.start()

        // Loading runs on every start() call, so each reopening refreshes the checkboxes from the
        // stored preferences.
        getMockValues()
    }

    private fun getMockValues() {
        val isMockEnabled = MockPreferences.getInstance().getMockAPIEnabled()
        val isSuccess = MockPreferences.getInstance().getSuccessMockResponseEnabled()


        // Each stored flag is taken once and re-posted into this view model's own LiveData, which
        // the fragment observes; postValue hands delivery to the main thread whatever thread the
        // read answers on.
        isMockEnabled.observeOnce {
            NtgrLogger.ntgrLog(tagName(), "getMockValues() -> isMockEnabled: $it")
            this.isMockEnabled.postValue(it)
        }

        isSuccess.observeOnce {
            NtgrLogger.ntgrLog(tagName(), "getMockValues() -> isSuccessEnabled: $it")
            this.isSuccessMockResponseEnabled.postValue(it)
        }

    }

    /**
     * Writes both the companion field, which the save reads, and the LiveData, which keeps the
     * checkbox in step.
     */
    fun enableMockAPI(isChecked: Boolean) {
        isEnableMockAPI = isChecked
        isMockEnabled.postValue(isChecked)
    }

    fun setSuccessResponse(isChecked: Boolean) {
        isSuccessResponse = isChecked
        isSuccessMockResponseEnabled.postValue(isChecked)
    }

    fun onPrimaryCTAClicked() {

        NtgrLogger.ntgrLog(
            tagName(),
            "isEnableMockAPI: ${isEnableMockAPI} isSuccessResponse: ${isSuccessResponse}"
        )
        // The two saves run asynchronously in viewModelScope; valuesSaved is posted right after
        // the launch without waiting for them to complete.
        viewModelScope.launch {
            MockPreferences.getInstance().saveMockAPIEnabled(isEnableMockAPI)
            MockPreferences.getInstance().saveSuccessMockResponse(isSuccessResponse)
        }
        valuesSaved.postValue(true)
    }

    /**
     * Shared by every instance for the whole process. They start false and are set by the two
     * checkbox handlers, not by loading. A save without toggling therefore writes their current
     * values, for example false and false in a fresh process even if the preferences held true.
     */
    companion object {
        var isEnableMockAPI: Boolean = false
        var isSuccessResponse: Boolean = false
    }


}
