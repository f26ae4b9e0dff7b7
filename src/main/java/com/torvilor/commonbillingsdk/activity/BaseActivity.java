/*
 * Base activity for the billing screens. Before anything is created it pins the font scale, so
 * layouts ignore the system font-size setting. In onCreate it picks a billing theme from the host
 * app name, falling back to the stored theme. It applies and persists that theme, registers the
 * activity with BillingUtils and tints the status bar from the theme's colorPrimaryDark. The
 * shared manager fields are set in onCreate, so subclasses may use them only after calling
 * super.onCreate. openFragment and setActionBarTitle are helpers for subclasses, and onDestroy
 * undoes the registration.
 */
package com.torvilor.commonbillingsdk.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torvilor.commonbillingsdk.NetgearBillingManager;
import com.torvilor.commonbillingsdk.R;
import com.torvilor.commonbillingsdk.billingcommonutils.BillingUtils;
import com.torvilor.commonbillingsdk.storage.BillingPreferenceManager;

/**
 * @Description This class is used to compare the current theme and set updated theme.
 */
public class BaseActivity extends AppCompatActivity {

    protected NetgearBillingManager netgearBillingManager;

    protected BillingPreferenceManager preferenceManager;

    @Override
    protected void attachBaseContext(Context newBase) {

        // A copy is changed rather than the live configuration, and fontScale 1.0 means text keeps
        // the layout's sizes whatever the user's font setting.
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subclasses read these fields after super.onCreate, as BillingErrorActivity.initViews
        // does.
        netgearBillingManager = NetgearBillingManager.getInstance();
        preferenceManager = BillingPreferenceManager.getInstance(this);

        // Get selected theme
        int themeId;
        // The match ignores case, so an app name of "orbi" selects the Orbi theme. A name matching
        // none of the four APP_NAME values falls back to the stored theme.
        if (netgearBillingManager.getAppNameContext().equalsIgnoreCase(String.valueOf(APP_NAME.Nighthawk))) {
            themeId = R.style.BillingThemeNighthawk;
        } else if (netgearBillingManager.getAppNameContext().equalsIgnoreCase(String.valueOf(APP_NAME.Orbi))) {
            themeId = R.style.BillingThemeOrbi;
        } else if (netgearBillingManager.getAppNameContext().equalsIgnoreCase(String.valueOf(APP_NAME.Insight))) {
            themeId = R.style.BillingThemeInsight;
        } else if (netgearBillingManager.getAppNameContext().equalsIgnoreCase(String.valueOf(APP_NAME.Meural))) {
            themeId = R.style.BillingThemeMeural;
        } else {
            // 111 is the stored value for the support SDK theme
            if (preferenceManager.getCurrentTheme().equals(111)) {
                themeId = R.style.BillingThemeOrbi;
            } else {
                // The stored value is used directly as a style resource id. It is the id saved by
                // setCurrentTheme below, so later billing screens reuse the last applied theme.
                themeId = preferenceManager.getCurrentTheme();
            }

        }

        // This runs before subclasses call setContentView, so their views inflate with this theme.
        setTheme(themeId);
        preferenceManager.setCurrentTheme(themeId);

        BillingUtils.addActivityIntoStack(this);
        setupStatusBarStyle(themeId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetgearBillingManager.getInstance().setBillingSDKOpenViaSupportSDK(false);
        BillingUtils.removeBillingSDKActivity(this);
    }

    private void setupStatusBarStyle(int themeId) {
        // This reads the colorPrimaryDark resource id from the chosen style. It yields 0 when the
        // style does not define that attribute.
        TypedArray typedArray = obtainStyledAttributes(themeId, new int[]{R.attr.colorPrimaryDark});
        int nameResourceId = typedArray.getResourceId(0, 0);
        // The id has already been extracted, so the array can be recycled before the color lookup.
        typedArray.recycle();
        int intColorCode = ContextCompat.getColor(getApplicationContext(), nameResourceId);
        getWindow().setStatusBarColor(intColorCode);
    }

    /**
     * Replace the fragment container content with the given fragment.
     *
     * @param fragment       fragment to show
     * @param addToBackStack whether to add the transaction to the back stack
     */
    public void openFragment(Fragment fragment, Boolean addToBackStack) {
        // A finishing activity gets no new fragment transaction.
        if (isFinishing()) {
            return;
        }
        try {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (fragment != null) {
                // replace removes whatever fragment_container held. A null fragment leaves the
                // transaction uncommitted, so nothing changes.
                fragmentTransaction.replace(R.id.fragment_container, fragment, fragment.getClass().getSimpleName());
                if (addToBackStack) {
                    fragmentTransaction.addToBackStack(null);
                }
                // The commit is allowed after state has been saved, at the cost of the change
                // possibly being lost if the activity is restored.
                fragmentTransaction.commitAllowingStateLoss();
                // The action bar is shown again in case an earlier screen hid it.
                if (getSupportActionBar() != null && !getSupportActionBar().isShowing()) {
                    getSupportActionBar().show();
                }
            }
        } catch (Exception ex) {
            // Failures are printed and swallowed, so the caller gets no error.
            ex.printStackTrace();
        }
    }

    /**
     * Set the title on actionbar.
     *
     * @param title title to show
     */
    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // This call replaces all display options with only DISPLAY_SHOW_CUSTOM, hiding the
            // default title. Home-as-up is turned back on further down.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.bil_actionbar_layout);
            // change the title below
            TextView text = actionBar.getCustomView().findViewById(R.id.bil_actionbar_title);
            text.setText(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.show();
        }
    }

    /**
     * Constant names are compared as strings with the host app name in onCreate, so renaming one
     * changes theme selection.
     */
    private enum APP_NAME {
        Insight,
        Nighthawk,
        Orbi,
        Meural
    }
}
