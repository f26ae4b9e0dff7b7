/*
 * Lets the user pick a country or region during onboarding and hands the choice to the wizard that
 * launched the screen. onCreate applies the product theme, binds the layout and builds a list
 * adapter that calls back into onCountryRegionSelected. That callback keeps exactly one
 * CountryList selected, stores its code in routerStatusModel.pendingSelectedRegionCode and enables
 * Next. Next and back then switch on the WizardController extra to call the router or Orbi wizard.
 * The activity registers itself with navController while resumed and unregisters on pause or back.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.callback_interfaces.CountryRegionSelectionCallback;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.CountryList;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.adapter.CountryRegionSelectionAdaptor;
import com.torvilor.netgearup.databinding.ActivityCountryRegionSelectionBinding;
import com.torvilor.nhora.core.TransitionTracker;

import java.util.ArrayList;

public class CountryRegionSelectionActivity extends BaseActivity implements CountryRegionSelectionCallback {

    private ActivityCountryRegionSelectionBinding activityCountryRegionSelectionBinding;

    private ArrayList<CountryList> countryListArrayList;
    private CountryRegionSelectionAdaptor countryRegionSelectionAdaptor;
    /**
     * Name of the wizard that launched this screen, read from the WizardController extra;
     * personalizeNetwork and onBackPressed switch on it and act only for RouterWizardController
     * and OrbiWizardController.
     */
    private String currentWizard;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before the layout is inflated, since views take their styling from the
        // theme active when they are created.
        setProductTheme();
        activityCountryRegionSelectionBinding = DataBindingUtil.setContentView(CountryRegionSelectionActivity.this, R.layout.activity_country_region_selection);
        // Keeps the display awake while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initViews();
        // Next starts disabled and is enabled only by onCountryRegionSelected, so the user cannot
        // continue without picking a row.
        setButtonEnable(false);
    }

    /**
     * Overrides the BaseActivity hook with an empty body, so this screen does nothing when the
     * hook is called.
     */
    @Override
    protected void showDetectionIndicatorForResume() {

    }

    private void setProductTheme() {
        NtgrLogger.ntgrLog(CountryRegionSelectionActivity.class.getSimpleName(),"setProductTheme");
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
    }

    private void initViews() {
        NtgrLogger.ntgrLog(CountryRegionSelectionActivity.class.getSimpleName(),"initViews");
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_CountrySelection", "started");

        // Precondition: the launching intent carries extras with a WizardController string; a null
        // currentWizard would make the later switch statements throw NullPointerException.
        currentWizard = getIntent().getExtras().getString("WizardController");
        // Cleared on entry so that a code left from an earlier visit is not treated as this
        // screen's pick.
        routerStatusModel.pendingSelectedRegionCode = "";
        activityCountryRegionSelectionBinding.countryRegionHeader.title.setText(getString(R.string.selecting_country_region));

        // The ArrayList copy constructor copies references only, so selection flags set here are
        // set on the same CountryList objects returned by getRegionNameList.
        countryListArrayList = new ArrayList<>(routerStatusModel.getRegionNameList());
        NtgrLogger.ntgrLog(CountryRegionSelectionActivity.class.getSimpleName(),"Country list: " + countryListArrayList);
        countryRegionSelectionAdaptor = new CountryRegionSelectionAdaptor(CountryRegionSelectionActivity.this, countryListArrayList, this);

        activityCountryRegionSelectionBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        activityCountryRegionSelectionBinding.recyclerView.setAdapter(countryRegionSelectionAdaptor);

        setUpUI();

        activityCountryRegionSelectionBinding.countryRegionHeader.backBtn.setOnClickListener(view -> {
            NtgrLogger.ntgrLog(CountryRegionSelectionActivity.class.getSimpleName(),"back clicked");
            onBackPressed();
        });

        activityCountryRegionSelectionBinding.btnNext.setOnClickListener(view -> {
            // Starts a timing span under the same key that onResume ends.
            TransitionTracker.get().begin("Screen_CountrySelection");
            NtgrLogger.ntgrLog(CountryRegionSelectionActivity.class.getSimpleName(),"next clicked");
            personalizeNetwork();
        });

    }

    private void setUpUI() {
        activityCountryRegionSelectionBinding.countryRegionHeader.rootHeaderLayout.setBackgroundColor(ProductTypeUtils.isOrbi()
                ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.netgear_black));
    }

    /**
     * Dims the button to half opacity and switches click, focus and enabled state together, so it
     * both looks and behaves inactive.
     */
    private void setButtonEnable(boolean isEnable) {
        if (isEnable) {
            activityCountryRegionSelectionBinding.btnNext.setClickable(true);
            activityCountryRegionSelectionBinding.btnNext.setFocusable(true);
            activityCountryRegionSelectionBinding.btnNext.setEnabled(true);
            activityCountryRegionSelectionBinding.btnNext.setAlpha(1.0f);
        } else {
            activityCountryRegionSelectionBinding.btnNext.setClickable(false);
            activityCountryRegionSelectionBinding.btnNext.setFocusable(false);
            activityCountryRegionSelectionBinding.btnNext.setAlpha(.5f);
            activityCountryRegionSelectionBinding.btnNext.setEnabled(false);
        }
    }

    private void clearSelection() {
        NtgrLogger.ntgrLog(CountryRegionSelectionActivity.class.getSimpleName(),"clearSelection: countryListArrayList = "+countryListArrayList);
        // The list is null only before initViews has run.
        if (countryListArrayList != null) {
            for (CountryList countryList : countryListArrayList) {
                countryList.setSelected(false);
            }
        }
    }

    private void personalizeNetwork() {
        NtgrLogger.ntgrLog(CountryRegionSelectionActivity.class.getSimpleName(),"personalizeNetwork");
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_CountrySelection", "cta_continue");
        // By the time Next can be tapped, the selected code is already stored in
        // routerStatusModel; an unrecognised wizard name is logged and nothing else happens.
        switch (currentWizard) {
            case "RouterWizardController":
                routerWizardController.apsSkuNextStep();
                break;
            case "OrbiWizardController":
                orbiWizardController.apsSkuNextStep();
                break;
            default:
                NtgrLogger.ntgrLog(CountryRegionSelectionActivity.class.getSimpleName(),"personalizeNetwork: default case called, no action available.");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on resume and unregistered on pause, so navController holds this activity
        // only while it is in the foreground.
        navController.registerCountryRegionSelectionActivity(this);
        TransitionTracker.get().end("Screen_CountrySelection");
    }

    @Override
    protected void onPause() {
        super.onPause();
        navController.unRegisterCountryRegionSelectionActivity(this);
    }

    @Override
    public void onBackPressed() {
        NtgrEventManager.sendOnBoardingScreenEvent("Screen_CountrySelection","cta_back");
        // Unregisters right away rather than waiting for onPause, finishes instead of calling
        // super.onBackPressed, and then tells the launching wizard that the user backed out of
        // country selection.
        navController.unRegisterCountryRegionSelectionActivity(this);
        finish();

        switch (currentWizard) {
            case "RouterWizardController":
                routerWizardController.countrySelectionBackPressed();
                break;
            case "OrbiWizardController":
                orbiWizardController.countrySelectionBackPressed();
                break;
            default:
                NtgrLogger.ntgrLog(CountryRegionSelectionActivity.class.getSimpleName(),"onBackPressed: default case called, no action available.");
        }
    }

    @Override
    public void onCountryRegionSelected(int position) {
        // Clears every flag first so only one row stays selected: tapping position 3 after
        // position 1 clears row 1, marks row 3, stores row 3's code and redraws the whole list.
        clearSelection();
        routerStatusModel.pendingSelectedRegionCode = countryListArrayList.get(position).getCountryCode();
        countryListArrayList.get(position).setSelected(true);
        countryRegionSelectionAdaptor.notifyDataSetChanged();
        setButtonEnable(true);
    }
}
