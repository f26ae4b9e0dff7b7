/*
 * Base activity that sets up each screen and gives subclasses shared helpers for the action bar,
 * fragments and device capabilities. onCreate removes the "SC" security provider when the release
 * string contains "5.0", loads the shared manager and preference singletons, and reads the launch
 * extra. It then picks a theme from the app context id, stores that theme on the manager,
 * registers the activity, turns off autofill and colours the status bar from the stored theme. The
 * fragment helpers swap fragments in a container, and the one-argument openFragment defers its
 * fragment while the app is in the background, replaying it in onPostResume. onDestroy adds a
 * provider back and unregisters the activity.
 */
package com.torvilor.commonaccount.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.commonaccount.Fragment.DeviceNotRecognizedFragment;
import com.torvilor.commonaccount.Fragment.VerifyIdentityFragment;
import com.torvilor.commonaccount.Optimizely.OptimizelyManager;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.singleton.PreferenceManager;
import com.torvilor.commonaccount.util.LanguageHelper;
import com.torvilor.commonaccount.util.Util;
import com.optimizely.ab.android.sdk.OptimizelyClient;

import java.security.Security;

import org.spongycastle.jce.provider.BouncyCastleProvider;

public class BaseActivity extends AppCompatActivity {
    /**
     * Shared account manager; its app context id picks the theme, and its stored theme is where
     * the action bar and status bar read their attributes.
     */
    protected CommonAccountManager cam;
    protected PreferenceManager preferenceManager;
    /**
     * Set when openFragment(Fragment) could not show its fragment; onPostResume reads and clears
     * it.
     */
    private boolean mReturningWithResult = false;
    /**
     * Last fragment passed to openFragment(Fragment), kept so onPostResume can open it again.
     */
    private Fragment mFragmentOld = null;
    private boolean isFromCreateAccount = false;
    private String TAG = BaseActivity.class.getSimpleName();
    protected OptimizelyClient mOptimizelyClient;

    /**
     * Called from onCreate before the theme is chosen; a missing extra leaves the flag false, so
     * the entry animation is skipped.
     */
    public void getIntentData() {
        isFromCreateAccount = getIntent().getBooleanExtra("isFromCreateAccount", false);
    }

    /**
     * Sets the theme according to the app type
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Remove Security Provider on Android 5.0
        if(Build.VERSION.RELEASE.contains("5.0")){
            // Providers are process-wide, so this affects every activity; onDestroy adds a
            // provider under the same condition.
            Security.removeProvider("SC");
        }

        // The singletons and intent are read only after super.onCreate has run.
        super.onCreate(savedInstanceState);
        cam = CommonAccountManager.getInstance();
        preferenceManager = PreferenceManager.getInstance(this);
        getIntentData();

        if(isFromCreateAccount){
            // Only screens reached from account creation get this entry animation; 0 keeps the
            // default exit animation.
            overridePendingTransition(R.anim.cam_maintenance_page_animation, 0);
        }

        // The id is compared case-insensitively with the enum constant names, so "orbi" selects
        // Orbi; any unmatched id falls back to the Insight theme. The theme is also stored on the
        // manager because setupStatusBarStyle and the back-icon lookups resolve attributes from
        // it, not from the activity theme.
        if(cam.getAppContextId().equalsIgnoreCase(String.valueOf(APP_NAME.Insight))) {
            setTheme(R.style.CamTheme_insight);
            CommonAccountManager.getInstance().setTheme(R.style.CamTheme_insight);
        } else if(cam.getAppContextId().equalsIgnoreCase(String.valueOf(APP_NAME.Orbi))){
            setTheme(R.style.CamTheme_orbi);
            CommonAccountManager.getInstance().setTheme(R.style.CamTheme_orbi);
        } else if(cam.getAppContextId().equalsIgnoreCase(String.valueOf(APP_NAME.Nighthawk))){
            // Nighthawk maps to the CamTheme_up style.
            setTheme(R.style.CamTheme_up);
            CommonAccountManager.getInstance().setTheme(R.style.CamTheme_up);
        } else if(cam.getAppContextId().equalsIgnoreCase(String.valueOf(APP_NAME.Meural))){
            setTheme(R.style.CamTheme_meural);
            CommonAccountManager.getInstance().setTheme(R.style.CamTheme_meural);
        } else {
            setTheme(R.style.CamTheme_insight);
            CommonAccountManager.getInstance().setTheme(R.style.CamTheme_insight);
        }
        // Paired with Util.removeThisActivity in onDestroy.
        Util.addActivityIntoStack(this);

        disableAutofill();
        mOptimizelyClient = OptimizelyManager.getmOptimizelyClient();
        // Must run after the theme is stored on the manager, since it reads colorPrimaryDark from
        // cam.getTheme().
        setupStatusBarStyle();
    }

    /*
    * Set status bar color according to theme
    * */
    private void setupStatusBarStyle() {
        TypedArray typedArray = obtainStyledAttributes(cam.getTheme(), new int[]{R.attr.colorPrimaryDark});
        // Reads the attribute as a resource id; if the style lacks it the id is 0, which
        // ContextCompat.getColor cannot resolve. The TypedArray is recycled before the colour is
        // looked up.
        int colorPrimaryDark = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        int statusBarColor = ContextCompat.getColor(getApplicationContext(), colorPrimaryDark);
        getWindow().setStatusBarColor(statusBarColor);
    }
    /**
     * disable autofill options from keyboard
     */
    private void disableAutofill() {
        try {
            // The version check short-circuits, so AutofillManager is only requested on API 26 and
            // above; any exception, such as a null service, is printed and autofill stays on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getSystemService(AutofillManager.class).isEnabled()) {
                // NO_EXCLUDE_DESCENDANTS on the decor view keeps autofill off for the whole window
                // hierarchy, not just the root.
                getWindow().getDecorView().
                        setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * method  use to show/hide back button on the actionbar
     *
     * @param isNeedBackButton
     */
    public void enableDisableActionBar(boolean isNeedBackButton) {
        // Unlike the title helpers there is no null check, so the activity must have a support
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(isNeedBackButton);
    }


    /**
     * method to show Action Bar with Title and with/without Back Icon
     *
     * @param title
     * @param isBackIconVisible
     * @param showImage
     */
    public void setActionBarTitleWithIcon(String title, Boolean isBackIconVisible, Boolean showImage) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Setting DISPLAY_SHOW_CUSTOM as the only option clears the title and home-as-up
            // flags. When isBackIconVisible is false the up arrow therefore stays hidden; it is
            // only turned back on below.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.cam_actionbar_icon_layout);
            // showImage and isBackIconVisible are boxed Booleans and are unboxed here, so they
            // must not be null.
            if (showImage) {
                actionBar.getCustomView().findViewById(R.id.cam_actionbar_iv).setVisibility(View.VISIBLE);
            } else {
                actionBar.getCustomView().findViewById(R.id.cam_actionbar_iv).setVisibility(View.GONE);
            }
            ((TextView) actionBar.getCustomView().findViewById(R.id.cam_actionbar_title)).setText(title);
            if (isBackIconVisible) {
                // The back icon comes from the style stored on the manager; a theme without
                // cam_back_button_icon gives id 0.
                TypedArray backIcon = getTheme().obtainStyledAttributes(cam.getTheme(),
                        new int[]{R.attr.cam_back_button_icon});
                int attrId = backIcon.getResourceId(0, 0);
                backIcon.recycle();
                Drawable backArrow = getResources().getDrawable(attrId);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(backArrow);
            }
        }
    }

    /**
     * method to show Action Bar with Title and with/without Back Icon
     *
     * @param title
     * @param isBackIconVisible
     */
    public void setActionBarTitle(String title, Boolean isBackIconVisible) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.cam_actionbar_layout);
            ((TextView) actionBar.getCustomView().findViewById(R.id.cam_actionbar_title)).setText(title);
            if (isBackIconVisible) {
                TypedArray backIcon = getTheme().obtainStyledAttributes(cam.getTheme(),
                        new int[]{R.attr.cam_back_button_icon});
                int attrId = backIcon.getResourceId(0, 0);
                backIcon.recycle();
                Drawable backArrow = getResources().getDrawable(attrId);
                TypedValue typedValue = new TypedValue();
                // Unlike the other title helpers, this resolves cam_app_type_color from the
                // activity's own theme and tints the arrow with it. SRC_ATOP keeps the icon's
                // shape and replaces its colour.
                getTheme().resolveAttribute(R.attr.cam_app_type_color, typedValue, true);
                backArrow.setColorFilter(typedValue.data, PorterDuff.Mode.SRC_ATOP);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(backArrow);
            }
        }
    }

    /**
     * method to show Custom Header Bar with Title and with/without Back Icon
     *
     * @param title
     * @param isBackIconVisible
     */
    @SuppressLint("ResourceType")
    public void setHeaderBarTitle(String title, Boolean isBackIconVisible) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.cam_actionbar_header_layout);
            View header = actionBar.getCustomView();
            if(cam.getAppContextId().equalsIgnoreCase(String.valueOf(APP_NAME.Nighthawk))){
                // getString on a colour resource returns its hex text, which Color.parseColor
                // turns back into an int; that is why the method suppresses the ResourceType lint.
                // An unmatched app id leaves the bar background unchanged, with no fallback as in
                // onCreate.
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getString(R.color.cam_up_primary_color))));
            } else if(cam.getAppContextId().equalsIgnoreCase(String.valueOf(APP_NAME.Insight))){
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getString(R.color.cam_insight_primary_color))));
            } else if(cam.getAppContextId().equalsIgnoreCase(String.valueOf(APP_NAME.Orbi))){
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getString(R.color.cam_orbi_primary_color))));
            } else if(cam.getAppContextId().equalsIgnoreCase(String.valueOf(APP_NAME.Meural))){
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(getResources().getString(R.color.cam_meural_landing_header_bar))));
            }
            ((TextView) header.findViewById(R.id.cam_actionbar_title)).setText(title);
            if (isBackIconVisible) {
                TypedArray backIcon = getTheme().obtainStyledAttributes(cam.getTheme(),
                        new int[]{R.attr.cam_back_button_icon});
                int attrId = backIcon.getResourceId(0, 0);
                backIcon.recycle();
                Drawable backArrow = getResources().getDrawable(attrId);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(backArrow);
            }
        }
    }

    /**
     * method to open fragment
     *
     * @param fragment
     * @param addToBackStack
     */
    public void openFragment(Fragment fragment, Boolean addToBackStack) {
        // Does nothing once the activity is finishing. A null fragment also does nothing: the
        // transaction is begun but never committed.
        if (!isFinishing()) {
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
                if (fragment != null) {
                    // The tag is the simple class name, and the back-stack entry added below has
                    // no name.
                    fragTransaction.replace(R.id.fragment_container, fragment, fragment.getClass().getSimpleName());
                    if (addToBackStack) {
                        fragTransaction.addToBackStack(null);
                    }
                    // commitAllowingStateLoss does not throw when called after
                    // onSaveInstanceState, but the change may be lost if the state is restored.
                    fragTransaction.commitAllowingStateLoss();
                    // Shows a hidden action bar again, so a screen that hid it does not leave the
                    // next fragment without one.
                    if(getSupportActionBar() != null && !getSupportActionBar().isShowing()){
                        getSupportActionBar().show();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * @param fragment
     * @param addToBackStack
     * @param containerID
     */
    public void replaceFragment(Fragment fragment, Boolean addToBackStack, int containerID) {
        // Same as openFragment(Fragment, Boolean) but targets any container and skips the
        // isFinishing check.
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
            if (fragment != null) {
                fragTransaction.replace(containerID, fragment, fragment.getClass().getSimpleName());

                Util.showLog("openPrivacyPolicy--->>", fragment.getClass().getSimpleName());

                if (addToBackStack) {
                    fragTransaction.addToBackStack(null);

                }
                fragTransaction.commitAllowingStateLoss();
                if(getSupportActionBar() != null && !getSupportActionBar().isShowing()){
                    getSupportActionBar().show();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }



    @Override
    protected void onDestroy() {
        //Add Security Provider again on Android 5.0
        if(Build.VERSION.RELEASE.contains("5.0")){
            // Runs before super.onDestroy. Security.addProvider returns -1 and adds nothing if a
            // provider of that name is already installed.
            Security.addProvider(new BouncyCastleProvider());
        }
        super.onDestroy();
        Util.removeThisActivity(this);
    }

    /**
     * set custom language to the app
     *
     * @param newBase
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the context from LanguageHelper decides the
        // resources for the whole activity.
        super.attachBaseContext(LanguageHelper.onAttach(newBase));
    }

    /**
     * Shrinks text for long labels. For example, 42 characters passes the "> 40" test and gets
     * 15sp, 51 characters gets 13sp, and 30 or fewer get 18sp. A null or empty label leaves the
     * size unchanged.
     */
    private void setTextSize(TextView txtView, String fieldName){
        if(fieldName != null && !fieldName.isEmpty()){
            int fieldNameSize = fieldName.length();
            if(fieldNameSize > 50){
                txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            } else if(fieldNameSize > 45){
                txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else if(fieldNameSize > 40){
                txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            } else if(fieldNameSize > 35){
                txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else if(fieldNameSize > 30){
                txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            } else {
                txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
        }
    }

    /**
     * method to remove fragment
     *
     * @param fragment
     */
    public void removeFragment(Fragment fragment) {
        if (!isFinishing()) {
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Only VerifyIdentityFragment and DeviceNotRecognizedFragment trigger any work;
                // for other types the loop runs without effect. Each pass removes whatever
                // fragment sits in fragment_container and requests one back-stack pop.
                for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                    if (fragment instanceof VerifyIdentityFragment || fragment instanceof DeviceNotRecognizedFragment) {
                        Fragment myFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                        if (myFragment != null) {
                            getSupportFragmentManager().beginTransaction().remove(myFragment).commitAllowingStateLoss();
                            fragmentManager.popBackStack();
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // open the fragment that was deferred while it could not be shown
        if (mReturningWithResult && mFragmentOld!=null) {
            // Calls the protected one-argument overload, so the replay uses the same deferral and
            // removal logic.
            openFragment(mFragmentOld);
        }
        // Cleared on every resume, whether or not a fragment was replayed.
        mReturningWithResult = false;
    }

    protected void openFragment(final Fragment fragment) {
        // Recorded even when the fragment is shown at once; onPostResume replays it only when the
        // flag below was set.
        mFragmentOld = fragment;
        // While the activity is finishing or the app is in the background, the fragment is not
        // shown and is replayed on the next resume instead. The fragment must be non-null because
        // its class name is read first.
        if(!isFinishing() && !CommonAccountManager.isAppInBackground) {
            String backStateName = fragment.getClass().getName();
            // Clears any identity-check fragment from the container before the replacement.
            removeFragment(fragment);
            try {
                FragmentManager fragmentManager = getSupportFragmentManager();
                try {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // The tag and the back-stack entry name are both the fully qualified class
                    // name, unlike the two-argument openFragment, which uses the simple name and
                    // an unnamed entry.
                    fragmentTransaction.replace(R.id.fragment_container, fragment, backStateName);
                    fragmentTransaction.addToBackStack(backStateName);
                    fragmentTransaction.commitAllowingStateLoss();
                    if(getSupportActionBar() != null && !getSupportActionBar().isShowing()){
                        getSupportActionBar().show();
                    }
                } catch (java.lang.IllegalStateException ex) {
                    // ignored
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            mReturningWithResult = true;
        }
    }

    /*
    * @return True if fingerprint permission is granted, hardware is present and a fingerprint is enrolled
    * */
    protected boolean isFingerPrintAvailable() {
        try {
            // The permission is checked before the fingerprint manager is touched. A denied
            // permission or any exception gives false.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT)
                    == PackageManager.PERMISSION_GRANTED) {
                FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(this);
                return (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints());
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /*
    * @return True if Google Play services are available on the device
    * */
    protected boolean isGooglePlayServicesAvailable() {
        try {
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            int status = googleApiAvailability.isGooglePlayServicesAvailable(this);
            // Only SUCCESS counts. Statuses such as an update being required are treated as
            // unavailable.
            return status == ConnectionResult.SUCCESS;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /*
    * if Touch enabled from configuration and finger print is hardware detected
    * @return True if TouchID enabled False otherwise
    * */
    protected boolean isTouchIdEnabled() {
        // All three must hold. The configuration flag is checked first, so when it is off the
        // hardware is never queried.
        return (cam.getTouchIdEnabled() && isFingerPrintAvailable() && preferenceManager.getAllowFingerprint());
    }

    /**
     * String.valueOf gives the constant's name, which is compared case-insensitively with the app
     * context id.
     */
    protected enum APP_NAME {Insight, Nighthawk, Orbi, Meural}
}
