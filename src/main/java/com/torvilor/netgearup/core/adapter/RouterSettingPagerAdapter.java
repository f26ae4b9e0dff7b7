/*
 * Supplies a ViewPager with router settings pages: router information and internet port, plus a
 * router SIM info page when the constructor flag is true. The titles array sets both the page
 * count and the tab labels. getItem builds a new fragment for each position and records it in a
 * sparse array, which callers read through getFragmentSparseArray.
 */
package com.torvilor.netgearup.core.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.InternetPortInfoFragment;
import com.torvilor.netgearup.core.view.RouterInfoFragment;
import com.torvilor.netgearup.core.view.RouterSIMInfoFragment;

/**
 * RouterSettingPagerAdapter class
 */

public class RouterSettingPagerAdapter extends FragmentPagerAdapter {

    /**Array instance to store fragments*/
    private SparseArray<Fragment> fragmentSparseArray = new SparseArray<>();

    /**list of tabs*/
    private String[] titles;

    /**
     * Constructor for RouterSettingPagerAdapter Adapter
     *
     * @param fragmentMgr Instance of fragment manager
     * @param context   Instance of context
     * @param isLTEMissingOrLTEUnknownAndBle    True to add the router SIM info tab
     */
    public RouterSettingPagerAdapter(@NonNull FragmentManager fragmentMgr,
                                     @NonNull Context context,
                                     boolean isLTEMissingOrLTEUnknownAndBle) {
        super(fragmentMgr);
        // The flag sets the length of titles (3 or 2), which getCount returns, so it also limits
        // which positions getItem and getPageTitle are asked for.
        if(isLTEMissingOrLTEUnknownAndBle)
            this.titles = new String[] { context.getString(R.string.router_information), context.getString(R.string.internet_port), context.getString(R.string.router_sim_info)};
        else
            this.titles = new String[] { context.getString(R.string.router_information), context.getString(R.string.internet_port)};
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            // Any position other than 1 or 2 falls here, including 0, so the router information
            // page is the first tab.
            default: {
                fragment = new RouterInfoFragment();
                break;
            }
            case 1: {
                fragment = new InternetPortInfoFragment();
                break;
            }
            case 2: {
                // The SIM page gets an argument whose value marks this settings screen as the page
                // that opened it.
                Bundle bundle = new Bundle();
                bundle.putString(RouterSIMInfoFragment.fromActivity, RouterSIMInfoFragment.routerSetting);
                fragment = new RouterSIMInfoFragment();
                fragment.setArguments(bundle);
                break;
            }
        }
        // A fragment built again for the same position replaces the earlier entry under that key.
        fragmentSparseArray.append(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }


    @NonNull
    @Override
    public CharSequence getPageTitle(int position) {
        // Position must lie between 0 and titles.length - 1, otherwise the array access throws.
        return titles[position];
    }

    /**
     * Return array of fragments of ViewPager.
     *
     * @return Array of fragments.
     */
    @NonNull
    public SparseArray<Fragment> getFragmentSparseArray() {
        // The same instance that getItem fills is returned, so later page creation shows up in it.
        return fragmentSparseArray;
    }
}
