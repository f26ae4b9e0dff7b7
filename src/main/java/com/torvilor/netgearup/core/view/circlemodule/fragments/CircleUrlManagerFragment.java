/*
 * Sets up the site tabs when the view is made: a pager fed by CircleUrlManagerViewPagerAdapter is
 * tied to the tab layout, and the host is told to leave this pager's swipes to it. The host must
 * be a CircleProfileActivity, or the cast fails.
 */
package com.torvilor.netgearup.core.view.circlemodule.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileActivity;
import com.torvilor.netgearup.core.view.circlemodule.adapter.CircleUrlManagerViewPagerAdapter;
import com.torvilor.netgearup.databinding.FragmentCircleUrlManagerLayoutBinding;

/**
 * The profile's managed sites tab: the limited, unlimited and restricted site lists, one tab each.
 */
public class CircleUrlManagerFragment extends CircleBaseFragment<FragmentCircleUrlManagerLayoutBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_url_manager_layout;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        NtgrLogger.ntgrLog("CircleUrlManagerFragment", "onCreateView");
        // The child fragment manager keeps the tab fragments nested in this fragment, so they go
        // with it.
        getBinding().pager.setAdapter(new CircleUrlManagerViewPagerAdapter(getChildFragmentManager(), requireContext()));
        // The tab layout builds its tabs from the pager's adapter, so the adapter is set first.
        getBinding().tabLayout.setupWithViewPager(getBinding().pager);
        // the site tabs sit inside the profile's tabs: their swipes stay here
        ((CircleProfileActivity) requireActivity()).disableSwipeOfViewPager(getBinding().pager);
        return getBinding().getRoot();
    }
}
