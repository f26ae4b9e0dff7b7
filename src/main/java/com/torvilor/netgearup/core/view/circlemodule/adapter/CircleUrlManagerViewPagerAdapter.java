/*
 * Supplies the three tabs of the site manager (limited, unlimited and restricted) to a view pager,
 * creating one fragment per page. The titles array, filled from string resources in the
 * constructor, sets both the page count and the tab labels. instantiateItem and destroyItem keep a
 * position-to-fragment map up to date, which getCurrentVisibleFragment reads to find a live page.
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
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleSwipeBaseFragment;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleUrlManagerLimitedFragment;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleUrlManagerRestrictedFragment;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleUrlManagerUnlimitedFragment;

import org.jetbrains.annotations.NotNull;

public class CircleUrlManagerViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * These values match the order of the titles array, so a position is both a tab index and a
     * title index.
     */
    public static final int LIMITED_URL_MANAGER = 0;
    public static final int UNLIMITED_URL_MANAGER = 1;
    public static final int RESTRICTED_URL_MANAGER = 2;
    private String[] titles;
    /**
     * Holds only the pages that are currently instantiated, keyed by position.
     */
    private SparseArray<Fragment> fragmentSparseArray = new SparseArray<Fragment>();

    public CircleUrlManagerViewPagerAdapter(@NonNull final FragmentManager fm, @NonNull final Context context) {
        super(fm);
        titles = new String[]{context.getString(R.string.circle_url_manager_limited), context.getString(R.string.circle_url_manager_unlimited), context.getString(R.string.circle_url_mgr_restricted)};

    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        CircleSwipeBaseFragment fragment;
        switch (position) {
            case LIMITED_URL_MANAGER:
                fragment = new CircleUrlManagerLimitedFragment();
                NtgrLogger.ntgrLog("CircleUrlManagerViewPagerAdapter", "CircleUrlManagerLimitedFragment Fragment");
                break;

            case UNLIMITED_URL_MANAGER:
                fragment = new CircleUrlManagerUnlimitedFragment();
                NtgrLogger.ntgrLog("CircleUrlManagerViewPagerAdapter", "CircleUrlManagerUnlimitedFragment Fragment");
                break;

            // Position 2, and any position not listed, gets a new restricted fragment.
            case RESTRICTED_URL_MANAGER:
                NtgrLogger.ntgrLog("CircleUrlManagerViewPagerAdapter", "CircleUrlManagerRestrictedFragment Fragment");
                // falls through to the default restricted fragment
            default:
                fragment = new CircleUrlManagerRestrictedFragment();
                NtgrLogger.ntgrLog("CircleUrlManagerViewPagerAdapter", "CircleUrlManager default executed");
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Always three pages, one per title.
        return titles != null ? titles.length : 0;
    }

    @NonNull
    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside the titles array gets an empty title instead of an exception.
        String title = titles != null && position >= 0 && position < titles.length ? titles[position] : "";
        NtgrLogger.ntgrLog("CircleUrlManagerViewPagerAdapter", "CircleUrlManagerFragment title " + title);
        return title;
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        // Records whatever fragment the superclass returns, whether it is new or restored, so the
        // map matches what the pager holds.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentSparseArray.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        if (position >= 0 && fragmentSparseArray != null) {
            // Drops the entry before the superclass destroys the page, so lookups never return a
            // destroyed fragment.
            fragmentSparseArray.remove(position);
        }
        super.destroyItem(container, position, object);
    }

    @Nullable
    public Fragment getCurrentVisibleFragment(final int viewPagerCurrentItem) {
        // Returns null for a negative index or a page that isn't instantiated, so callers must
        // check the result.
        return fragmentSparseArray != null && viewPagerCurrentItem >= 0 ? fragmentSparseArray.get(viewPagerCurrentItem) : null;
    }


}
