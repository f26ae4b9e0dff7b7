/*
 * Supplies a two-tab pager of usage views (apps and categories) and resizes the pager to fit
 * whichever tab is showing. Like the site-manager pager, it tracks live fragments by position in a
 * sparse array that it updates on instantiate and destroy. getItemPosition marks every page as
 * gone on each data change, so the fragments are rebuilt. notifyDataSetChanged then resets
 * mCurrentPosition, so setPrimaryItem measures the pager again for the new fragment.
 */
package com.torvilor.netgearup.core.view.circlemodule.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUsageDataHelper;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleSwipeBaseFragment;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleUsageCategoryFragment;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleUsagePlatFormsFragment;
import com.torvilor.netgearup.core.view.components.NonSwipeableDynamicHeightViewPager;

import org.jetbrains.annotations.NotNull;

public class CircleUsageAdapter extends FragmentStatePagerAdapter {
    public static final int USAGE_SITES = 0;
    public static final int USAGE_CATEGORY = 1;
    private String[] titles;
    private SparseArray<Fragment> fragmentSparseArray = new SparseArray<Fragment>();
    /**
     * Stored at construction. Nothing in this class reads it.
     */
    private CircleUsageDataHelper circleUsageDataHelper;
    /**
     * Holds the position last measured, or -1 when no page has been measured since the last data
     * change.
     */
    private int mCurrentPosition = -1;

    public CircleUsageAdapter(@NonNull final FragmentManager fm, @NonNull final Context context, @NonNull final CircleUsageDataHelper circleUsageDataHelper) {
        super(fm);
        this.circleUsageDataHelper = circleUsageDataHelper;
        titles = new String[]{context.getString(R.string.circle_usage_apps), context.getString(R.string.circle_usage_category)};
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        CircleSwipeBaseFragment fragment;
        switch (position) {
            case USAGE_SITES:
                fragment = CircleUsagePlatFormsFragment.newInstance();
                NtgrLogger.ntgrLog("CircleUsageAdapter", "CircleUsagePlatForms Fragment");
                break;

            // Position 1, and any other position besides 0, gets a new category fragment.
            case USAGE_CATEGORY:
                NtgrLogger.ntgrLog("CircleUsageAdapter", "CircleUsageCategory Fragment");
                // falls through to the default category fragment
            default:
                fragment = CircleUsageCategoryFragment.newInstance();
                NtgrLogger.ntgrLog("CircleUsageAdapter", "CircleUsagePlatForms default executed");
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
        String title = titles != null && position >= 0 && position < titles.length ? titles[position] : "";
        NtgrLogger.ntgrLog("CircleUsageAdapter", "CircleC Usage Fragment title " + title);
        return title;
    }

    @Nullable
    public SparseArray<Fragment> getFragmentSparseArray() {
        // Returns the live map itself, not a copy, so it changes as pages are created and
        // destroyed.
        return fragmentSparseArray;
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // Returning null means no page state is saved, so the fragments start fresh after the
        // pager is restored.
        return null;
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        NtgrLogger.ntgrLog("CircleUsageAdapter", "instantiateItem called  " + position);
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentSparseArray.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        NtgrLogger.ntgrLog("CircleUsageAdapter", "destroyItem called  " + position);
        if (position >= 0 && fragmentSparseArray != null) {
            fragmentSparseArray.remove(position);
        }
        super.destroyItem(container, position, object);
    }

    @Nullable
    public Fragment getCurrentVisibleFragment(final int viewPagerCurrentItem) {
        return fragmentSparseArray != null && viewPagerCurrentItem >= 0 ? fragmentSparseArray.get(viewPagerCurrentItem) : null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Treating every page as removed makes notifyDataSetChanged rebuild both fragments instead
        // of keeping the old ones.
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        // Clearing this first makes the next setPrimaryItem measure again, even when the position
        // hasn't changed.
        mCurrentPosition = -1;
        super.notifyDataSetChanged();
    }

    /**
     * Resizes the pager to the newly shown tab once per position or data change. The container must be a
     * NonSwipeableDynamicHeightViewPager, or the cast throws.
     */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if(position != mCurrentPosition) {
            NonSwipeableDynamicHeightViewPager pager = (NonSwipeableDynamicHeightViewPager) container;
            Fragment fragment = (Fragment) object;
            // A fragment with no view yet leaves mCurrentPosition unchanged, so a later call for
            // the same position measures it again.
            if(fragment.getView() != null) {
                mCurrentPosition = position;
                pager.measureCurrentView(fragment.getView());
            }
        }
    }

}
