/*
 * Inflates its layout through the base class, then hands the list view, the no-data text and the
 * restricted state to CircleSwipeBaseFragment, which does the listing and the swiping.
 */
package com.torvilor.netgearup.core.view.circlemodule.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.databinding.FragmentCircleUrlManagerRestrictedUrlBinding;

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
        // Must come before getBinding, which is null until the base call inflates the layout.
        super.onCreateView(inflater, container, savedInstanceState);
        // The state string "Off" and URL_MANAGER_RESTRICTED pick this tab's sites; the other two
        // site tabs differ only in these two values.
        showSitesWithFilterState("Off", CircleProfileFragmentType.URL_MANAGER_RESTRICTED, getBinding().recyclerView, getBinding().tvNoData);
        return getBinding().getRoot();
    }
}
