/*
 * Supplies the toolbar state and one-shot click events for the ArmorPlus welcome screen. The
 * "from" saved-state flag is read before init builds the toolbar. That flag fixes whether the back
 * button or the help (skip) button shows, and whether onGotItClicked navigates back or emits an
 * event. Each click method pulses its private MutableLiveData true then false, and observers act
 * on the true value through the read-only getters.
 */
package com.torvilor.nhora.armorplus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import com.torvilor.logging.NtgrLog
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.control.CIFEngine
import com.torvilor.netgearup.core.control.NavController
import com.torvilor.netgearup.core.handler.BillingSdkHandler
import com.torvilor.netgearup.core.handler.LantaViaHandler
import com.torvilor.netgearup.core.model.LocalStorageModel
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.ui.ToolbarState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
open class ArmorPlusWelcomeScreenViewModel @Inject constructor(
    val resourceProvider: ResourceProvider,
    val navController: NavController,
    val localStorageModel: LocalStorageModel,
    val routerStatusModel: RouterStatusModel,
    savedStateHandle: SavedStateHandle,
    val billingSdkHandler: BillingSdkHandler,
    val lantaViaHandler: LantaViaHandler,
    val cifEngine: CIFEngine
) : BaseToolbarNavViewModel<ArmorPlusWelcomeScreenViewModel.ArmorPlusState>(savedStateHandle) {
    /**
     * Each click flag starts false and is set to true in this class only while a click is
     * delivered, then back to false; LiveData gives its latest value to every new observer.
     */
    private val _gotItClicked = MutableLiveData(false)
    val gotItClicked: LiveData<Boolean>
        get() = _gotItClicked

    private val _skipClicked = MutableLiveData(false)
    val skipClicked: LiveData<Boolean>
        get() = _skipClicked

    private val _installArmorOnDeviceClicked = MutableLiveData(false)
    val installArmorOnDeviceClicked: LiveData<Boolean>
        get() = _installArmorOnDeviceClicked

    private val _shareLinkToOtherDevicesClicked = MutableLiveData(false)
    val shareLinkToOtherDevicesClicked: LiveData<Boolean>
        get() = _shareLinkToOtherDevicesClicked

    private val _readMoreClicked = MutableLiveData(false)
    val readMoreClicked: LiveData<Boolean>
        get() = _readMoreClicked

    /** Read from the "from" saved-state argument; false when it is absent. */
    var isFromArmorDashboard: Boolean = savedStateHandle["from"] ?: false

    /**
     * Only logs the flag; no state is set up here.
     */
    fun setup(){
        NtgrLog.log(TAG, "setup() -> isFromArmorDashboard = $isFromArmorDashboard")
    }

    /**
     * No initializer here; init assigns it, and stateLd exposes it read-only.
     */
    private val armorPlusState: MutableLiveData<ArmorPlusState>

    init {
        val toolbarTitle = resourceProvider.getString(R.string.netgear_armor)
        // Exactly one of back and help is visible: from the dashboard only back, otherwise only
        // help. Help pulses skipClicked, and setValue delivers true at once to active observers
        // before false replaces it. An observer that is inactive at that moment later receives
        // only false, so that skip is lost.
        val toolbarUiState = ToolbarState(
            title = toolbarTitle,
            toolbarBackButtonVisible = isFromArmorDashboard,
            onToolbarBackButtonPressed = { onBackClicked(screenName) },
            toolbarHelpButtonVisible = !isFromArmorDashboard,
            onToolbarHelpButtonPressed = {
                NtgrLog.log(TAG, "onToolbarHelpButtonPressed")
                _skipClicked.value = true
                _skipClicked.value = false
            },
            toolbarTitleImageVisible = false
        )

        val title = resourceProvider.getString(R.string.netgear_armor)

        val initialArmorPlusState = ArmorPlusState(
            _toolbarState = toolbarUiState,
            title = title
        )
        armorPlusState = MutableLiveData(initialArmorPlusState)
    }

    /**
     * Passes the toolbar state up to BaseViewModel.State next to the title; both title strings
     * come from the same resource.
     */
    data class ArmorPlusState(
        val _toolbarState: ToolbarState,
        val title: String
    ) :
        BaseViewModel.State(_toolbarState)

    /**
     * Only the state built in init is ever exposed, because no method here sets a new one.
     */
    override val stateLd: LiveData<ArmorPlusState>
        get() = armorPlusState


    fun onGotItClicked() {
        // Each call serializes savedStateHandle with a new Gson instance just for the log line.
        NtgrLog.log(
            TAG,
            "onGotItClicked: isFromArmorDashboard = $isFromArmorDashboard savedStateHandle = ${
                Gson().toJson(
                    savedStateHandle
                )
            }"
        )

        // From the dashboard, Got it acts as back navigation and emits no event; otherwise the
        // gotItClicked pulse is left for observers to handle.
        if(isFromArmorDashboard){
            onBackClicked(screenName)
        } else{
            _gotItClicked.value = true
            _gotItClicked.value = false
        }
    }

    /**
     * This handler and the next two only pulse their flag, leaving any action to whatever observes
     * the LiveData.
     */
    fun onInstallArmorOnDeviceClicked() {
        _installArmorOnDeviceClicked.value = true
        _installArmorOnDeviceClicked.value = false
    }

    fun onShareLinkToOtherDevicesClicked() {
        _shareLinkToOtherDevicesClicked.value = true
        _shareLinkToOtherDevicesClicked.value = false
    }

    fun onReadMoreClicked() {
        _readMoreClicked.value = true
        _readMoreClicked.value = false
    }

    companion object {
        private const val TAG: String = "ArmorPlusWelcomeScreenViewModel"
    }
}
