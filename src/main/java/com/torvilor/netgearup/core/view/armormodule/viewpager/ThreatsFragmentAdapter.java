/*
 * Provides a two-page pager of threat lists, blocked on page 0 and unblocked on page 1, titled
 * from string resources. Each fragment getItem builds is stored in a SparseArray under its
 * position, so callers can reach the live pages through getFragmentSparseArray. Titles decide the
 * page count, and getPageTitle returns an empty title for a position outside them.
 */
package com.torvilor.netgearup.core.view.armormodule.viewpager;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.armormodule.tilesdetail.ThreatsBlockedFragment;
import com.torvilor.netgearup.core.view.armormodule.tilesdetail.ThreatsUnBlockedFragment;

public class ThreatsFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Page positions, used both by getItem and by callers reading getFragmentSparseArray.
     */
    public static final int BLOCKED_FRAGMENT = 0;
    public static final int UNBLOCKED_FRAGMENT = 1;
    private String[] titles;
    private SparseArray<Fragment> fragmentSparseArray = new SparseArray<>();

    public ThreatsFragmentAdapter(@NonNull FragmentManager fm, @NonNull Context context, int blockedThreatCount, int unBlockedThreatCount) {
        super(fm);
        // The title order must match BLOCKED_FRAGMENT and UNBLOCKED_FRAGMENT, since getPageTitle
        // indexes this array by position.
        titles = new String[]{
                context.getString(R.string.blocked),
                context.getString(R.string.unblocked)
        };
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case BLOCKED_FRAGMENT:
            // Any position other than UNBLOCKED_FRAGMENT falls back to the blocked list.
            default:
                fragment = new ThreatsBlockedFragment();
                NtgrLogger.ntgrLog("ThreatsFragmentAdapter", "Threats Blocked Fragment");
                break;
            case UNBLOCKED_FRAGMENT:
                fragment = new ThreatsUnBlockedFragment();
                NtgrLogger.ntgrLog("ThreatsFragmentAdapter", "Threats Unblocked Fragment");
                break;
        }
        // SparseArray.append replaces an existing key, so when the pager rebuilds a page the map
        // holds only the newest fragment for that position.
        fragmentSparseArray.append(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // Two pages, one per title.
        return titles != null ? titles.length : 0;
    }

    @NonNull
    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        // Out-of-range positions, such as -1 or 2, yield "" instead of throwing.
        if (titles != null && position >= 0 && position < titles.length) {
            title = titles[position];
        }
        NtgrLogger.ntgrLog("ThreatsFragmentAdapter", "Threats Fragment title " + title);
        return title;
    }

    /**
     * @return the fragments created by this adapter, keyed by ViewPager position
     */
    @NonNull
    public SparseArray<Fragment> getFragmentSparseArray() {
        return fragmentSparseArray;
    }
}
