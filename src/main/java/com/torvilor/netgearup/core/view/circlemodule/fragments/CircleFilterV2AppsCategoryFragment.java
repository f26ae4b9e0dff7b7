/*
 * Shows a vertical list of either apps or categories with their filter states, with all data read
 * from the hosting CircleFilterV2Activity. The host is captured in onCreate and the list kind
 * comes from the arguments. onCreateView then builds the adapter from the host's four maps, but
 * only if all of them are available. After that, the host can push new data or new states through
 * the two update methods. Both of them only refresh an existing adapter and do nothing before it
 * has been created.
 */
package com.torvilor.netgearup.core.view.circlemodule.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.circle.FilterState;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleFilterV2Activity;
import com.torvilor.netgearup.core.view.circlemodule.adapter.CircleFilterV2AppsCategoryAdapter;
import com.torvilor.netgearup.databinding.FragmentFilterV2AppsCategoryBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CircleFilterV2AppsCategoryFragment extends Fragment {
    private FragmentFilterV2AppsCategoryBinding binding;
    @Nullable
    private CircleFilterV2Activity parentActivity;
    @Nullable
    private CircleFilterV2AppsCategoryAdapter circleFilterV2AppsCategoryAdapter;
    private boolean isApp;

    public CircleFilterV2AppsCategoryFragment() {
        // Required empty public constructor
    }

    @NonNull
    public static CircleFilterV2AppsCategoryFragment newInstance(boolean isApp) {
        CircleFilterV2AppsCategoryFragment fragment = new CircleFilterV2AppsCategoryFragment();
        Bundle args = new Bundle();
        args.putBoolean("IS_APP", isApp);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a CircleFilterV2Activity. The reference is kept for
        // building and updating the adapter.
        parentActivity = (CircleFilterV2Activity) getActivity();
        // With no arguments bundle the list defaults to apps (true). With a bundle that lacks the
        // key, Bundle.getBoolean yields false, so categories are shown.
        isApp = getArguments() == null || getArguments().getBoolean("IS_APP");
        NtgrLogger.ntgrLog("CircleFilterV2AppsCategoryFragment",  " -> onCreate isApp " + isApp);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_filter_v2_apps_category, container, false);

        // set apps or category adapter
        if (parentActivity != null) {
            // Without a host no adapter is made, and the update methods cannot fill the list later
            // because they need the adapter.
            setAppsAndCategoryAdapter(parentActivity, isApp);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        NtgrLogger.ntgrLog("CircleFilterV2AppsCategoryFragment", "onResume method called");
    }

    public void setAppsAndCategoryAdapter(@NonNull CircleFilterV2Activity parentActivity,
                                          boolean isApp) {
        // The check is on the field set in onCreate, not on the parameter; when the field is null
        // nothing is built.
        if (this.parentActivity == null) {
            return;
        }

        // All four maps must be non-null before the adapter is created.
        if (this.parentActivity.getLocalizedCategoryMap() != null
                && this.parentActivity.getLocalizedApsMap() != null
                && this.parentActivity.getFiltersStateMap() != null
                && this.parentActivity.getAppsCategoryMap() != null) {
            binding.recyclerViewView.setLayoutManager(new LinearLayoutManager(parentActivity,
                    RecyclerView.VERTICAL, false));

            circleFilterV2AppsCategoryAdapter = new CircleFilterV2AppsCategoryAdapter(parentActivity,
                    this.parentActivity.getAppsCategoryMap(), isApp,
                    this.parentActivity.getFiltersStateMap(),
                    this.parentActivity.getLocalizedCategoryMap(),
                    this.parentActivity.getLocalizedApsMap());

            // The adapter reports changes through the host's listener, so the host learns of them.
            circleFilterV2AppsCategoryAdapter.setUpdateListener(this.parentActivity
                    .updateListener);
            binding.recyclerViewView.setAdapter(circleFilterV2AppsCategoryAdapter);
        }else {
            // When any map is missing, this call only forwards to an adapter that already exists.
            // On the first pass there is none, so the list stays unset.
            updateAppsOrCategoryList(this.parentActivity.getAppsCategoryMap(),
                    this.parentActivity.getFiltersStateMap(), isApp);
        }
    }

    /*
     Description: This method will notifyDataSetChanged in apps and category list adapter.
     */
    public void updateAppsOrCategoryList(@Nullable Map<String ,
                                         ArrayList<FilterState>> filtersStatesMap,
                                         @Nullable Map<String, String> layoutInfo,
                                         boolean isApp){

        // The flag is stored even when there is no adapter yet, so it always reflects the latest
        // call.
        this.isApp=isApp;
        if(circleFilterV2AppsCategoryAdapter != null){
            // A null layoutInfo is replaced with an empty HashMap, so the adapter never receives
            // null for it.
            circleFilterV2AppsCategoryAdapter.notifyAdapter( filtersStatesMap,
                    layoutInfo == null ?
                            new HashMap<>() :
                            layoutInfo, isApp);
        }
    }

    /*
     Description: This method updates only the filter states in the apps and category list adapter.
    */
    public void updateAppsOrCategoryListState(@NonNull Map<String, String> filtersStates,
                                              boolean isApp){

        this.isApp=isApp;
        if(circleFilterV2AppsCategoryAdapter != null){
            // Same pattern as above, but only the state map is passed, through the two-argument
            // notifyAdapter.
            circleFilterV2AppsCategoryAdapter.notifyAdapter(   filtersStates, isApp);
        }
    }
}
