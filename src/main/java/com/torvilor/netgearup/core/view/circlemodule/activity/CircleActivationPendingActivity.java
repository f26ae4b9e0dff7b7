/*
 * Shows the pending-activation screen for smart parental controls, with its text chosen by the
 * kind of purchased contract. onCreate fixes the order: the contract is read first, so the plan
 * type and dates are known before initViews picks trial or paid text and before SPCActExp's field
 * initializers format those dates. Paid contracts take their text from SPCActExp, whose defaults
 * can be overridden by remote feature variables when the feature flag is on. Only paid contracts
 * send button events to OptimizelyHelper. The activity registers itself with navController in
 * onResume and unregisters in onDestroy.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.commonaccount.Model.CustomerGetContracts.CustomerGetContractMFAResponse;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.UtilityMethods;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.databinding.ActivityCircleActivationPendingBinding;

public class CircleActivationPendingActivity extends BaseActivity {

    private static final String TAG = "CircleActivationPendingActivity";
    /**
     * Binding for the layout, set in onCreate and used by every view method after it.
     */
    private ActivityCircleActivationPendingBinding activationPendingBinding;
    @Nullable
    protected String purchaseDate = "", expiryDate = "";
    private SPCActExp spcActExp;
    /**
     * Stays false when the contract or its plan type is missing, so those cases get the paid text.
     */
    private boolean isTrialPurchasedContract = false;
    /**
     * Must be set before SPCActExp is built, because its constructor reads this flag to decide
     * whether to apply remote overrides.
     */
    protected boolean isSpcActPendingPaidPlanFeatureEnabled = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The theme is applied after super.onCreate but before setContentView, so the inflated
        // layout picks up the Orbi or Nighthawk style.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        activationPendingBinding = DataBindingUtil.setContentView(this, R.layout.activity_circle_activation_pending);
        // Must run before initViews, since it sets isTrialPurchasedContract and the dates that the
        // screen text uses.
        getPurchasedContractData();
        initViews();
        setClickListener();
    }

    /**
     * Reads the purchase date, expiry date and plan type of the purchased circle contract.
     */
    private void getPurchasedContractData() {
        final CustomerGetContractMFAResponse.DataBean.ContractsBean contractsBean = routerStatusModel.getCircleCustomerContract();
        if (contractsBean != null) {
            NtgrLogger.ntgrLog(TAG, "CircleCustomerContracts, purchase date: " + contractsBean.getPurchaseDate());
            NtgrLogger.ntgrLog(TAG, "CircleCustomerContracts, expiry date: " + contractsBean.getExpriyDate());
            purchaseDate = DateUtils.getDateFormattedToDefaultLocale(contractsBean.getPurchaseDate(), getString(R.string.date_format_yyyy_mm_dd));
            expiryDate = DateUtils.getDateFormattedToDefaultLocale(contractsBean.getExpriyDate(), getString(R.string.date_format_yyyy_mm_dd));
            // The formatter may return null, so both dates fall back to an empty string and no
            // "null" text ends up in the descriptions.
            purchaseDate = purchaseDate != null ? purchaseDate : "";
            expiryDate = expiryDate != null ? expiryDate : "";
            if (contractsBean.getPlanType() != null) {
                NtgrLogger.ntgrLog(TAG, "CircleCustomerContracts, planType: " + contractsBean.getPlanType());
                // Any plan type other than "Paid", in any letter case, counts as a trial; for
                // example "paid" is paid, while "Trial" or "Basic" is a trial.
                isTrialPurchasedContract = !contractsBean.getPlanType().equalsIgnoreCase("Paid"); // Trial = Non Paid
            }
        } else {
            NtgrLogger.ntgrLog(TAG, "CircleCustomerContracts is null");
        }
    }

    protected void initViews() {
        NtgrLogger.ntgrLog(TAG, "initViews");
        if (!isTrialPurchasedContract) { // Paid contract
            // The flag is read only for paid contracts, and before SPCActExp is built so that the
            // constructor sees its value.
            isSpcActPendingPaidPlanFeatureEnabled = OptimizelyHelper.isSpcActPendingPaidPlanFeatureEnabled();
            spcActExp = new SPCActExp("app_spcactivationpending");
        }
        setSPCActivationContent();
    }

    private void setSPCActivationContent() {
        NtgrLogger.ntgrLog(TAG, "setSPCActivationContent");
        activationPendingBinding.rootHeaderLayout.backBtn.setText(R.string.cross_icon);
        activationPendingBinding.rootHeaderLayout.backBtn.setTextColor(getResources().getColor(R.color.gray5));
        activationPendingBinding.rootHeaderLayout.title.setTextColor(getResources().getColor(R.color.gray5));
        // The logo glyph uses the primary color on Orbi and the dark color otherwise.
        int spcLogoColor = ProductTypeUtils.isOrbi() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.colorDark);
        activationPendingBinding.tvLogo.setTextColor(spcLogoColor);
        if (isTrialPurchasedContract) {
            setView(activationPendingBinding.rootHeaderLayout.title, getString(R.string.act_pending_screen_trial_header_bar_title));
            setView(activationPendingBinding.primaryBtn, getString(R.string.act_pending_screen_trial_primary_cta));
            setView(activationPendingBinding.tvLogo, getString(R.string.spc_icon));
            setView(activationPendingBinding.tvPageTitle, getString(R.string.smart_parental_controls));
            setView(activationPendingBinding.tvIntro, getString(R.string.act_pending_screen_trial_page_header1));
            setView(activationPendingBinding.tvIntoDesc, getString(R.string.act_pending_screen_trial_body));
            setView(activationPendingBinding.tvDescription1, getString(R.string.act_pending_screen_trial_desc1, purchaseDate));
        } else {
            // getSpcActExp is used rather than the field, so the texts exist even if initViews did
            // not create the object.
            setView(activationPendingBinding.rootHeaderLayout.title, getSpcActExp().headerBarTitle);
            setView(activationPendingBinding.primaryBtn, getSpcActExp().primaryCTA);
            setView(activationPendingBinding.tvLogo, getSpcActExp().icon);
            setView(activationPendingBinding.tvPageTitle, getSpcActExp().header);
            setView(activationPendingBinding.tvIntro, getSpcActExp().header1);
            setView(activationPendingBinding.tvIntoDesc, getSpcActExp().body);
            // A remote description may hold an "@Date" placeholder that is replaced with the
            // formatted purchase date; for example "Bought on @Date" with an empty purchase date
            // becomes "Bought on ". Text without the placeholder is shown as it is.
            if (getSpcActExp().description1.contains("@Date") && (purchaseDate != null))
                setView(activationPendingBinding.tvDescription1, getSpcActExp().description1.replace("@Date", purchaseDate));
            else
                setView(activationPendingBinding.tvDescription1, getSpcActExp().description1);
            // Same substitution as above, but description2 takes the expiry date.
            if (getSpcActExp().description2.contains("@Date") && (expiryDate != null))
                setView(activationPendingBinding.tvDescription2, getSpcActExp().description2.replace("@Date", expiryDate));
            else
                setView(activationPendingBinding.tvDescription2, getSpcActExp().description2);
        }
    }

    private void setClickListener() {
        NtgrLogger.ntgrLog(TAG, "setClickListener");
        // The primary button logs the activate event, then hands activation to the shared circle
        // helper flow.
        activationPendingBinding.primaryBtn.setOnClickListener(v -> {
            trackScreenEvent("CTA_SpcActivation_Activate");
            circleHelper.handleActivationForCommonFlow();
        });
        activationPendingBinding.rootHeaderLayout.backBtn.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // The close event is logged and any open progress dialog is dismissed before the screen
        // finishes.
        trackScreenEvent("CTA_SpcActivation_Close");
        navController.cancelProgressDialog();
        super.onBackPressed();
    }

    /**
     * Track Events
     *
     * @param message - Event Passing as String
     */
    private void trackScreenEvent(String message) {
        // Trial contracts send no events, so experiment tracking only counts paid-plan screens.
        if (!isTrialPurchasedContract)
            OptimizelyHelper.trackEvent(message);
    }

    /**
     * Creates the texts lazily if initViews skipped them, with the same flag key used there.
     */
    private SPCActExp getSpcActExp() {
        if (spcActExp == null)
            spcActExp = new SPCActExp("app_spcactivationpending");
        return spcActExp;
    }

    @Override
    protected void onResume() {

        super.onResume();
        navController.registerCircleActPendingActivity(this);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        navController.unRegisterCircleActPendingActivity();
    }

    /**
     * Holds the paid-plan screen texts. Each field starts as a local string resource, and the two
     * descriptions are formatted with purchaseDate and expiryDate when the object is built. With
     * the feature flag on, the constructor replaces each field with the value that updateValue
     * returns for its remote variable and the current default.
     */
    private class SPCActExp extends OptimizelyExp {
        protected String headerBarTitle = getString(R.string.act_pending_screen_paid_header_bar_title);
        protected String header = getString(R.string.smart_parental_controls);
        protected String header1 = getString(R.string.act_pending_screen_paid_page_header1);
        protected String body = getString(R.string.act_pending_screen_paid_body);
        protected String description1 = getString(R.string.act_pending_screen_paid_desc1, purchaseDate);
        protected String description2 = getString(R.string.act_pending_screen_paid_desc2, expiryDate);
        protected String primaryCTA = getString(R.string.act_pending_screen_paid_primary_cta);
        protected String icon = getString(R.string.spc_icon);

        public SPCActExp(String flagKey) {
            super(flagKey);
            NtgrLogger.ntgrLog(CircleActivationPendingActivity.TAG, "for " + flagKey + " optimizely feature enabled is: " + isSpcActPendingPaidPlanFeatureEnabled);
            if (isSpcActPendingPaidPlanFeatureEnabled) {
                // The icon value goes through UtilityMethods.getUniCode, and the default is kept
                // when that conversion returns null.
                icon = (UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon"), icon))) != null ? UtilityMethods.getUniCode(updateValue(getFeatureVariableString("Icon"), icon)) : icon;
                header = updateValue(getFeatureVariableString("Header"), header);
                header1 = updateValue(getFeatureVariableString("Header1"), header1);
                body = updateValue(getFeatureVariableString("Body"), body);
                description1 = updateValue(getFeatureVariableString("Description1"), description1);
                description2 = updateValue(getFeatureVariableString("Description2"), description2);
                primaryCTA = updateValue(getFeatureVariableString("PrimaryCTA"), primaryCTA);
                headerBarTitle = updateValue(getFeatureVariableString("HeaderBarTitle"), headerBarTitle);
            }
        }
    }
}
