/*
 * Supplies time-limit fragments to a view pager, either as two titled tabs or as one untitled
 * page. The constructor fills the title list only when tabs are required and a context is present,
 * and getCount derives the page count from that list. getItem builds a new fragment for each
 * requested page and keeps it in a sparse array under its position.
 */
package com.torvilor.netgearup.core.view.circlemodule.adapter;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleAddTimeLimitToAppUsageFragment;

import java.util.ArrayList;

public class AddTimeLimitToUsageAppsAdapter extends FragmentStatePagerAdapter {
    private Context context;
    /**
     * SparseArray.append acts like put when the key is not above every existing key, so a fragment
     * created again for a position replaces the old entry.
     */
    private SparseArray<Fragment> fragmentSparseArray;
    private ArrayList<String> titles = new ArrayList<>();
    private boolean isTabRequired;

    public AddTimeLimitToUsageAppsAdapter(@Nullable Context context, @NonNull FragmentManager fm, boolean isTabRequired) {
        super(fm);
        fragmentSparseArray = new SparseArray<>();
        this.isTabRequired = isTabRequired;
        this.context = context;
        getTabList();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        // Only position 0 gets true, so in the two-tab layout the weekdays page gets true and the
        // weekends page gets false.
        CircleAddTimeLimitToAppUsageFragment timeLimitObj = CircleAddTimeLimitToAppUsageFragment.newInstance( position == 0);

        fragmentSparseArray.append(position, timeLimitObj);
        NtgrLogger.ntgrLog("AddTimeLimitToUsageAppsAdapter", "getItem "+isTabRequired+" "+position);

        return timeLimitObj;
    }

    @Override
    public int getCount() {
        // Without tabs the count is 1. With tabs but a null context the title list stays empty and
        // the count is 0.
        int count =  (isTabRequired && titles != null) ? titles.size() : 1;
        NtgrLogger.ntgrLog("AddTimeLimitToUsageAppsAdapter", "getCount "+isTabRequired+" "+count);
        return count;
    }

    @Override
    @NonNull
    public CharSequence getPageTitle(int position) {

        String title = "";

        // An out-of-range position gives an empty title, e.g. position 0 in single-page mode,
        // where the list is empty.
        if (titles != null && position >= 0 && position < titles.size()) {
            title = titles.get(position);
        }
        return title;
    }

    private ArrayList<String> getTabList() {

        if (isTabRequired && context != null) {
            // On the fresh list, index 0 then index 1 is the same as appending, giving weekdays
            // first and weekends second.
            titles.add(0, context.getString(R.string.circle_bed_time_weekdays_setting));
            titles.add(1, context.getString(R.string.circle_bed_time_weekends_setting));
        }

        NtgrLogger.ntgrLog("AddTimeLimitToUsageAppsAdapter", "initView "+isTabRequired+" "+titles.size()+" "+isTabRequired);

        return titles;
    }
}
