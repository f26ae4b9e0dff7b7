package com.torvilor.netgearup.core.view.circlemodule.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.databinding.FragmentCircleUrlManagerLimitedUrlBinding;

/**
 * The managed profile's sites whose filter state is "On" (limited); a row can be swiped to change or remove its filter.
 */
public class CircleUrlManagerLimitedFragment extends CircleSwipeBaseFragment<FragmentCircleUrlManagerLimitedUrlBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_url_manager_limited_url;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        showSitesWithFilterState("On", CircleProfileFragmentType.URL_MANAGER_LIMITED, getBinding().recyclerView, getBinding().tvNoData);
        return getBinding().getRoot();
    }
}
