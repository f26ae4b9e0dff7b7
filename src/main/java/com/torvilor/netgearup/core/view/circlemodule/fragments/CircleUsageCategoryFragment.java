/*
 * Shows a managed profile's usage per category, fed by a parent usage screen through
 * updateUsageCategoryData. Unless the profile's content filter type is None, each update
 * deep-copies the incoming list into circleCategoryDataArrayList and hands it to initView.
 * initView either shows the no-data panel or sorts the list and builds or refreshes the adapter.
 * The adapter is built once, wrapped by the expandable manager and then by the swipe manager;
 * later updates only pass it the new list. The static isCreate flag, set by newInstance, decides
 * whether the next created view gets a new expandable manager.
 */
package com.torvilor.netgearup.core.view.circlemodule.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.circle.util.CircleUsageDataHelper;
import com.torvilor.netgearup.core.model.vo.circle.CircleCategoryData;
import com.torvilor.netgearup.core.model.vo.circle.CircleHistoryData;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileActivity;
import com.torvilor.netgearup.core.view.circlemodule.adapter.CircleUsageCategoryAdapter;
import com.torvilor.netgearup.databinding.FragmentCircleCategoryUsageBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Shows a profile's usage per category in a swipeable, expandable list.
 */
public class CircleUsageCategoryFragment extends CircleSwipeBaseFragment<FragmentCircleCategoryUsageBinding> {

    /**
     * Created in onCreateView from the saved state, with groups collapsed by default; its wrapped
     * adapter sits inside the swipe manager's wrapper.
     */
    @Nullable
    private RecyclerViewExpandableItemManager recyclerViewExpandableItemManager;
    /**
     * Null until the first non-empty list arrives while parentActivity is set; once built, later
     * data goes through updateCategoryList instead.
     */
    private CircleUsageCategoryAdapter circleUsageCategoryAdapter;
    @Nullable
    private CircleProfileActivity parentActivity;
    /**
     * The fragment's own copy of the latest category list; it is replaced on each update that
     * passes the content filter check, sorted in place, and used for the size checks in initView
     * and updateUsageCategorySwipeResult.
     */
    @NonNull
    private List<CircleCategoryData> circleCategoryDataArrayList = new ArrayList<>();
    /**
     * Static, so it is shared by every instance: newInstance sets it and the first onCreateView
     * after that clears it.
     */
    private static boolean isCreate = false;

    @NonNull
    public static CircleUsageCategoryFragment newInstance() {
        CircleUsageCategoryFragment circleUsageCategoryFragment = new CircleUsageCategoryFragment();
        isCreate = true;
        NtgrLogger.ntgrLog("CircleCategoryFragment"," newInstancetrue");
        return circleUsageCategoryFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is any other activity type.
        parentActivity = (CircleProfileActivity) getActivity_2();
    }

    @NonNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A view created right after newInstance builds a new expandable manager. Otherwise an
        // existing recyclerViewExpandableItemManager is kept and a missing one is built.
        if(isCreate) {
            // Sets the no-data or data panel for the current filter type before any data arrives;
            // the return value is not needed here.
            checkContentFilter();
            isCreate = false;
            // Passing savedInstanceState lets the manager restore which groups were expanded.
            recyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(savedInstanceState);
            recyclerViewExpandableItemManager.setDefaultGroupsExpandedState(false);
        } else if (recyclerViewExpandableItemManager == null) {
            recyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(savedInstanceState);
            recyclerViewExpandableItemManager.setDefaultGroupsExpandedState(false);
        }
        return getBinding().getRoot();
    }

    /**
     * selectFilter is only checked as an index into appsUsageDate: with 7 dates, 7 or -1 or a null
     * list shows no data whatever the category list holds.
     */
    private void initView(final int selectFilter, @Nullable ArrayList<String> appsUsageDate) {
        // Binding and resources are touched only while the fragment is attached.
        if (isAdded()) {
            NtgrLogger.ntgrLog("CircleCategoryFragment","circleCategoryUsage size " + circleCategoryDataArrayList.size() + " " + selectFilter);
            if (appsUsageDate == null || selectFilter < 0 || selectFilter >= appsUsageDate.size()) {
                setNoDataAvailable(circleCategoryDataArrayList);
                NtgrLogger.ntgrLog("CircleCategoryFragment","initView  appsUsageDate is null/0 or inconsistent");
            } else {
                if (!circleCategoryDataArrayList.isEmpty()) {
                    setSwipeAbleExpandableRecyclerViewData(circleCategoryDataArrayList);
                } else {
                    setNoDataAvailable(circleCategoryDataArrayList);
                    NtgrLogger.ntgrLog("CircleCategoryFragment","initView  aapp list size is 0");
                }
            }
        }
    }

    /**
     * Callers pass circleCategoryDataArrayList, so the sort below reorders the fragment's own copy
     * in place.
     */
    private void setSwipeAbleExpandableRecyclerViewData(@Nullable List<CircleCategoryData> circleCategoryDataHashMap) {

        NtgrLogger.ntgrLog("CircleCategoryFragment","setSwipeableExpandableRecyclerViewData");
        // Lists of zero or one item are already in order.
        if (circleCategoryDataHashMap != null && circleCategoryDataHashMap.size() > 1) {
            // sort by the digits of the time value, highest first
            Collections.sort(circleCategoryDataHashMap, new Comparator<CircleCategoryData>() {
                @Override
                public int compare(CircleCategoryData lhs, CircleCategoryData rhs) {
                    // Non-digits are stripped before parsing, so "1h 05m" becomes 105 and "45m"
                    // becomes 45, putting the first ahead. A time with no digits leaves an empty
                    // string, which makes parseInt throw NumberFormatException.
                    int lhsTime = Integer.parseInt(lhs.getTime().replaceAll("\\D", ""));
                    int rhsTime = Integer.parseInt(rhs.getTime().replaceAll("\\D", ""));
                    return rhsTime - lhsTime;
                }
            });
        }

        //Map to hold list of custom filters
        Map<String, String> customFiltersMap = new HashMap<>();
        // The activity's custom filters are used only when both the activity and a managed profile
        // exist; otherwise the adapter gets an empty map.
        if (parentActivity != null && circleWizardController.getManagedProfile() != null) {
            customFiltersMap = parentActivity.getCustomFiltersMap();
        }

        if (circleCategoryDataHashMap != null) {
            if (parentActivity != null) {
                if (circleUsageCategoryAdapter == null) {
                    // Hands parentActivity to the base fragment before the adapter is wired.
                    setActivity(parentActivity);
                    final RecyclerViewSwipeManager recyclerViewSwipeManager = new RecyclerViewSwipeManager();

                    getBinding().inclUsage.usageRecycler.setLayoutManager(new LinearLayoutManager(getActivity_2()));
                    circleUsageCategoryAdapter = new CircleUsageCategoryAdapter(parentActivity, circleCategoryDataHashMap, swipedItemClickListener, CircleProfileFragmentType.USAGE_CATEGORY, parentActivity.getLocalizedCategoryMap(), parentActivity.getApiCategoryMap(), customFiltersMap);

                    RecyclerView.Adapter wrappedAdapter;
                    if (recyclerViewExpandableItemManager != null) {

                        // The expandable wrapper goes inside and the swipe wrapper outside, and
                        // the outer one is what the recycler receives.
                        wrappedAdapter = recyclerViewSwipeManager.createWrappedAdapter(recyclerViewExpandableItemManager.createWrappedAdapter(circleUsageCategoryAdapter));

                        getBinding().inclUsage.usageRecycler.setAdapter(wrappedAdapter);
                    }

                    // Both managers attach only after the wrapped adapter is set on the recycler.
                    recyclerViewExpandableItemManager.attachRecyclerView(getBinding().inclUsage.usageRecycler);
                    recyclerViewSwipeManager.attachRecyclerView(getBinding().inclUsage.usageRecycler);
                    getBinding().inclUsage.usageRecycler.setNestedScrollingEnabled(false);
                } else {
                    circleUsageCategoryAdapter.updateCategoryList(circleCategoryDataHashMap);
                }
                // From initView the list is non-empty here, so this shows the data panel.
                setNoDataAvailable(circleCategoryDataHashMap);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_category_usage;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the panels each time the tab returns, in case the filter type changed
        // meanwhile.
        checkContentFilter();
    }

    /**
     * When the filter type is None the held list is left as it was and the no-data panel stays up;
     * the log then shows the size of that older list.
     */
    void updateUsageCategoryData(List<CircleCategoryData> circleCategoryDataHashMap, ArrayList<String> appsUsageDate, int selectedXAxis, CircleUsageFragment.UsageFilterType USAGE_FILTER) {
        if(!checkContentFilter()) {
            clearData();
            // Each item is rebuilt through its copy constructor, so the in-place sort works on the
            // fragment's own objects, not the caller's list.
            circleCategoryDataArrayList = getDeepCopyList(circleCategoryDataHashMap);
            initView(selectedXAxis, appsUsageDate);
        }
        NtgrLogger.ntgrLog("CircleCategoryFragment","updateUsageCategoryData  "+circleCategoryDataArrayList.size());
    }

    private void clearData() {
        NtgrLogger.ntgrLog("CircleCategoryFragment", "clearData called ");
        circleCategoryDataArrayList.clear();
    }

    /**
     * Returns true when the filter type is None, telling callers to skip loading data.
     */
    private boolean checkContentFilter() {
        //case - User opens Usage tab
        NtgrLogger.ntgrLog("CircleCategoryFragment", "checkContentFilter called") ;
        if (CircleUIHelper.isContentFilterTypeIsNone(circleWizardController.getManagedProfile())) {
            //case - Content filter is set to None
            getBinding().inclUsage.llNoData.setVisibility(View.VISIBLE);
            getBinding().inclUsage.tvNoData.setText(getResources().getString(R.string.no_data_available));
            getBinding().inclUsage.llData.setVisibility(View.GONE);
            return true;
        } else {
            //case - Content filter is set to basic/full/custom
            getBinding().inclUsage.llNoData.setVisibility(View.GONE);
            getBinding().inclUsage.llData.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * @param circleCategoryData if data not available then show no data
     */
    //if any day data is not available then show no data
    private void setNoDataAvailable(@Nullable List<CircleCategoryData> circleCategoryData) {
        if (isAdded()) {
            if (circleCategoryData == null || circleCategoryData.isEmpty()) {
                getBinding().inclUsage.llNoData.setVisibility(View.VISIBLE);
                getBinding().inclUsage.llData.setVisibility(View.GONE);

                // set Deatils message for no usage data
                String dateRange = "";
                // The date range comes from the parent CircleUsageFragment's helper and stays
                // empty when there is no parent or no helper.
                if(getParentFragment() != null) {
                    CircleUsageDataHelper circleUsageDataHelper = ((CircleUsageFragment) getParentFragment()).circleUsageDataHelper;
                    if (circleUsageDataHelper != null) {
                        dateRange = circleUsageDataHelper.getSelectedXAxisLabel();
                    }
                }

                // Without a managed profile the message text is left unchanged.
                if (circleWizardController.getManagedProfile() != null) {
                    getBinding().inclUsage.tvNoData.setText(getString(R.string.circle_app_usage_no_data_message, circleWizardController.getManagedProfile().getName(), dateRange));
                } else {
                    NtgrLogger.ntgrLog("CircleCategoryFragment", "setNoDataAvailable -> circleWizardController.getManagedProfile() is null");
                }

            } else {
                getBinding().inclUsage.llNoData.setVisibility(View.GONE);
                getBinding().inclUsage.llData.setVisibility(View.VISIBLE);
            }
        }
        else {
            NtgrLogger.ntgrLog("CircleCategoryFragment", "setNoDataAvailable called not added");
        }
        NtgrLogger.ntgrLog("CircleCategoryFragment", "setNoDataAvailable called") ;
    }

    /**
     * @param categoryData circle category data
     * @return deep copy of list
     */
    @NonNull
    private List<CircleCategoryData> getDeepCopyList(@Nullable List<CircleCategoryData> categoryData) {
        List<CircleCategoryData> newCategoryData = new ArrayList<>();
        if (categoryData != null && !categoryData.isEmpty()) {
            for (CircleCategoryData browseData : categoryData) {
                // Perform a deep copy
                newCategoryData.add(new CircleCategoryData(browseData));
            }
        }
        return newCategoryData;
    }


    /**
     * Only parentPosition drives the update: if it indexes the held list, that group is unpinned
     * and the whole list redrawn. Nothing happens before the adapter exists or while the fragment
     * is detached.
     */
    public void updateUsageCategorySwipeResult(@Nullable final CircleHistoryData circleHistoryData, final int parentPosition, final int childPosition) {

        //if swipeable recycler view not created, then no need to notify the adapter
        if (circleUsageCategoryAdapter != null && isAdded()){
            if (parentPosition >= 0 && parentPosition < circleCategoryDataArrayList.size()) {
                circleUsageCategoryAdapter.unpinCircleCategoryList(parentPosition);
                circleUsageCategoryAdapter.notifyDataSetChanged();
            }
        }
    }

}
