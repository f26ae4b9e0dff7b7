/*
 * Loads the learn-more categories from a bundled JSON asset, parses them with Gson into
 * EducationScreens, and trims each category's articles using their condition tags. The checks use
 * the current router's state and an IoT flag supplied by the caller. readEducationScreens is the
 * entry point: it parses the asset, stores the result in data, and hands the categories to
 * filterJSON, which requires all five per-condition filters to pass for each article. The UI
 * receives clicks through LiveData: a close click sets closeClick, and a category click posts the
 * category and dispatches a screen-router action.
 */
package com.torvilor.nhora.onboarding.configurestatus.learnmore

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.torvilor.netgearup.core.app.NetgearUpApp
import com.torvilor.netgearup.core.model.RouterStatusModel
import com.torvilor.netgearup.core.model.responses.BaseResponseModel
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.ProductTypeUtils
import com.torvilor.nhora.analytics.AnalyticsImpl
import com.torvilor.nhora.analytics.ScreenRouterEvent
import com.torvilor.nhora.core.BaseToolbarNavViewModel
import com.torvilor.nhora.core.BaseViewModel
import com.torvilor.nhora.onboarding.cob.configurestatus.model.Article
import com.torvilor.nhora.onboarding.cob.configurestatus.model.Category
import com.torvilor.nhora.onboarding.cob.configurestatus.model.EducationScreens
import com.torvilor.nhora.screenrouting.ScreenRouterService
import com.torvilor.nhora.screenrouting.model.ActionEvent
import com.torvilor.nhora.util.FileUtil
import com.torvilor.nhora.util.tagName
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LearnMoreViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val routerStatusModel: RouterStatusModel
) : BaseToolbarNavViewModel<BaseViewModel.State>(savedStateHandle), LearnMoreRecyclerAdapter.OnClickListener {


    /**
     * Holds the most recent parse result. It is replaced on every readEducationScreens call and is
     * read only there.
     */
    private var data: EducationScreens? = null

    companion object {
        private const val educationScreens = "education_screens.json"
        /**
         * A router model must start with this prefix for mesh-tagged articles to show. For
         * example, a model beginning "MR" passes and any other model fails.
         */
        private const val meshRouter = "MR"
    }

    private val _closeClick = MutableLiveData<Boolean>()
    val closeClick: LiveData<Boolean> = _closeClick


    init {
        initializeRouterStatusModel()
    }

    fun onCloseClick() {
        // postValue can be called from any thread. If several values are posted before the main
        // thread runs, observers see only the latest one.
        _closeClick.postValue(true);
    }

    // handle learn more click
    private val _categoryClick = MutableLiveData<Category>()
    val categoryClick: LiveData<Category> = _categoryClick
    /**
     * The recycler adapter calls this. Besides posting the category, it reports LEARN_MORE_DETAIL
     * to ScreenRouterService under this screen's name.
     */
    override fun onLearnMoreItemClicked(category: Category) {

        _categoryClick.postValue(category)
        ScreenRouterService.dispatchAction(screenName, ActionEvent.LEARN_MORE_DETAIL)
    }

    override val stateLd: LiveData<BaseViewModel.State>
        get() = MutableLiveData()

    /**
     * Returns an empty list instead of throwing when the JSON is malformed, and sends the syntax
     * error message to analytics as an "exception" event. Other exception types are not caught
     * here. A null parse result or null categories also yields an empty list.
     */
    fun readEducationScreens(ioTEnable: ObservableField<Boolean>) : List<Category> {

        try {
            val jsonString  = FileUtil.readFileFromAssets(educationScreens)
            data = GsonBuilder().create().fromJson(jsonString , EducationScreens::class.java)

            val fields = filterJSON(data?.categories, ioTEnable)
            return fields ?: ArrayList()
        } catch (e: JsonSyntaxException) {
            val error = e.message ?: "JsonSyntaxException"
            val errorEvent = ScreenRouterEvent(action = "DispatchAction", data = error, event = "exception")
            AnalyticsImpl.getInstance().track(errorEvent)
        }

        return ArrayList()

    }

    /**
     * Mutates each Category in place by replacing its articles with the filtered subset, so
     * filtering the same objects twice narrows lists that are already filtered. A category is
     * dropped when none of its articles survive. Returns null only when categories is null.
     * Example: a category with an untagged article and a "Support_Armor" article keeps only the
     * first when bdStatus is 0.
     */
    fun filterJSON(categories: List<Category>?, ioTEnable: ObservableField<Boolean>): List<Category>? {

        return categories?.filter { it ->
            val routerStatusModel = (NetgearUpApp.getContext() as NetgearUpApp).component.routerStatusModel
            val routerInfo = routerStatusModel.baseResponseModel
            NtgrLogger.ntgrLog(
                tagName(),
                "filterJSON: ${routerStatusModel}"
            )

            NtgrLogger.ntgrLog(
                tagName(), "filterJSON: ${routerInfo}" +
                    ""
            )

            NtgrLogger.ntgrLog(tagName(), "filterJSON: isIOTEnable ${ioTEnable.get()}")
            routerInfo?.run {
                NtgrLogger.ntgrLog(tagName(), "filterJSON: ${bdStatus}")
            }

            val filteredArticles = it.articles.filter {

                // An article survives only if every condition tag it carries is met, so an
                // untagged article passes all five checks. The && stops at the first failing
                // check.
                filterISOrbi(it) &&
                        filterIsMesh(it) &&
                        filterIsArmorEnabled(it, routerInfo) &&
                        filterCircleSupported(it, routerStatusModel) &&
                        filterIoTSupport(it, ioTEnable)

            }

            // keep the category only if at least one article passed the filters
            it.articles = ArrayList()
            it.articles.addAll(filteredArticles)

        }
    }

    fun filterIoTSupport(article: Article, ioTEnable: ObservableField<Boolean>): Boolean {
        // Each filter returns true when its tag is absent, so only tagged articles can be hidden.
        // Here a null IoT flag counts as disabled.
        return when (article.conditions.contains(Conditions.IOT_SUPPORT.value)) {
            true -> ioTEnable.get() ?: false
            else -> true
        }
    }

    fun filterCircleSupported(article: Article, router: RouterStatusModel?): Boolean {
        return when (article.conditions.contains(Conditions.SUPPORT_CIRCLE.value)) {
            true -> isCircleSupported(router)
            else -> true
        }
    }

    fun filterIsArmorEnabled(article: Article, baseResponseModel: BaseResponseModel?): Boolean {
        return when (article.conditions.contains(Conditions.SUPPORT_ARMOR.value)) {
            // Armor-tagged articles need bdStatus to be exactly 1. A null response model hides
            // them.
            true -> baseResponseModel?.bdStatus == 1
            else -> true
        }
    }

    fun filterIsMesh(article: Article): Boolean {
        return when (article.conditions.contains(Conditions.DEVICE_CLASS_MESH.value)) {
            // A null router model hides mesh-tagged articles.
            true -> getRouterModel().get()?.toString()?.startsWith(meshRouter) ?: false
            else -> true
        }
    }

    fun filterISOrbi(article: Article): Boolean {
        return when (article.conditions.contains(Conditions.DEVICE_CLASS_ORBI.value)) {
            true -> ProductTypeUtils.isOrbi()
            else -> true
        }
    }

    private val MIN_CIRCLE_SUPPORT = 1.0
    /**
     * A null model returns false. Otherwise, featureList.circle must be at least 1.0, so 1.0
     * passes and 0.5 fails.
     */
    fun isCircleSupported(routerStatusModel: RouterStatusModel?): Boolean =
        routerStatusModel?.let {
            return it.featureList.circle >= MIN_CIRCLE_SUPPORT
        } ?: false

    /**
     * These values must match the condition strings in the asset exactly, including case.
     */
    private enum class Conditions(val value: String) {
        DEVICE_CLASS_ORBI("DeviceClass_Orbi"),
        DEVICE_CLASS_MESH("DeviceClass_Mesh"),
        SUPPORT_ARMOR("Support_Armor"),
        SUPPORT_CIRCLE("Support_Circle"),
        IOT_SUPPORT("iOT_Support")
    }

}
