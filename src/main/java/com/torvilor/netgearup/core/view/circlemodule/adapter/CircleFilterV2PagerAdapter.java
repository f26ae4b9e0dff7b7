/*
 * Supplies two tabs, platforms at position 0 and category at position 1, each a
 * CircleFilterV2AppsCategoryFragment whose flag is true only for position 0. Every fragment the
 * state pager attaches is recorded by position in instantiateItem and dropped in destroyItem.
 * getCurrentVisibleFragment can therefore return the live fragment for a page, or null once the
 * pager has destroyed it.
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
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleFilterV2AppsCategoryFragment;

public class CircleFilterV2PagerAdapter extends FragmentStatePagerAdapter {

    private String[] titles;
    private SparseArray<Fragment> fragmentSparseArray = new SparseArray<>();

    public CircleFilterV2PagerAdapter(@NonNull FragmentManager fm, @NonNull Context context) {
        super(fm);
        // The order of the titles fixes the page count and makes position 0 the platforms tab.
        this.titles = new String[]{context.getString(R.string.circle_usage_platforms), context.getString(R.string.circle_usage_category)};
    }


    @NonNull
    @Override
    public Fragment getItem(int position) {


        // Create Fragment for each Tab
        CircleFilterV2AppsCategoryFragment fragment = CircleFilterV2AppsCategoryFragment.newInstance(position == 0);
        NtgrLogger.ntgrLog("CircleFilterV2PagerAdapter", "getItem Fragment " + position);
        return fragment;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // The superclass may hand back an existing or restored fragment without calling getItem,
        // so recording it here captures the instance the pager actually shows.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentSparseArray.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // The entry is removed before the superclass destroys the fragment, so no destroyed page
        // stays reachable.
        if (position >= 0 && (fragmentSparseArray != null)) {
            fragmentSparseArray.remove(position);
        }
        super.destroyItem(container, position, object);
    }

    @Nullable
    public Fragment getCurrentVisibleFragment(int position) {
        // Returns null for a negative position or a page not held.
        if ((fragmentSparseArray != null) && (position >= 0)) {
            return fragmentSparseArray.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return titles != null ? titles.length : 0;
    }

    @NonNull
    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        // An out-of-range position gets an empty title instead of an exception.
        if (titles != null && position >= 0 && position < titles.length) {
            title = titles[position];
        }
        NtgrLogger.ntgrLog("CircleFilterV2PagerAdapter", "getPageTitle title " + title);
        return title;
    }
}
