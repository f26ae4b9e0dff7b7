/*
 * Loads learn-more categories from a bundled JSON asset and keeps only the articles whose
 * condition tags the current router satisfies. It also turns close and item clicks into LiveData
 * events. readEducationScreens parses the asset and hands the categories to filterJSON, which runs
 * five filter functions on every article. Each filter passes an article that lacks its tag and
 * otherwise checks one router capability. Click handlers use postValue, so observers receive the
 * latest value on the main thread.
 */
package com.torvilor.nhora.onboarding.cob.configurestatus.learnmore

import androidx.annotation.Keep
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
) :
    BaseToolbarNavViewModel<BaseViewModel.State>(savedStateHandle), LearnMoreRecyclerAdapter.OnClickListener {

    companion object {
        /**
         * Asset file name and the routerModel prefix required by DeviceClass_Mesh articles.
         */
        private const val educationScreens = "education_screens.json"
        private const val meshRouter = "MR"
    }

    // Data read from the JSON file in the assets folder
    private var data: EducationScreens? = null

    private val _closeClick = MutableLiveData<Boolean>()
    val closeClick: LiveData<Boolean> = _closeClick

    private val _categoryClick = MutableLiveData<Category>()
    val categoryClick: LiveData<Category> = _categoryClick

    /**
     * Lowest featureList.circle value that counts as circle support.
     */
    private val MIN_CIRCLE_SUPPORT: Double = 1.0

    init {
        initializeRouterStatusModel()
    }

    fun onCloseClick() {
        _closeClick.postValue(true)
    }

    override fun onLearnMoreItemClicked(category: Category) {
        // Posting the category lets the fragment copy it into the shared view model; the detail
        // action is then dispatched for this screen.
        _categoryClick.postValue(category)
        ScreenRouterService.dispatchAction(screenName, ActionEvent.LEARN_MORE_DETAIL)
    }

    override val stateLd: LiveData<BaseViewModel.State> get() {
        return MutableLiveData()
    }

    fun readEducationScreens(ioTEnable: ObservableField<Boolean>): List<Category> {

        return try {
            // The parsed result is also kept in data; a null categories field makes filterJSON
            // return null, which becomes an empty list.
            data =
                GsonBuilder().create().fromJson(
                    FileUtil.readFileFromAssets(
                        educationScreens
                    ), EducationScreens::class.java
                )
            filterJSON(data?.categories, ioTEnable) ?: ArrayList()
        } catch (e: JsonSyntaxException) {
            // Malformed JSON is reported to analytics with the exception message, or a fixed label
            // when there is none, and the screen then shows no categories.
            AnalyticsImpl.getInstance().track(
                ScreenRouterEvent(
                    "DispatchAction", e.message ?: "JsonSyntaxException", "exception"
                )
            )
            ArrayList()
        }
    }


    fun filterJSON(categories: List<Category>?, ioTEnable: ObservableField<Boolean>): List<Category>? {
        // Filter article
        val learnMoreList = mutableListOf<Category>()
        categories?.forEach { category ->
            val routerStatusModel = (NetgearUpApp.getContext() as NetgearUpApp).component.routerStatusModel
            val baseResponse = routerStatusModel.baseResponseModel

            NtgrLogger.ntgrLog(tagName(), "filterJSON: ${routerStatusModel}")
            NtgrLogger.ntgrLog(tagName(), "filterJSON: ${baseResponse}")
            NtgrLogger.ntgrLog(tagName(), "filterJSON: isIOTEnable ${ioTEnable.get()}")
            baseResponse?.let { NtgrLogger.ntgrLog(tagName(), "filterJSON: ${baseResponse.bdStatus}") }

            // An article survives only if all five checks pass. For example, a category with three
            // articles, one tagged Support_Armor while bdStatus is 0, keeps two and is added. If
            // all three carry Support_Circle and featureList.circle is 0.5, none remain and the
            // category is left out.
            category.articles.filter { article ->
                filterISOrbi(article) && filterIsMesh(article) && filterIsArmorEnabled(
                    article,
                    baseResponse
                ) && filterCircleSupported(article, routerStatusModel)
                        && filterIoTSupport(article, ioTEnable)
            }.run {
                // Replaces the articles on the input category itself, so the caller's objects
                // change; run returns Unit, so also checks the newly assigned list.
                category.articles = ArrayList(this)
            }.also { if (category.articles.isNotEmpty()) learnMoreList.add(category) }
        }

        // Null only when categories is null; otherwise a copy of the collected categories, which
        // may be empty.
        return if (categories != null) ArrayList(learnMoreList).toList() else null
    }


    fun filterIoTSupport(article: Article, ioTEnable: ObservableField<Boolean>): Boolean {

        // A null flag counts as disabled.
        return !article.conditions.contains(Conditions.IOT_SUPPORT.value) || ioTEnable.get() == true
    }

    fun filterCircleSupported(article: Article, routerStatusModel: RouterStatusModel?): Boolean {
        return !article.conditions.contains(Conditions.SUPPORT_CIRCLE.value) || isCircleSupported(
            routerStatusModel
        )
    }

    fun filterIsArmorEnabled(article: Article, baseResponse: BaseResponseModel?): Boolean {
        // Armor articles need a response whose bdStatus is exactly 1; a missing response hides
        // them.
        return !article.conditions.contains(Conditions.SUPPORT_ARMOR.value) || (baseResponse != null && baseResponse.bdStatus == 1)
    }

    fun filterIsMesh(article: Article): Boolean {
        // Mesh articles need a non-null routerModel whose text starts with meshRouter.
        return !article.conditions.contains(Conditions.DEVICE_CLASS_MESH.value) || routerModel.get() != null && routerModel.get().toString()
            .startsWith(meshRouter)
    }

    fun filterISOrbi(article: Article): Boolean {
        return !article.conditions.contains(Conditions.DEVICE_CLASS_ORBI.value) || ProductTypeUtils.isOrbi()
    }

    fun isCircleSupported(routerStatusModel: RouterStatusModel?): Boolean {
        // With no status model, circle articles are hidden.
        if (routerStatusModel == null) {
            return false
        }
        // For example, 1.0 or 2.0 passes and 0.9 fails.
        return routerStatusModel.featureList.circle >= MIN_CIRCLE_SUPPORT
    }

    /**
     * Kept from shrinking; each value is the exact tag string matched against article.conditions.
     */
    @Keep
    private enum class Conditions(val value: String) {
        DEVICE_CLASS_ORBI("DeviceClass_Orbi"),
        DEVICE_CLASS_MESH("DeviceClass_Mesh"),
        SUPPORT_ARMOR("Support_Armor"),
        SUPPORT_CIRCLE("Support_Circle"),
        IOT_SUPPORT("iOT_Support")
    }
}
