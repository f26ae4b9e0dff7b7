/*
 * Builds the content for a screen about a device without protection and publishes it through
 * LiveData. It reads an action-list string array and replaces a mail placeholder with the
 * signed-in user's email. It numbers each action from 1 and wraps the actions with a heading, a
 * description and button text. Toolbar and click state sit in a separate, lazily created LiveData.
 * Setup records a "started" analytics event and posts the default model. Each read of
 * defaultBDFeatureLiveDate swaps in a new LiveData object.
 */
package com.torvilor.netgearup.core.view.armormodule.fragment

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenName
import com.torvilor.nhora.cam.CamWrapper
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.nplus.onboarding.NetgearPlusOnboardingViewModel
import com.torvilor.nhora.ui.ToolbarState
import com.torvilor.nhora.util.tagName
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ArmorBdUnprotectedDeviceViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val resourceProvider: ResourceProvider
) : BaseToolbarNavViewModel<ArmorBdUnprotectedDeviceViewModel.BDUnprotectedState>(savedStateHandle) {

    data class BDUnprotectedState(
        val _toolbarState: ToolbarState,
        val onSendLinkClick: Boolean
    ) : BaseViewModel.State(_toolbarState)

    companion object {
        val CLASS_NAME = tagName()
    }

    /**
     * Created on first read of stateLd or on the first onSendLinkClick call. It starts with an
     * empty toolbar title and the click flag set to false.
     */
    private val initialState by lazy {
        MutableLiveData<BDUnprotectedState>().apply {
            value = BDUnprotectedState(
                ToolbarState("", false, null, false), false
            )
        }
    }

    override val stateLd: LiveData<BDUnprotectedState> get() = initialState

    /**
     * This is a var because defaultBDFeatureLiveDate reassigns it. The public getter below reads
     * this field on every access, so it always returns the current object.
     */
    private var _bdUnprotectedScreenInfoDataModelLiveData: MutableLiveData<BdUnprotectedScreenInfoDataModel> =
        MutableLiveData()

    val bdUnprotectedScreenInfoLiveData: LiveData<BdUnprotectedScreenInfoDataModel>
        get() {
            return _bdUnprotectedScreenInfoDataModelLiveData
        }

    init {
        AnalyticsImpl.getInstance().track(
            ScreenName(screenName).analyticsKey) {
                this["Result"] = "started"
            }

        // postValue sets the value on a later main-thread pass, so observers that attach right
        // after construction still receive it.
        _bdUnprotectedScreenInfoDataModelLiveData.postValue(getDefaultBDDataModel())
    }

    /**
     * Replaces the screen info live data with a freshly built one and returns it
     */
    val defaultBDFeatureLiveDate: LiveData<BdUnprotectedScreenInfoDataModel>
        get() {
            // Each read builds a new mediator with a freshly computed model. Observers of an
            // earlier object keep it, but this class no longer posts to it.
            _bdUnprotectedScreenInfoDataModelLiveData = makeLiveData()
            return bdUnprotectedScreenInfoLiveData
        }


    /**
     * Funtion provide Default BD data feature list
     */
    @SuppressLint("ResourceType")
    private fun getDefaultBDDataFeatures(): ArrayList<String> {
        val data = resourceProvider.getStringArray(R.array.armor_bd_action_list)
        return ArrayList(data.toList())
    }

    /**
     * Function responsible for getting the default BD unprotected screen
     * data model
     */
    private fun getDefaultBDDataModel(): BdUnprotectedScreenInfoDataModel {
        NtgrLogger.ntgrLog(NetgearPlusOnboardingViewModel.CLASS_NAME, "getDefaultNplusDataModel: ")
        val bdDefaultIsFeatureList = getDefaultBDDataFeatures()
        val feattureList = ArrayList<BdActionInfoItem>()
        // Numbering starts at 1, so a three-entry array gives counts 1, 2 and 3 in array order.
        var count = 1
        val userEmail: String = CamWrapper.get().email
        for (feature in bdDefaultIsFeatureList) {
            var action = feature
            // Every occurrence of the placeholder in an entry is replaced by the email. Entries
            // without it pass through unchanged.
            if (feature.contains("#MailPlaceHolder")) {
                action = feature.replace("#MailPlaceHolder", userEmail)
            }
            feattureList.add(BdActionInfoItem(count, action))
            count++
        }
        return BdUnprotectedScreenInfoDataModel(
            resourceProvider.getString(R.string.unprotected_bd_not_installed_heading),
            resourceProvider.getString(R.string.unprotected_bd_not_installed_desc),
            feattureList,
            resourceProvider.getString(R.string.bd_not_install_cta_send_link)
        )
    }

    /**
     * function to build live data
     * @return MediatorLiveData<BdUnprotectedScreenInfoDataModel>
     */
    private fun makeLiveData(): MediatorLiveData<BdUnprotectedScreenInfoDataModel> {
        NtgrLogger.ntgrLog(NetgearPlusOnboardingViewModel.CLASS_NAME, "makeLiveData")
        val mediatorLiveData =
            MediatorLiveData<BdUnprotectedScreenInfoDataModel>()
        mediatorLiveData.postValue(getDefaultBDDataModel())
        return mediatorLiveData
    }

    fun onSendLinkClick() {
        // copy keeps the toolbar state and sets only the flag. If the current value is null, null
        // is posted.
        this.initialState.postValue(initialState.value?.copy(onSendLinkClick = true))
    }
}
