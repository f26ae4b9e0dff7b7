/*
 * Provides a two-page pager splitting devices by whether protection software is installed: page 0
 * lists devices without it, and page 1 lists devices with it. getItem picks the fragment class for
 * the position and tells it which list to load through a "list_type" argument. Titles are read
 * once from string resources in the constructor, and the page count is fixed at 2 to match them.
 */
package com.torvilor.netgearup.core.view.armormodule.viewpager;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.armormodule.fragment.ArmorBdUnprotectedDeviceFragment;
import com.torvilor.netgearup.core.view.armormodule.fragment.ProtectedDeviceFragment;

public class UnprotectedDevicesPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Index 0 titles the "not installed" page and index 1 the "installed" page, matching getItem's
     * positions.
     */
    private final String[] mTitles = new String[2];


    public UnprotectedDevicesPagerAdapter(@NonNull FragmentManager fm, int behavior, @NonNull Context context) {
        // The behavior flag is passed straight to FragmentStatePagerAdapter and controls how it
        // manages the lifecycle of off-screen fragments.
        super(fm, behavior);

        NtgrLogger.ntgrLog("UnprotectedDevicesPagerAdapter" , "inside constructor");
        mTitles[0] = context.getString(R.string.not_installed);
        mTitles[1] = context.getString(R.string.installed);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        NtgrLogger.ntgrLog("UnprotectedDevicesPagerAdapter" , "inside getItem: " + position);
        Fragment fragment;
        Bundle b = new Bundle();

        switch (position)
        {
            case 0:
            {
                fragment = new ArmorBdUnprotectedDeviceFragment();
                // The fragment reads this key to choose which device list to show.
                b.putString("list_type", "unprotected_not_installed");
                fragment.setArguments(b);
            }
            break;
            case 1:
            // Any position other than 0 gets the installed list, so the log line below also runs
            // for the normal position 1.
            default :
            {
                fragment = new ProtectedDeviceFragment();
                b.putString("list_type", "unprotected_installed");
                fragment.setArguments(b);
                NtgrLogger.ntgrLog("UnprotectedDevicesPagerAdapter" , "getItem: default case called, position " + position);
            }
            break;
        }
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        NtgrLogger.ntgrLog("UnprotectedDevicesPagerAdapter" , "inside getPageTitle : " + mTitles[position]);
        // Indexes the array directly, so only positions 0 and 1 are valid, which getCount keeps
        // the pager to.
        return mTitles[position];
    }

    @Override
    public int getCount() {
        // Fixed at two to match mTitles and the two cases in getItem.
        return 2;
    }
}
