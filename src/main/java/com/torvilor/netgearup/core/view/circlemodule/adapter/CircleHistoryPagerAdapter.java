/*
 * Supplies the two pages of a history pager: position 0 gets a visited-history fragment and any
 * other position a restricted-history fragment, each titled from a string resource. Fragments the
 * pager attaches are cached by position in a sparse array in instantiateItem and dropped again in
 * destroyItem. That cache lets callers reach the live page through getCurrentVisibleFragment,
 * which gives null for a position not currently attached.
 */
package com.torvilor.netgearup.core.view.circlemodule.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleRestrictedHistoryFragment;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleVisitedHistoryFragment;

import org.jetbrains.annotations.NotNull;

public class CircleHistoryPagerAdapter extends FragmentStatePagerAdapter {

    public static final int VISITED_HISTORY = 0;
    public static final int RESTRICTED_HISTORY =1;
    /**
     * Both arrays are filled once in the constructor; their length of 2 is the page count, and
     * their order must follow VISITED_HISTORY and RESTRICTED_HISTORY.
     */
    private String[] titles;
    private SparseArray<Fragment> fragmentSparseArray=new SparseArray<>();

    public CircleHistoryPagerAdapter(@NonNull FragmentManager fm, @NonNull Context context) {
        super(fm);
        titles=new String[]{
                context.getString(R.string.circle_history_visited),
                context.getString(R.string.circle_history_restricted)
        };
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case VISITED_HISTORY:
                fragment = new CircleVisitedHistoryFragment();
                NtgrLogger.ntgrLog("CircleHistoryAdapter", "CircleHistoryVisitedFragment Fragment");
                break;
            // Position 1 logs its message, then falls through into default, which logs again and
            // builds the restricted fragment; any unexpected position also lands there.
            case RESTRICTED_HISTORY:
                NtgrLogger.ntgrLog("CircleHistoryAdapter", "CircleHistoryRestrictedFragment Fragment");
            default:
                NtgrLogger.ntgrLog("CircleHistoryAdapter", "CircleHistory default executed");
                fragment = new CircleRestrictedHistoryFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles != null ? titles.length : 0;
    }

    @NonNull
    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside the title array, such as -1 or 2, yields an empty title instead of
        // throwing.
        String title = titles != null && position >= 0 && position < titles.length ? titles[position] : "";
        NtgrLogger.ntgrLog("CircleHistoryAdapter", "CircleHistory title "+title);
        return title;
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        // The base class either returns the fragment it already holds for this position, including
        // one restored from saved state, or builds a new one through getItem; caching here covers
        // both paths.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentSparseArray.put(position,fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        // The cache entry for this position is dropped. The base class removes the fragment either way.
        if(position>=0&&fragmentSparseArray!=null){
            fragmentSparseArray.remove(position);
        }
        super.destroyItem(container, position, object);
    }

    @Nullable
    public Fragment getCurrentVisibleFragment(int position){
        // SparseArray.get returns null for a position with no attached fragment.
        if(fragmentSparseArray!=null&&position>=0){
            return fragmentSparseArray.get(position);
        }
        return null;
    }
}
