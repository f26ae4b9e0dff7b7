package com.torvilor.netgearup.core.view.circlemodule.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.circle.CustomFilterState;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileActivity;
import com.torvilor.netgearup.databinding.FragmentCircleUrlManagerRestrictedUrlBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The managed profile's sites whose filter state is "Off" (restricted); a row can be swiped to change or remove its filter.
 */
public class CircleUrlManagerRestrictedFragment extends CircleSwipeBaseFragment<FragmentCircleUrlManagerRestrictedUrlBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_url_manager_restricted_url;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        List<CustomFilterState> sites = new ArrayList<>();
        Profile profile = circleWizardController.getManagedProfile();
        if (profile != null && profile.getCustomFilters() != null) {
            for (CustomFilterState filterState : profile.getCustomFilters()) {
                if ("Off".equals(filterState.getState())) {
                    sites.add(filterState);
                }
            }
        }
        NtgrLogger.ntgrLog("CircleUrlManagerRestrictedFragment", "sites " + sites.size());
        CircleProfileActivity parentActivity = (CircleProfileActivity) getActivity();
        setSwipeAbleExpandableRecyclerViewData(parentActivity, sites, getBinding().recyclerView, CircleProfileFragmentType.URL_MANAGER_RESTRICTED);
        showNoDataAvailable(parentActivity, getBinding().recyclerView, getBinding().tvNoData, sites.isEmpty() ? View.GONE : View.VISIBLE);
        return getBinding().getRoot();
    }
}
