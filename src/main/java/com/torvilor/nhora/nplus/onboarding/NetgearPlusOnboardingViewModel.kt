/*
 * Supplies the onboarding content and click events for the activity and its screens. Content
 * starts as a model built from string resources. getNplusDataModel swaps in a mediator fed by
 * NPlusOnboardingExp, which publishes the source's model when the feature is enabled and data is
 * present, and the resource model otherwise. The value-prop and learn-more parts are built by
 * their own public helpers, which getDefaultNplusDataModel combines with the intro texts. Click
 * events are Boolean LiveData that the activity acts on only when they are true.
 */
package com.torvilor.nhora.nplus.onboarding

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.core.ResourceProvider
import com.torvilor.nhora.nplus.onboarding.intro.model.NPlusIntroDataModel
import com.torvilor.nhora.nplus.onboarding.learnmore.model.NPlusLearnMoreDataModel
import com.torvilor.nhora.nplus.onboarding.model.NPlusDataModel
import com.torvilor.nhora.nplus.onboarding.valueprop.model.NPlusValuePropDataModel
import com.torvilor.nhora.nplus.onboarding.valueprop.model.ValuePropFeature
import com.torvilor.nhora.util.CommonExt
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Arrays
import javax.inject.Inject

@HiltViewModel
class NetgearPlusOnboardingViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val resourceProvider: ResourceProvider,
    val routerStatusModel: RouterStatusModel,
    val app: Application
) : BaseViewModel() {

    /**
     * Each click event is a public MutableLiveData paired with a read-only view, and the activity
     * observes the read-only ones.
     */
    val _onValuePropCloseClick: MutableLiveData<Boolean> = MutableLiveData()
    val onValuePropCloseClick: LiveData<Boolean> = _onValuePropCloseClick

    val _onValuePropRemindMeLaterClick: MutableLiveData<Boolean> = MutableLiveData()
    val onValuePropRemindMeLaterClick: LiveData<Boolean> = _onValuePropRemindMeLaterClick

    val _onLearnMoreContinueFreeTrialClick: MutableLiveData<Boolean> = MutableLiveData()
    val onLearnMoreContinueFreeTrialClick: LiveData<Boolean> = _onLearnMoreContinueFreeTrialClick

    private var _nplusDataModelLiveData: MutableLiveData<NPlusDataModel> = MutableLiveData()
    val nplusDataModelLiveData: LiveData<NPlusDataModel> get() = _nplusDataModelLiveData

    init {
        // postValue may be called from any thread; the value is dispatched on the main thread
        // afterwards.
        _nplusDataModelLiveData.postValue(getDefaultNplusDataModel())
    }


    /**
     * Each call builds a fresh MediatorLiveData with a new NPlusOnboardingExp, stores it in the
     * backing field and returns it through the getter. Calling it twice therefore creates two
     * independent sources.
     */
    fun getNplusDataModel(): LiveData<NPlusDataModel> {
        _nplusDataModelLiveData = makeLiveData()
        return nplusDataModelLiveData
    }

    private fun makeLiveData(): MediatorLiveData<NPlusDataModel> {
        NtgrLogger.ntgrLog(CLASS_NAME, "makeLiveData")
        return MediatorLiveData<NPlusDataModel>().apply {
            val vm =
                NPlusOnboardingExp(
                    routerStatusModel.serialNumber,
                    app.applicationContext
                )
            // The mediator subscribes to this source only while it has an active observer. Results
            // are posted back into the backing field, which by then holds this mediator.
            addSource(vm.getNPlusData()) { state ->
                if (state is NPlusOnboardingExp.State.Result && state.isFeatureEnabled) {
                    NtgrLogger.ntgrLog(CLASS_NAME, " nplus data is not null")
                    val nPlusData = state.nPlusData
                    if (nPlusData != null) {
                        _nplusDataModelLiveData.postValue(nPlusData)
                    } else {
                        NtgrLogger.ntgrLog(CLASS_NAME, " nplus data is null")
                        _nplusDataModelLiveData.postValue(getDefaultNplusDataModel())
                    }
                } else {
                    NtgrLogger.ntgrLog(CLASS_NAME, " nplus data is null")
                    _nplusDataModelLiveData.postValue(getDefaultNplusDataModel())
                }
            }
        }
    }

    /**
     * Assembles the intro, value-prop and learn-more content from resources only. It runs at init
     * and whenever the source yields no usable data.
     */
    private fun getDefaultNplusDataModel(): NPlusDataModel {
        NtgrLogger.ntgrLog(CLASS_NAME, "getDefaultNplusDataModel: ")
        val featureTextList = Arrays.asList(
            resourceProvider.getStringArray(R.array.array_netgear_plus_value_prop_feature_text).toString()
        )
        val featureIconList = Arrays.asList(
            resourceProvider.getStringArray(R.array.array_netgear_plus_value_prop_feature_icon).toString()
        )
        val featureList = ArrayList<ValuePropFeature>()
        featureTextList.zip(featureIconList) { text, icon ->
            featureList.add(ValuePropFeature(description = text, icon = icon))
            text
        }
        return NPlusDataModel(
            introModel = NPlusIntroDataModel(
                title = resourceProvider.getString(R.string.n_plus_intro_title),
                description = resourceProvider.getString(R.string.n_plus_intro_desc),
                learnMoreCtaText = resourceProvider.getString(R.string.learn_more)
            ),
            valuePropDataModel = getValuePropDataModel(),
            learnMoreDataModel = NPlusLearnMoreDataModel(
                title = resourceProvider.getString(R.string.netgear_plus_learn_more_page_title_expand_the_power),
                features = getLearnMoreFeatureList(),
                primaryCTA = resourceProvider.getString(R.string.n_plus_primary_cta_title_continue_free_trial),
                secondaryCTA = resourceProvider.getString(R.string.n_plus_secondary_cta_title_subscribe),
                bottomHeader = resourceProvider.getString(R.string.n_plus_title_free_30_day_trial),
                bottomDesc = resourceProvider.getString(R.string.n_plus_value_prop_feature_list_bottom_action_text)
            )
        )
    }

    /**
     * Pairs the two resource arrays by index, so text i gets icon i. The icon array must have at
     * least as many entries as the text array, or indexing throws ArrayIndexOutOfBoundsException;
     * extra icons are ignored. Example: 4 texts and 4 icons yield 4 features.
     */
    fun getValuePropDataModel(): NPlusValuePropDataModel {
        val nPlusFeatureTextArray =
            resourceProvider.getStringArray(R.array.array_netgear_plus_value_prop_feature_text)
        val nPlusFeatureIconTextArray =
            resourceProvider.getStringArray(R.array.array_netgear_plus_value_prop_feature_icon)
        val featureList = ArrayList<ValuePropFeature>()
        nPlusFeatureTextArray.forEachIndexed { index, value ->
            featureList.add(
                ValuePropFeature(
                    description = value,
                    icon = nPlusFeatureIconTextArray[index]
                )
            )
        }
        return NPlusValuePropDataModel(
            headerBarTitle = resourceProvider.getString(R.string.netgearplus),
            title = resourceProvider.getString(R.string.n_plus_value_prop_title),
            features = featureList,
            primaryCTA = resourceProvider.getString(R.string.n_plus_value_prop_checkout_orbi_premier),
            secondaryCTA = resourceProvider.getString(R.string.nplus_value_prop_secondary_cta),
            infoCTA = resourceProvider.getString(R.string.n_plus_value_prop_feature_list_bottom_action_text)
        )
    }

    /**
     * Copies the resource array into a new mutable list in the same order; an empty array yields
     * an empty list.
     */
    fun getLearnMoreFeatureList(): ArrayList<String>{
        val learnMoreFeatureTextArray =
            resourceProvider.getStringArray(R.array.array_netgear_plus_learn_more_feature_text)
        return ArrayList(learnMoreFeatureTextArray.toList())
    }

    companion object {
        /**
         * Tag passed to every NtgrLogger call in this class.
         */
        val CLASS_NAME = CommonExt.tagName(this)
    }
}
