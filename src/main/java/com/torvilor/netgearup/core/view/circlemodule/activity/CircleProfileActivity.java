package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.model.vo.circle.Category;
import com.torvilor.netgearup.core.model.vo.circle.CircleHistoryData;
import com.torvilor.netgearup.core.model.vo.circle.CustomFilterState;
import com.torvilor.netgearup.core.model.vo.circle.KidDevicesResponse;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.circlemodule.adapter.CircleProfileViewPagerAdapter;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleUsageFragment;
import com.torvilor.netgearup.databinding.ActivityCircleProileBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Circle profile: its name on top and its tabs (settings, usage, history, rewards, devices, managed
 * sites), added in code to the root of activity_circle_proile. The tab fragments
 * reach the profile's maps, events and screens through this activity.
 */
public class CircleProfileActivity extends BaseActivity {

    /**
     * Lifecycle calls a tab fragment is still waiting for before it loads its data.
     */
    public enum FragmentMethods {
        RESUME_CALLED, SET_USER_VISIBILITY, NONE
    }

    private static final String TAG = "CircleProfileActivity";
    private static final int USAGE_TAB = CircleProfileViewPagerAdapter.USAGE_FRAGMENT;
    private static final int DEVICES_TAB = CircleProfileViewPagerAdapter.DEVICE_LIST_FRAGMENT;

    private TextView tvProfileName;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CircleProfileViewPagerAdapter profileTabsAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NtgrLogger.ntgrLog(TAG, "onCreate");
        ActivityCircleProileBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_circle_proile);
        ViewGroup root = (ViewGroup) binding.getRoot();
        tvProfileName = new TextView(this);
        tabLayout = new TabLayout(this);
        viewPager = new ViewPager(this);
        viewPager.setId(R.id.pager);
        root.addView(tvProfileName, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        profileTabsAdapter = new CircleProfileViewPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(profileTabsAdapter);
        tabLayout.setupWithViewPager(viewPager);
        updateUsageData();
        loadCategories();
    }

    /**
     * The usage tab names the categories by the cloud's list and waits for it (CircleUsageFragment.getCategoryResponse):
     * read once, then handed to the tab.
     */
    private void loadCategories() {
        if (!routerStatusModel.getApiCategoryMap().isEmpty() || circleHelper.isBasicProfile()) {
            return;
        }
        circleHelper.getCategories(new CircleHelper.CircleCategoriesListCallback() {
            @Override
            public void success(@Nullable List<Category> categoryList) {
                Fragment fragment = profileTabsAdapter.getCurrentVisibleFragment(USAGE_TAB);
                if (fragment instanceof CircleUsageFragment) {
                    ((CircleUsageFragment) fragment).getCategoryResponse();
                }
            }

            @Override
            public void failure() {
                NtgrLogger.ntgrLog(TAG, "loadCategories failure");
            }
        });
    }

    /**
     * True for text that looks like a web address, the only rows offered filter actions.
     */
    public boolean isValidateURL(@Nullable String url) {
        return url != null && Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    public void sendSpcApseeEvents(@Nullable String id, @Nullable String eventName) {
        NtgrEventManager.setSpcNavigationOrCtaEvent(id, routerStatusModel.getSerialNumber(), eventName);
    }

    /**
     * Tells the user a site filter was changed; the message may hold the site as %s.
     */
    public void showBanner(@NonNull String message, @Nullable String sites, @Nullable String state, boolean isDelete) {
        NtgrLogger.ntgrLog(TAG, "showBanner " + state + " isDelete " + isDelete);
        String text = message.contains("%s") ? String.format(message, sites) : message;
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @NonNull
    public Map<String, String> getApiAppsMap() {
        return routerStatusModel.getApiAppsMap();
    }

    /**
     * The shown name of a time reward's category: its localized name, else the app's name, else the id.
     */
    public boolean isCreateProfile() {
        return circleWizardController.isProfileCreateMode();
    }

    public boolean isOnboarding() {
        return circleWizardController.isProfileOnboardingMode();
    }

    public boolean isUpdateMode() {
        return circleWizardController.isProfileUpdateMode();
    }

    /**
     * Whether the screen was opened to upgrade a basic profile, as the opener put it in the extras.
     */
    public boolean isFromProfileUpgrade() {
        return getIntent().getBooleanExtra(CircleCongratsActivity.IS_UPGRADE, false);
    }

    @Nullable
    public String getTimeRewardName(@Nullable String category) {
        return CircleUIHelper.getCategoryOrAppNameById(this, category, getLocalizedCategoryMap(), getApiAppsMap(), false);
    }

    @NonNull
    public Map<String, String> getLocalizedAppsMap() {
        return routerStatusModel.getLocalizeAppsMap();
    }

    @NonNull
    public Map<String, String> getApiCategoryMap() {
        return routerStatusModel.getApiCategoryMap();
    }

    @NonNull
    public Map<String, String> getLocalizedCategoryMap() {
        return routerStatusModel.getLocalizeCategoryMap();
    }

    /**
     * The managed profile's site filters: site to state.
     */
    @NonNull
    public Map<String, String> getCustomFiltersMap() {
        Map<String, String> customFiltersMap = new HashMap<>();
        Profile profile = circleWizardController.getManagedProfile();
        if (profile != null && profile.getCustomFilters() != null) {
            for (CustomFilterState customFilterState : profile.getCustomFilters()) {
                if (customFilterState.getSite() != null) {
                    customFiltersMap.put(customFilterState.getSite(), customFilterState.getState());
                }
            }
        }
        return customFiltersMap;
    }

    /**
     * A site filter set from a usage row succeeded: the usage tab unpins the row.
     */
    public void updateUsageCategorySwipeResult(@NonNull CustomFilterState filterState, @Nullable CircleHistoryData circleHistoryData, int groupPosition, int childPosition) {
        NtgrLogger.ntgrLog(TAG, "updateUsageCategorySwipeResult " + filterState.getSite());
        Fragment fragment = profileTabsAdapter.getCurrentVisibleFragment(USAGE_TAB);
        if (fragment instanceof CircleUsageFragment) {
            ((CircleUsageFragment) fragment).updateUsageCategorySwipeResult(circleHistoryData, groupPosition, childPosition);
        }
    }

    /**
     * Keeps a pager inside a tab from handing its swipes to the tab pager.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void disableSwipeOfViewPager(@NonNull ViewPager innerViewPager) {
        innerViewPager.setOnTouchListener((view, event) -> {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
    }

    /**
     * A basic profile asked for a paid feature: the event is sent and the offer screen opens.
     */
    public void handleCommonBilling(@NonNull String source) {
        sendSpcApseeEvents(source, "SpcProfileCTA");
        navController.openSPCTrialPromoPopupActivity();
    }

    public void openCircleFilterScreen() {
        navController.openCircleFilterV2Activity();
    }

    public void openCircleTimeLimitScreen() {
        navController.openCircleTimeLimitScreen();
    }

    public void openCircleOffTimeScreen() {
        navController.openCircleOffTimeScreen("");
    }

    public void openCircleBedTimeSettingScreen() {
        navController.openCircleBedTimeSettingScreen();
    }

    /**
     * Usage was read again: the header shows the profile afresh.
     */
    public void updateUsageData() {
        Profile profile = circleWizardController.getManagedProfile();
        tvProfileName.setText(profile != null && profile.getName() != null ? profile.getName() : "");
    }

    /**
     * Reads the kid devices again; the devices tab shows them when next bound.
     */
    public void hitListKidDevicesAPI() {
        if (!circleHelper.isBasicProfile()) {
            circleHelper.listKidDevices(new CircleHelper.CircleListKidDevicesCallback() {
                @Override
                public void success(@NonNull KidDevicesResponse kidDevicesResponse) {
                    NtgrLogger.ntgrLog(TAG, "hitListKidDevicesAPI success");
                    profileTabsAdapter.notifyDataSetChanged();
                }

                @Override
                public void failure(@Nullable String serverErrorCode, int statusCode) {
                    NtgrLogger.ntgrLog(TAG, "hitListKidDevicesAPI failure " + statusCode);
                }
            });
        }
    }

    /**
     * Shows or hides the dot on the devices tab that points at devices to look at.
     */
    public void updateDevicesTabRedDot(boolean show) {
        TabLayout.Tab tab = tabLayout.getTabAt(DEVICES_TAB);
        if (tab != null) {
            if (show) {
                tab.getOrCreateBadge().setVisible(true);
            } else {
                tab.removeBadge();
            }
        }
    }
}
