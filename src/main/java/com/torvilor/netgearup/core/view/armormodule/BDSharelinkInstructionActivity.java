/*
 * Shows a screen of steps for sharing an app link and lets the user share that link. onCreate
 * reads the "mac" and "link" extras from the intent, falling back to ArmorUtils.getBdAppUrl() for
 * the link, then inflates the layout and runs initView. initView builds default steps from a
 * string array before setData first reads the lazily created experiment, so the experiment's
 * default instructions refer to that step list. The header, button text, CTA action and
 * instructions come from the experiment, which takes remote Optimizely values only when its
 * feature is enabled and the link differs from the default app URL.
 */
package com.torvilor.netgearup.core.view.armormodule;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.adapter.BDInstructionScreenAdapter;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.vo.armordevicelist.BDShareLinkInstruction;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.CDManagmentHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyExp;
import com.torvilor.netgearup.core.utils.optimizely.OptimizelyHelper;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.databinding.ActivityShareLinkInstructionsBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BDSharelinkInstructionActivity extends BaseActivity {
    public static final String MAC_ADDRESS_KEY = "mac";
    public static final String BDAPP_LINK_KEY = "link";
    private ActivityShareLinkInstructionsBinding activityShareLinkInstructionsBinding;
    /**
     * Replaced wholesale in setStepstoShow; the experiment captures the list reference when it is
     * built, so it must be built after that replacement or it would hold the empty initial list.
     */
    @NonNull protected List<BDShareLinkInstruction> steps = new ArrayList<>();
    private ArrayList<String> instructionList = null;
    /**
     * Starts empty rather than null so the equalsIgnoreCase call in shareLink always has a
     * receiver.
     */
    private String currentMacAddress = "";
    @NonNull
    protected String linkToShare = "";
    private ShareLinkInstructionExp shareLinkInstructionExp;
    protected boolean isBdsharelinkInstructionsEnabled;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen before setContentView so the inflated layout picks it up.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        if (getIntent() != null && getIntent().getStringExtra(MAC_ADDRESS_KEY) != null) {
            currentMacAddress = getIntent().getStringExtra(MAC_ADDRESS_KEY);
        }
        if (getIntent() != null && getIntent().getStringExtra(BDAPP_LINK_KEY) != null) {
            linkToShare = getIntent().getStringExtra(BDAPP_LINK_KEY);
        } else {
            // Without a link extra the link equals the default app URL, which keeps the experiment
            // from applying remote values.
            linkToShare = ArmorUtils.getBdAppUrl();
        }
        activityShareLinkInstructionsBinding = DataBindingUtil.setContentView(this, R.layout.activity_share_link_instructions);
        initView();
    }

    /**
     * initView inits the default views
     */
    private void initView(){
        // Order matters: the strings must load before setStepstoShow, and steps must exist before
        // setData creates the experiment that copies them.
        instructionList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.share_bd_app_link_instructions)));
        setStepstoShow();
        setData();
        setListeners();
    }

    /**
     * setData This will set the whole data with default and optimizely data
     */
    private void setData() {
        CircleUIHelper.updateHeaderBGColorWithText(this,activityShareLinkInstructionsBinding.securityHeader,getShareLinkInstructionExp().header);
        List<BDShareLinkInstruction> instructions = getShareLinkInstructionExp().instructions;
        activityShareLinkInstructionsBinding.btnShareLink.setText(getShareLinkInstructionExp().btnCTA);
        // When instructions is null, no adapter or layout manager is attached and the list stays
        // empty.
        if(instructions!=null) {
            BDInstructionScreenAdapter adapter = new BDInstructionScreenAdapter(instructions);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            activityShareLinkInstructionsBinding.rvInstructionList.setLayoutManager(linearLayoutManager);
            activityShareLinkInstructionsBinding.rvInstructionList.setAdapter(adapter);
        }
    }

    /**
     * setStepstoShow set the default steps's data to be shown
     */
    private void setStepstoShow() {
        NtgrLogger.ntgrLog("BDSharelinkInstructionActivity","setStepstoShow instruction list size : " + instructionList.size());
        steps = new ArrayList<BDShareLinkInstruction>();
        for (int i = 0; i < instructionList.size(); i++) {
            // Each string becomes one step with an empty second argument, so a three-entry array
            // gives three steps.
            BDShareLinkInstruction step = new BDShareLinkInstruction(instructionList.get(i), "");
            steps.add(step);
        }
    }

    /**
     * setListeners set all the listeners to footer and header ui
     */
    private void setListeners() {
        activityShareLinkInstructionsBinding.securityHeader.backBtn.setOnClickListener(v -> onBackPressed());
        activityShareLinkInstructionsBinding.btnShareLink.setOnClickListener(v -> shareLink());
    }

    /**
     * shareLink This will open share dialog
     */
    private void shareLink(){
        OptimizelyHelper.trackEvent("CTA_BDApp_Instructions_ShareNow");
        // Compares the passed-in mac with this device's mac, looked up among the router's attached
        // devices, ignoring case, so "AA:BB" matches "aa:bb".
        boolean isCurrentUserAsAdmin = currentMacAddress.equalsIgnoreCase(CDManagmentHelper.getCurrentDeviceMacAddress(this,routerStatusModel.getAttachedDevices()));
        NtgrLogger.ntgrLog("BDSharelinkInstructionActivity","cta Action is: " + getShareLinkInstructionExp().ctaAction
        +", isAdminMac: " + isCurrentUserAsAdmin);
        // The manual action shares the default app URL even when a different link was passed in;
        // the magic action shares linkToShare; any other action value only logs. The default
        // ctaAction is the manual one, so without remote values the default URL is shared.
        if(getString(R.string.action_share_manual_link).equals(getShareLinkInstructionExp().ctaAction)){
            navController.shareInformation(this, ArmorUtils.getBdAppUrl(),isCurrentUserAsAdmin);
        } else if(getString(R.string.action_share_magic_link).equals(getShareLinkInstructionExp().ctaAction)){
            navController.shareInformation(this, linkToShare,isCurrentUserAsAdmin);
        } else {
            NtgrLogger.ntgrLog("BDSharelinkInstructionActivity"," No action required");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is tracked after the superclass handles the back press.
        OptimizelyHelper.trackEvent("EVENT_BDApp_Instructions_NavigateBack");
    }

    /**
     * Built once on first use; the first call comes from setData, after steps has been filled.
     */
    private ShareLinkInstructionExp getShareLinkInstructionExp() {
        if (shareLinkInstructionExp == null) {
            shareLinkInstructionExp = new ShareLinkInstructionExp("app_install_bdapp_instructions");
        }
        return shareLinkInstructionExp;
    }

    private class ShareLinkInstructionExp extends OptimizelyExp {

        /**
         * Field initializers run after super(expKey) returns and before the constructor body, so
         * these defaults are in place before any remote override.
         */
        protected String header = BDSharelinkInstructionActivity.this.getString(R.string.bd_instructions_header);
        protected String btnCTA = BDSharelinkInstructionActivity.this.getString(R.string.share_now);
        protected String ctaAction = BDSharelinkInstructionActivity.this.getString(R.string.action_share_manual_link);

        @Nullable
        protected List<BDShareLinkInstruction> instructions= steps;

        public ShareLinkInstructionExp(@NonNull String expKey) {
            super(expKey);
            // Also writes the outer activity's flag as a side effect of building the experiment.
            isBdsharelinkInstructionsEnabled = OptimizelyHelper.isBdsharelinkInstructionsEnabled();

            NtgrLogger.ntgrLog("BDSharelinkInstructionActivity","for " + expKey + " optimizely feature enabled is: " + isBdsharelinkInstructionsEnabled);
            // Remote values apply only when a link other than the default app URL was passed in
            if (isBdsharelinkInstructionsEnabled && !ArmorUtils.getBdAppUrl().equals(linkToShare)) {
                header = updateValue(getFeatureVariableString("Header"), header);
                btnCTA = updateValue(getFeatureVariableString("PrimaryCTA"), btnCTA);
                ctaAction = updateValue(getFeatureVariableString("ActionCTA"), ctaAction);
                String bodyJson = getFeatureVariableJSON("Body");
                // When no Body JSON is returned, the instructions fall back to the default steps.
                if(bodyJson!=null) {
                    instructions=updateValue(bodyJson, steps);
                } else {
                    instructions = steps;
                }
            }

        }
    }
}
