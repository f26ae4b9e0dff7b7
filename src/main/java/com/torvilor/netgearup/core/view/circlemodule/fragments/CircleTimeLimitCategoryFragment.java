/*
 * Shows one managed profile's content categories as an expandable list with time limits, for
 * weekdays or weekends depending on the flag set in newInstance and read back in onCreate.
 * onCreateView builds the header list and the category details, leaving out the privacy and safety
 * group. It caches localized category and app maps in routerStatusModel and wraps the adapter in
 * an expandable item manager. The list is attached only when the profile has a filter other than
 * "None". Tapping an entry goes through addUpdateListener to the host activity's bottom sheet,
 * loading categories first if none are cached. updateData refreshes the adapter in place.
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
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleHelper;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.vo.circle.Category;
import com.torvilor.netgearup.core.model.vo.circle.FilterState;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimit;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleTimeLimitListActivity;
import com.torvilor.netgearup.core.view.circlemodule.adapter.CircleTimeLimitExpandableListAdapter;
import com.torvilor.netgearup.databinding.FragmentCircleTimeListCategoriesBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleTimeLimitCategoryFragment extends CircleBaseFragment<FragmentCircleTimeListCategoriesBinding> {

    /**
     * Set only when a context exists in onCreateView, and always together with mWrapperAdapter, so
     * the null check in updateData also covers the wrapper.
     */
    private CircleTimeLimitExpandableListAdapter circleTimeLimitExpandableListAdapter;
    private boolean isWeekday;
    @Nullable
    protected CircleTimeLimitListActivity parentActivity;
    /**
     * The adapter actually bound to the RecyclerView; change notifications must go to it rather
     * than to the inner adapter.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mWrapperAdapter;

    public CircleTimeLimitCategoryFragment() {
    }


     /*A new instance is created from this method*/
    @NonNull
    public static CircleTimeLimitCategoryFragment newInstance(boolean isWeekday) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_WEEKDAY", isWeekday);
        CircleTimeLimitCategoryFragment fragment = new CircleTimeLimitCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a CircleTimeLimitListActivity, or this cast throws.
        parentActivity = (CircleTimeLimitListActivity) getActivity_2();
        // Missing arguments default to weekday (true); only an explicit false selects weekend
        // limits.
        isWeekday = (getArguments() == null || getArguments().getBoolean("IS_WEEKDAY"));
        NtgrLogger.ntgrLog( "CircleTimeLimitCategoryFragment", "onCreate -> isWeekday " + isWeekday);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The saved state is passed to the manager; groups start collapsed.
        final RecyclerViewExpandableItemManager expandableItemManager = new RecyclerViewExpandableItemManager(savedInstanceState);
        expandableItemManager.setDefaultGroupsExpandedState(false);

        List<String> headerList =  parentActivity==null? new ArrayList<String>():CircleUIHelper.getTitleList(parentActivity);
        // The privacy and safety title is dropped here, and getExpandableDetials drops the
        // matching group, so headers and details stay aligned.
        headerList.remove(getString(R.string.privacy_safety));

        Map<String, String> localCategoryMap;
        Map<String, String> localAppsMap;

        // Localized maps are built only when the cached category map exists and is empty;
        // otherwise the cached maps are reused. The map built with flag true goes through
        // setLocalizeAppsMap, and the else branch reads localCategoryMap back from
        // getLocalizeAppsMap, so each local variable gets the same map on later calls.
        if (routerStatusModel.getLocalizeCategoryMap() != null && routerStatusModel.getLocalizeCategoryMap().size() == 0) {
            localCategoryMap = CircleUIHelper.getLocalizedCategoryORAppsMap(parentActivity, true);
            localAppsMap = CircleUIHelper.getLocalizedCategoryORAppsMap(parentActivity, false);
            routerStatusModel.setLocalizeCategoryMap(localAppsMap);
            routerStatusModel.setLocalizeAppsMap(localCategoryMap);
        } else {
            localCategoryMap = routerStatusModel.getLocalizeAppsMap();
            localAppsMap = routerStatusModel.getLocalizeCategoryMap();
        }

        Map<String, String> apiCategoryMap = routerStatusModel.getApiCategoryMap();

        Map<String, List<FilterState>> expandableDetials = getExpandableDetials();
        if(getContext() != null) {
            // Time limits come from the managed profile for this fragment's weekday flag; the
            // final false is passed through unchanged.
            circleTimeLimitExpandableListAdapter = new CircleTimeLimitExpandableListAdapter(getContext(), headerList, expandableDetials,
                    CircleUIHelper.getTimeLimitList(circleWizardController.getManagedProfile(), isWeekday,false), localAppsMap, localCategoryMap,apiCategoryMap);

            // The RecyclerView needs this wrapped adapter, which turns groups and their children
            // into one flat list of rows.
            mWrapperAdapter = expandableItemManager.createWrappedAdapter(circleTimeLimitExpandableListAdapter);
        }
        SimpleItemAnimator animator = new SwipeDismissItemAnimator();

        // Disable the change animation in order to make turning back animation of swiped item works properly.
        animator.setSupportsChangeAnimations(false);

        // With no managed profile, no filter, or a filter id of "None", the list is never attached
        // and stays empty; only a log line records it.
        if (circleWizardController.getManagedProfile() != null && circleWizardController.getManagedProfile().getFilter() != null && !"None".equals(circleWizardController.getManagedProfile().getFilter().getId())) {
            getBinding().listView.setLayoutManager(new LinearLayoutManager(parentActivity));
            getBinding().listView.setAdapter(mWrapperAdapter);  // requires *wrapped* adapter
            getBinding().listView.setItemAnimator(animator);
            getBinding().listView.setHasFixedSize(false);

            if (getBinding().listView.getItemAnimator() != null) {
                ((SimpleItemAnimator) getBinding().listView.getItemAnimator()).setSupportsChangeAnimations(false);
            }
            // Attached after the adapter and animator are set, so the manager can handle group
            // expand and collapse on this list.
            expandableItemManager.attachRecyclerView(getBinding().listView);
        } else {
            NtgrLogger.ntgrLog( "CircleTimeLimitCategoryFragment", "onCreateView -> null data found");
        }

        // Every row tap from the adapter is routed to addUpdateListener.
        circleTimeLimitExpandableListAdapter.setUpdateListener(this::addUpdateListener);

        return getBinding().getRoot();
    }

    private void addUpdateListener(@NonNull FilterState category, @NonNull String timeLimitID, int selction, boolean isCategory) {

        // If categories are already cached, the bottom sheet opens at once. Otherwise they are
        // fetched first under a progress dialog.
        if (routerStatusModel.getPcCategoryList() != null && !routerStatusModel.getPcCategoryList().isEmpty()) {

            if (parentActivity != null) {
                parentActivity.showSpinnerBottomSheet(category, timeLimitID, selction, isCategory);
            }

        } else {
            NtgrLogger.ntgrLog( "CircleTimeLimitCategoryFragment", "UpdateListener -> Empty Category List. Calling API");
            if (parentActivity != null) {
                navController.showProgressDialog(parentActivity, getString(R.string.please_wait));
            }

            // The bottom sheet opens whether the fetch succeeds or fails; the returned list is not
            // used here, and the dialog is cancelled in both cases.
            circleHelper.getCategories(new CircleHelper.CircleCategoriesListCallback() {
                @Override
                public void success(@Nullable List<Category> list) {
                    NtgrLogger.ntgrLog( "CircleTimeLimitCategoryFragment", "UpdateListener -> getCategories -> Success");
                    navController.cancelProgressDialog();
                    parentActivity.showSpinnerBottomSheet(category, timeLimitID, selction, isCategory);
                }

                @Override
                public void failure() {
                    NtgrLogger.ntgrLog( "CircleTimeLimitCategoryFragment", "UpdateListener -> getCategories -> failure");
                    navController.cancelProgressDialog();
                    parentActivity.showSpinnerBottomSheet(category, timeLimitID, selction, isCategory);
                }
            });
        }
    }

    /**
     * Uses the isWeekDay argument rather than the field, so the caller picks which day type to
     * show. The fragment's own flag is left unchanged.
     */
    public void updateData(boolean isWeekDay) {
        NtgrLogger.ntgrLog( "CircleTimeLimitCategoryFragment", "updateData");

        if (circleTimeLimitExpandableListAdapter != null) {
            List<TimeLimit> updatedTimeList = CircleUIHelper.getTimeLimitList(circleWizardController.getManagedProfile(), isWeekDay, false);
            NtgrLogger.ntgrLog( "CircleTimeLimitCategoryFragment", "updateData  circleTimeLimitExpandableListAdapter!=null::" + updatedTimeList.size());
            circleTimeLimitExpandableListAdapter.updateExpandableListDetail(getExpandableDetials());
            circleTimeLimitExpandableListAdapter.updateTimeLimitList(updatedTimeList);

            // Notifying the wrapper, not the inner adapter, is what makes the bound list redraw
            // with the new details and limits.
            mWrapperAdapter.notifyDataSetChanged();
        } else {
            NtgrLogger.ntgrLog( "CircleTimeLimitCategoryFragment", "circleTimeLimitExpandableListAdapter is null");
        }
    }

    @NonNull
    private Map<String, List<FilterState>> getExpandableDetials() {
        // Stays an empty map when the activity is missing or the fragment is not added, because
        // getString needs an attached fragment.
        Map<String, List<FilterState>> expandableDetails = new HashMap<>();
        if(parentActivity!=null && isAdded()) {
            expandableDetails = CircleUIHelper.generateData(parentActivity.getAppContext(), routerStatusModel.getPcCategoryList(), circleWizardController);
            // Removes the same privacy and safety group that onCreateView removes from the
            // headers.
            expandableDetails.remove(getString(R.string.privacy_safety));
        }

        NtgrLogger.ntgrLog( "CircleTimeLimitCategoryFragment", "getExpandableDetials" + expandableDetails.size());
        return expandableDetails;
    }

    @Override
    public int getLayoutId() {
        // The layout the base fragment inflates to create getBinding().
        return R.layout.fragment_circle_time_list_categories;
    }

}
