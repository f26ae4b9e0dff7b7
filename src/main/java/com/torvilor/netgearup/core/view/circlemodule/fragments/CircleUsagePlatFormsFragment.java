/*
 * Fills a profile's app usage list on demand: CircleUsageFragment calls updateUsageCategoryData.
 * The first call after a view is made builds the adapter from the host's app maps, the managed
 * profile's app filters and the router's category list; later calls only swap the rows. Row
 * actions come back through platformItemClickListener. A filter change is sent with
 * circleHelper.updatePlatform and, on success, written into the adapter's own filter map, so the
 * rows redraw without a rebuild.
 */
package com.torvilor.netgearup.core.view.circlemodule.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.model.vo.circle.CircleAppUsageData;
import com.torvilor.netgearup.core.model.vo.circle.CircleHistoryData;
import com.torvilor.netgearup.core.model.vo.circle.CustomFilterState;
import com.torvilor.netgearup.core.model.vo.circle.FilterState;
import com.torvilor.netgearup.core.model.vo.circle.PlatformFilterState;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleAddTmeLimitToAppsActivity;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileActivity;
import com.torvilor.netgearup.core.view.circlemodule.adapter.CircleAppUsageAdapter;
import com.torvilor.netgearup.databinding.FragmentCirclePlatformUsageBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Apps tab of a profile's usage: lists each app's daily usage. From an app's menu the user can
 * change the app's filter or open the screen that puts a time limit on it.
 */
public class CircleUsagePlatFormsFragment extends CircleSwipeBaseFragment<FragmentCirclePlatformUsageBinding> {

    /**
     * The swipe listener of the usage rows, plus the two app actions of the menu sheet.
     */
    public interface SwipedIteMClickListener extends CircleSwipeBaseFragment.SwipedIteMClickListener {
        /**
         * groupPosition is passed along, but this fragment's handler does not use it.
         */
        void addTimeLimitClicked(@NonNull CircleAppUsageData circleAppUsageData, int groupPosition);

        /**
         * state is the filter state to send for the app and may be null; it is sent as is.
         */
        void changeAppFilterClicked(@NonNull CircleAppUsageData circleAppUsageData, int groupPosition, @Nullable String state);
    }

    /**
     * Set in onCreate from the host activity; the time-limit action and the progress dialog are
     * skipped while it is null.
     */
    @Nullable
    private CircleProfileActivity parentActivity;
    /**
     * Built on the first update after a view is made and reset to null in onCreateView, so each
     * new view gets its own adapter.
     */
    @Nullable
    private CircleAppUsageAdapter circleAppUsageAdapter;
    /**
     * Made in onCreateView; an update before that returns early.
     */
    @Nullable
    private RecyclerView usageRecycler;

    /**
     * Only the two app actions are handled here; the four swipe callbacks go straight to the base
     * class's swipedItemClickListener.
     */
    @NonNull
    private final SwipedIteMClickListener platformItemClickListener = new SwipedIteMClickListener() {
        @Override
        public void urlFilterDeleted(@NonNull CustomFilterState filterState, @NonNull RecyclerView.Adapter<?> adapter, int groupPosition, int childPosition, @NonNull CircleProfileFragmentType FRAGMENT_TYPE) {
            swipedItemClickListener.urlFilterDeleted(filterState, adapter, groupPosition, childPosition, FRAGMENT_TYPE);
        }

        @Override
        public void leftMenuClicked(@NonNull CustomFilterState filterState, @Nullable CircleHistoryData circleHistoryData, @Nullable Map<String, String> customFiltersMap, int groupPosition, int childPosition, @NonNull RecyclerView.Adapter<?> adapter, @NonNull CircleProfileFragmentType FRAGMENT_TYPE, @NonNull CircleSwipeBaseFragment.SwipedIteMClickListener swipedIteMClickListener) {
            swipedItemClickListener.leftMenuClicked(filterState, circleHistoryData, customFiltersMap, groupPosition, childPosition, adapter, FRAGMENT_TYPE, swipedIteMClickListener);
        }

        @Override
        public void urlFilterChanged(@NonNull CustomFilterState filterState, @Nullable CircleHistoryData circleHistoryData, int groupPosition, int childPosition, @NonNull RecyclerView.Adapter<?> adapter, @NonNull CircleProfileFragmentType FRAGMENT_TYPE) {
            swipedItemClickListener.urlFilterChanged(filterState, circleHistoryData, groupPosition, childPosition, adapter, FRAGMENT_TYPE);
        }

        @Override
        public void browseURL(@NonNull String site) {
            swipedItemClickListener.browseURL(site);
        }

        @Override
        public void addTimeLimitClicked(@NonNull CircleAppUsageData circleAppUsageData, int groupPosition) {
            // Without a host the tap does nothing.
            if (parentActivity != null) {
                Intent intent = new Intent(parentActivity, CircleAddTmeLimitToAppsActivity.class);
                // The new screen gets only the app id, under CircleHelper.USAGE_APP_ID.
                intent.putExtra(CircleHelper.USAGE_APP_ID, circleAppUsageData.getAppId());
                startActivity(intent);
            }
        }

        @Override
        public void changeAppFilterClicked(@NonNull CircleAppUsageData circleAppUsageData, int groupPosition, @Nullable String state) {
            changeAppFilter(circleAppUsageData, state);
        }
    };

    @NonNull
    public static CircleUsagePlatFormsFragment newInstance() {
        return new CircleUsagePlatFormsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_platform_usage;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate follows onAttach, so the host is normally set here; it must be a
        // CircleProfileActivity or the cast throws.
        parentActivity = (CircleProfileActivity) getActivity_2();
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The list is the whole content of the tab, so it is added to the layout's root here.
        usageRecycler = new RecyclerView(inflater.getContext());
        usageRecycler.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Stops the list from starting nested scrolls with a scrolling parent.
        usageRecycler.setNestedScrollingEnabled(false);
        ((ViewGroup) getBinding().getRoot()).addView(usageRecycler, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The new list has no adapter yet, so clearing the field makes the next update build one
        // for it.
        circleAppUsageAdapter = null;
        return getBinding().getRoot();
    }

    /**
     * Shows the apps of the usage period chosen in the chart. Called by CircleUsageFragment.
     */
    void updateUsageCategoryData(@Nullable List<CircleAppUsageData> circleAppsData, @Nullable ArrayList<String> appsUsageDate, int selectedXAxis, @Nullable CircleUsageFragment.UsageFilterType usageFilter) {
        // Updates that arrive before the view exists, or while the fragment is not added, are
        // dropped and only logged.
        if (!isAdded() || parentActivity == null || usageRecycler == null) {
            NtgrLogger.ntgrLog("CircleUsagePlatFormsFragment", "updateUsageCategoryData: view not ready");
            return;
        }
        List<CircleAppUsageData> apps = new ArrayList<>();
        // An out-of-range period leaves the list empty.
        if (circleAppsData != null && appsUsageDate != null && selectedXAxis >= 0 && selectedXAxis < appsUsageDate.size()) {
            // The chosen index only gates the data: when it is in range the whole list is shown.
            // For example, with seven dates, selectedXAxis 6 shows every app and 7 shows none.
            apps.addAll(circleAppsData);
        }
        if (circleAppUsageAdapter == null) {
            // The base class gets the host before the adapter is built.
            setActivity(parentActivity);
            // The filter map is read once here; later changes reach the adapter through its
            // getCircleAppsFilterMap. A null category list becomes an empty one.
            circleAppUsageAdapter = new CircleAppUsageAdapter(parentActivity, apps, platformItemClickListener,
                    parentActivity.getLocalizedAppsMap(), parentActivity.getApiAppsMap(), getAppsFilterMap(),
                    routerStatusModel.getPcCategoryList() != null ? routerStatusModel.getPcCategoryList() : new ArrayList<>());
            usageRecycler.setAdapter(circleAppUsageAdapter);
        } else {
            // Keeps the adapter and its filter map, replacing only the rows.
            circleAppUsageAdapter.updateAppsList(apps);
        }
    }

    /**
     * The managed profile's app filters keyed by app id.
     */
    @NonNull
    private Map<String, FilterState> getAppsFilterMap() {
        Map<String, FilterState> filterMap = new HashMap<>();
        // No managed profile or no filters gives an empty map.
        if (circleWizardController.getManagedProfile() != null && circleWizardController.getManagedProfile().getPlatformFilters() != null) {
            for (PlatformFilterState platformFilterState : circleWizardController.getManagedProfile().getPlatformFilters()) {
                // Entries without a platform are skipped; when two share one, the later entry
                // wins.
                if (platformFilterState.getPlatform() != null) {
                    filterMap.put(platformFilterState.getPlatform(), platformFilterState);
                }
            }
        }
        return filterMap;
    }

    private void changeAppFilter(@NonNull CircleAppUsageData circleAppUsageData, @Nullable String state) {
        // Nothing is sent and no dialog shows when there is no managed profile or the app has no
        // id.
        if (circleWizardController.getManagedProfile() == null || circleAppUsageData.getAppId() == null) {
            return;
        }
        // A fresh state carrying only the app id and the chosen state is sent, not the app's
        // current filter object.
        PlatformFilterState platformFilterState = new PlatformFilterState();
        platformFilterState.setPlatform(circleAppUsageData.getAppId());
        platformFilterState.setState(state);
        if (parentActivity != null) {
            // The dialog shows only with a host, while both callbacks close it regardless.
            navController.showProgressDialogBackEnable(parentActivity, getString(R.string.please_wait));
        }
        circleHelper.updatePlatform(circleWizardController.getManagedProfile().getId(), platformFilterState, new CircleHelper.CircleUpdatePlatformCallback() {
            @Override
            public void success() {
                navController.cancelProgressDialog();
                // The map is changed in place and every row redrawn, so the new filter shows
                // without rebuilding the adapter; if there is no adapter, nothing is updated.
                if (circleAppUsageAdapter != null && circleAppUsageAdapter.getCircleAppsFilterMap() != null) {
                    circleAppUsageAdapter.getCircleAppsFilterMap().put(circleAppUsageData.getAppId(), platformFilterState);
                    circleAppUsageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failure(int errorCode) {
                // On failure the adapter is left alone, so the row keeps its old filter; the error
                // code is only logged.
                navController.cancelProgressDialog();
                NtgrLogger.ntgrLog("CircleUsagePlatFormsFragment", "changeAppFilter failed " + errorCode);
            }
        });
    }
}
