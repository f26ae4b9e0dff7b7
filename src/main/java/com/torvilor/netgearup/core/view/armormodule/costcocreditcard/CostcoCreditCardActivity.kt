/*
 * Runs the credit card flow screen. On creation it reads the flow type from the launching intent,
 * inflates the data-bound layout, shows the home fragment, wires the header back arrow and loads
 * remote feature-variable JSON into a model that fragments read through costcoCCData. Fragments
 * call back into it to set the header, swap fragments and open the terms or learn-more bottom
 * sheets. Missing or unparsable JSON closes the screen, and the billing failure path runs only in
 * the live flow type.
 */
package com.torvilor.netgearup.core.view.armormodule.costcocreditcard

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torvilor.netgearup.R
import com.torvilor.netgearup.core.circle.util.CircleUIHelper
import com.torvilor.netgearup.core.control.NtgrEventManager
import com.torvilor.netgearup.core.utils.ActivityUtils
import com.torvilor.netgearup.core.utils.NtgrLogger
import com.torvilor.netgearup.core.utils.TermsConditionsHelper
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper
import com.torvilor.netgearup.core.view.BaseActivity
import com.torvilor.netgearup.core.view.armormodule.costcocreditcard.fragments.CostcoHomeFragment
import com.torvilor.netgearup.databinding.ActivityCostcoCreditCardBinding
import com.optimizely.ab.config.parser.JsonParseException
import com.optimizely.ab.optimizelyjson.OptimizelyJSON

class CostcoCreditCardActivity: BaseActivity() {
    private lateinit var binding: ActivityCostcoCreditCardBinding
    /**
     * Nullable sheet behavior: showBottomSheet and closeBottomSheet do nothing with the sheet
     * while it is null.
     */
    private var behavior: BottomSheetBehavior<LinearLayout>? = null
    private lateinit var learnMoreBehavior: BottomSheetBehavior<LinearLayout>
    /**
     * Assigned only when fetchOptimizelyData gets a parsed model.
     */
    private lateinit var cccDataModel: CostcoCCDataModel
    /**
     * Decides in finishAndMoveForward whether billing failure handling runs.
     */
    var flowType = FLOW_TYPE_LIVE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.setTheme(this)
        // A missing extra falls back to FLOW_TYPE_LIVE (1); the debug screen passes
        // FLOW_TYPE_DEBUG (2).
        flowType = intent.getIntExtra(FLOW_TYPE_KEY, FLOW_TYPE_LIVE)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_costco_credit_card)
        // commit() only schedules the transaction, so the fragment attaches after onCreate
        // returns, by which time fetchOptimizelyData below has already run.
        openHomeFragment()
        setListeners()
        fetchOptimizelyData()
    }

    /**
     * Looks up the variable under COSTCO_CREDIT_CARD_EXP_KEY in the
     * "app_armor_costcocreditcard_v2" feature for this router's serial number.
     */
    private fun fetchOptimizelyData(){
        // Fetch Optimizely Data
        val cost = getCostcoCCData("app_armor_costcocreditcard_v2", COSTCO_CREDIT_CARD_EXP_KEY)
        //If the JSON data is null or empty, this finishes the screen and triggers the failure case.
        if(cost==null){
            finishAndMoveForward()
        }else{
            cccDataModel = cost
        }
    }

    private fun openHomeFragment(){
        val fragment = CostcoHomeFragment()
        addFragment(fragment, "CostcoHomeFragment")
    }

    /**
     * Replaces the container's fragment and pushes the change under the same tag, so a back-stack
     * pop restores the earlier fragment and findFragmentByTag finds this one by that tag.
     */
    fun addFragment(fragment: Fragment, tag: String) {
        val fragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_costco_credit_card, fragment, tag)
        transaction.addToBackStack(tag)
        transaction.commit()
    }

    private fun setListeners() {
        NtgrLogger.ntgrLog("CostcoCreditCardActivity", "setListeners")
        // The arrow pops only when the details fragment is showing; on the home fragment it just
        // logs. Both sheets are then closed either way.
        binding.costcoCreditCardHeader.backBtn.setOnClickListener {
            val fragment: Fragment? = supportFragmentManager.findFragmentByTag("CostcoCreditCardDetailsFragment")
            if(fragment!=null && fragment.isVisible()){
                OptimizelyHelper.trackEvent("EVENT_CostcoCreditCard_CreditCard_Back", routerStatusModel.getSerialNumber())
                NtgrEventManager.armorCostcoCreditCard("Screen_AddCreditCard", "NavigatedBack")
                supportFragmentManager.popBackStackImmediate()
            }else{
                NtgrLogger.ntgrLog("CostcoCreditCardActivity", "On Back button: Fragment is null or invisible")
            }
            closeBottomSheet()
            closeLearnMore()
        }
    }

    /**
     * Disable Android Back
     */
    override fun onBackPressed() {
        // Not calling super means the system back key does nothing; only the header arrow
        // navigates.
        NtgrLogger.ntgrLog("CostcoCreditCardActivity", "onBackPressed(): Disable android default back press ")
    }

    fun finishAndMoveForward(){
        NtgrLogger.ntgrLog("CostcoCreditCardActivity", "finishAndMoveForward called.")
        // The screen closes in both flow types; only the live flow also hands off to the billing
        // failure handling, while the debug flow just returns.
        finish()
        if(flowType == FLOW_TYPE_LIVE) {
            billingSdkHandler.handleFailureCases()
        }
    }

    fun setHeader(headerBarTitle: String, isBackButtonVisible: Boolean) {
        CircleUIHelper.updateHeaderBGColorWithText(this, binding.costcoCreditCardHeader, headerBarTitle)
        if(isBackButtonVisible){
            binding.costcoCreditCardHeader.backBtn.visibility = View.VISIBLE
        }else{
            // INVISIBLE keeps the button's layout space, unlike GONE.
            binding.costcoCreditCardHeader.backBtn.visibility = View.INVISIBLE
        }
    }

    /**
     * Returns null in three cases: no JSON, empty JSON, or a JsonParseException while mapping it
     * to CostcoCCDataModel.
     */
    private fun getCostcoCCData(key: String, variable: String): CostcoCCDataModel? {
        val json: OptimizelyJSON? = OptimizelyHelper.getFeatureVarFromJson(key, variable, routerStatusModel.serialNumber)
        var costcoCCData: CostcoCCDataModel? = null
        NtgrLogger.ntgrLog("CostcoCreditCardActivity", "CostcoCreditCardData : json = $json")
        if (json != null && !json.isEmpty) {
            try {
                // A null key asks the Optimizely JSON to map its whole root object into the model
                // class.
                costcoCCData = json.getValue(null, CostcoCCDataModel::class.java)
            } catch (e: JsonParseException) {
                NtgrLogger.ntgrLog("CostcoCreditCardActivity", "CostcoCreditCardData", e)
            }
            NtgrLogger.ntgrLog("CostcoCreditCardActivity", "CostcoCreditCardData : json = $costcoCCData")
        }
        return costcoCCData
    }

    val costcoCCData: CostcoCCDataModel
        get() = cccDataModel

    fun showLearnMore() {
        NtgrLogger.ntgrLog("CostcoCreditCardActivity", "showLearnMore ")
        learnMoreBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Any drag forces the sheet back to expanded, so the user cannot drag it shut;
        // closeLearnMore is what collapses it.
        learnMoreBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    learnMoreBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    private fun closeLearnMore() {
        NtgrLogger.ntgrLog("CostcoCreditCardActivity", "closeLearnMore")
        if (learnMoreBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            learnMoreBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    fun showBottomSheet(title: String, url: String, termsConditionSelectionState: TermsConditionsHelper.TermsConditionSelectionState) {
        NtgrLogger.ntgrLog("CostcoCreditCardActivity", "showBottomSheet : title = $title url = $url")
        // An empty title leaves the previously shown title in place.
        if(!TextUtils.isEmpty(title)){
            binding.inclBottomSheet.tvTermsConditionsTitle.text = title
        }
        termsConditionsHelper.loadCostcoWebViewAndSettings(this, binding.inclBottomSheet.wvTermsConditionsBody, routerStatusModel.internetAvailable, url, termsConditionSelectionState, "")

        // With a null behavior the web view still loads, but no sheet is expanded.
        behavior?. let {
            it.state = BottomSheetBehavior.STATE_EXPANDED
            it.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        it.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
    }

    private fun closeBottomSheet() {
        NtgrLogger.ntgrLog("CostcoCreditCardActivity", "closeBottomSheet.")
        if (behavior != null) {
            if (behavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                behavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            // Loading a blank page drops the terms page that was shown, so the next open starts
            // from empty content.
            binding.inclBottomSheet.wvTermsConditionsBody.loadUrl("about:blank")
        }
    }
    companion object{
        const val COSTCO_CREDIT_CARD_EXP_KEY = "Armor_CostcoCreditCard"
        const val FLOW_TYPE_KEY = "flowtype"
        const val FLOW_TYPE_LIVE = 1
        const val FLOW_TYPE_DEBUG = 2
    }
}
