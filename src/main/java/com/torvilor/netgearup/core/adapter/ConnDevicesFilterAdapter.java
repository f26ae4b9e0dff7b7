/*
 * Pager adapter with two fixed pages whose titles come from string resources. Position 0 is the
 * sort page and any other position is the band filter page. Each fragment that getItem creates is
 * also recorded by position, so the host can reach the pages later.
 */
package com.torvilor.netgearup.core.adapter;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.ConnDevicesSelectGhzFilterFragment;
import com.torvilor.netgearup.core.view.ConnDevicesSortByFilterFragment;

/**
 * The two pages of the connected-devices filter: the sort order, then the bands to show.
 */
public class ConnDevicesFilterAdapter extends FragmentPagerAdapter {

    private final SparseArray<Fragment> fragmentSparseArray = new SparseArray<>();
    private final String[] titles;

    public ConnDevicesFilterAdapter(@NonNull FragmentManager fragmentMgr, @NonNull Context context) {
        super(fragmentMgr);
        titles = new String[]{context.getString(R.string.conn_devices_sort_by), context.getString(R.string.conn_devices_filter_by)};
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position, so each
        // call records a newly made page in the array.
        Fragment fragment = position == 0 ? new ConnDevicesSortByFilterFragment() : new ConnDevicesSelectGhzFilterFragment();
        fragmentSparseArray.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // Two pages, one for each title.
        return titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /** The pages built so far, by position. */
    @NonNull
    public SparseArray<Fragment> getFragmentSparseArray() {
        return fragmentSparseArray;
    }
}
