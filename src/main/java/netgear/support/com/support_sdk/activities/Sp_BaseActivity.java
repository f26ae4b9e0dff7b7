/*
 * Picks and applies a theme and a matching status-bar color, copies four connection strings from
 * the launching intent, and registers the activity with Sp_ActivityStackManager. Subclasses such
 * as SP_YoutubeTermActivity call super.onCreate before setContentView, so their layouts inflate
 * with the chosen theme. attachFragment and replaceFragment swap fragments in the R.id.container
 * view. onDestroy unregisters the activity depending on whether it is finishing and whether a
 * configuration change was seen.
 */
package netgear.support.com.support_sdk.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.utils.Sp_ActivityStackManager;
import netgear.support.com.support_sdk.utils.Sp_Utility;

public class Sp_BaseActivity extends AppCompatActivity {
    private Context context;
    /**
     * Becomes true in onConfigurationChanged, which the platform calls only for changes the
     * activity is declared to handle itself.
     */
    private boolean isConfigurationChanged;
    private String ocApiKey, ocToken, xCloudId, baseUrl;
    /**
     * Both support flags start as true until a setter changes them.
     */
    private boolean isPhoneSupportAvailable = true;
    private boolean isChatSupportAvailable = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        int appTheme = R.style.Sp_SupportSDKThemeUp;

        // An explicit theme from the SDK instance wins. Otherwise the app name is compared
        // ignoring case, so a lowercase spelling of one of the three names still matches. Any
        // other name, a null name or no SDK instance keeps the default theme.
        if (Sp_SupportSDKInit.getInstance() != null) {
            if (Sp_SupportSDKInit.getInstance().getSdkThemeToBeUsed() != null) {
                appTheme = Sp_SupportSDKInit.getInstance().getSdkThemeToBeUsed();
            } else {
                String appName = Sp_SupportSDKInit.getInstance().getIntegratingAppName();
                if (appName != null) {
                    if (appName.equalsIgnoreCase("Orbi"))
                        appTheme = R.style.Sp_SupportSDKThemeOrbi;
                    else if (appName.equalsIgnoreCase("Insight"))
                        appTheme = R.style.Sp_SupportSDKThemeInsight;
                    else if (appName.equalsIgnoreCase("Meural"))
                        appTheme = R.style.Sp_SupportSDKThemeMeural;
                }
            }
        }

        // setTheme runs after super.onCreate but before any subclass setContentView, and the
        // status-bar color is then read from that same theme.
        setTheme(appTheme);
        setupStatusBarStyle(appTheme);

        getIntentData();
        Sp_ActivityStackManager.getInstance().addIntoStack(this);
    }

    private void getIntentData() {
        // An extra missing from the intent leaves its field null.
        ocApiKey = getIntent().getStringExtra("ocApiKey");
        ocToken = getIntent().getStringExtra("ocToken");
        xCloudId = getIntent().getStringExtra("xCloudId");
        baseUrl = getIntent().getStringExtra("baseUrl");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void attachFragment(Fragment fragment, String tag, Boolean isBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        findViewById(R.id.container).setVisibility(View.VISIBLE);
        ft.replace(R.id.container, fragment, tag);

        // isBackStack is a Boolean, so passing null throws a NullPointerException when it is
        // unboxed.
        if (isBackStack)
            ft.addToBackStack(tag);

        // commitAllowingStateLoss does not throw after onSaveInstanceState, but a transaction
        // committed then can be lost if the activity is later restored.
        ft.commitAllowingStateLoss();
    }

    public void replaceFragment(Fragment fragment, Boolean isInitialFrag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A null fragment is ignored. For an initial fragment, the back-stack entry is named after
        // its class.
        if (fragment != null) {
            if (isInitialFrag) {
                transaction.replace(R.id.container, fragment).addToBackStack(fragment.getClass().getName()).commitAllowingStateLoss();
            } else {
                fragmentManager.getFragments().remove(fragment);
                transaction.replace(R.id.container, fragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // isFinishing is false here when the system destroys the activity in order to recreate it,
        // so only in that case is the shared progress dialog hidden.
        if (!isFinishing())
            Sp_Utility.hideProgressDialog();

        // A finishing instance is always removed. Otherwise, once any configuration change has
        // been seen, this instance stays in the stack, because the flag is never cleared.
        if (isFinishing() || !isConfigurationChanged)
            Sp_ActivityStackManager.getInstance().removeActivity(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isConfigurationChanged = true;
    }

    public String getOcApiKey() {
        return ocApiKey;
    }

    public void setOcApiKey(String ocApiKey) {
        this.ocApiKey = ocApiKey;
    }

    public String getOcToken() {
        return ocToken;
    }

    public void setOcToken(String ocToken) {
        this.ocToken = ocToken;
    }

    public String getxCloudId() {
        return xCloudId;
    }

    public void setxCloudId(String xCloudId) {
        this.xCloudId = xCloudId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public boolean isPhoneSupportAvailable() {
        return isPhoneSupportAvailable;
    }

    public void setPhoneSupportAvailable(boolean phoneSupportAvailable) {
        isPhoneSupportAvailable = phoneSupportAvailable;
    }

    public boolean isChatSupportAvailable() {
        return isChatSupportAvailable;
    }

    public void setChatSupportAvailable(boolean chatSupportAvailable) {
        isChatSupportAvailable = chatSupportAvailable;
    }

    private void setupStatusBarStyle(int appTheme) {
        // Reads colorPrimaryDark from the chosen theme style rather than from the current context.
        final int[] attrs = {R.attr.colorPrimaryDark};
        final android.content.res.TypedArray styledAttrs = obtainStyledAttributes(appTheme, attrs);
        // The default 0 means the attribute was missing or was not a resource reference. The theme
        // must define it, because 0 is not a valid color id for getColor.
        final int statusBarColorRes = styledAttrs.getResourceId(0, 0);
        // The TypedArray is recycled right after reading, before the color lookup.
        styledAttrs.recycle();
        int color = ContextCompat.getColor(getApplicationContext(), statusBarColorRes);
        getWindow().setStatusBarColor(color);
    }
}
