/*
 * Supplies the six tabs of a circle profile pager, mapping each position constant to a fragment
 * and a string-resource title, and builds custom tab views that can show a dot on the device-list
 * tab. Fragments are tracked by position in a sparse array: getItem records each fragment it
 * creates, instantiateItem records whatever the base class returns, including fragments restored
 * from saved state, and destroyItem removes the entry. getCurrentVisibleFragment then yields the
 * attached fragment for a position, or null.
 */
package com.torvilor.netgearup.core.view.circlemodule.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleCDFragment;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleHistoryFragment;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleRewardFragment;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleSettingsFragment;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleUrlManagerFragment;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleUsageFragment;

import org.jetbrains.annotations.NotNull;

public class CircleProfileViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * These six positions index titles in the same order, so adding a tab needs a new constant, a
     * title and a case in getItem.
     */
    public static final int SETTINGS_FRAGMENT = 0;
    public static final int USAGE_FRAGMENT = 1;
    public static final int HISTORY_FRAGMENT = 2;
    public static final int REWARD_FRAGMENT = 3;
    public static final int DEVICE_LIST_FRAGMENT = 4;
    public static final int SITES_MANGER_FRAGMENT = 5;
    private String[] titles;
    /**
     * Kept only so getTabView can inflate tab layouts.
     */
    private Context mContext;
    /**
     * Holds the current fragment per tab position; an entry is absent once the pager destroys that
     * page.
     */
    private SparseArray<Fragment> fragmentSparseArray = new SparseArray<Fragment>();


    public CircleProfileViewPagerAdapter(@NonNull FragmentManager fm, @NonNull Context context) {
        super(fm);
        mContext = context;
        titles = new String[]{
                context.getString(R.string.settings),
                context.getString(R.string.circle_profile_tab_usage),
                context.getString(R.string.speed_test_history_tab),
                context.getString(R.string.circle_profile_reward_tab),
                context.getString(R.string.circle_profile_tab_device_list),
                context.getString(R.string.circle_profile_tab_managed_sites)
        };
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Position 0 logs its message, then falls through into default, so both it and any
        // position outside 1 to 5 build a settings fragment.
        switch (position) {
            case SETTINGS_FRAGMENT:
                NtgrLogger.ntgrLog("CircleProfileViewPagerAdapter", "Circle Profile Settings Fragment");
            default:
                fragment = new CircleSettingsFragment();
                NtgrLogger.ntgrLog("CircleProfileViewPagerAdapter", "Circle Profile default executed");
                break;
            case USAGE_FRAGMENT:
                fragment = new CircleUsageFragment();
                NtgrLogger.ntgrLog("CircleProfileViewPagerAdapter", "Circle Profile Usage Fragment");
                break;
            case HISTORY_FRAGMENT:
                fragment = new CircleHistoryFragment();
                NtgrLogger.ntgrLog("CircleProfileViewPagerAdapter", "Circle Profile History Fragment");
                break;
            case REWARD_FRAGMENT:
                fragment = new CircleRewardFragment();
                NtgrLogger.ntgrLog("CircleProfileViewPagerAdapter", "Circle Profile Reward Fragment");
                break;
            case DEVICE_LIST_FRAGMENT:
                fragment = new CircleCDFragment();
                // The device-list fragment receives "list_type" set to "profile_detail" in its
                // arguments.
                Bundle bundle = new Bundle();
                bundle.putString("list_type","profile_detail");
                fragment.setArguments(bundle);
                NtgrLogger.ntgrLog("CircleProfileViewPagerAdapter", "Circle Profile DeviceList Fragment");
                break;
            case SITES_MANGER_FRAGMENT:
                fragment = new CircleUrlManagerFragment();
                NtgrLogger.ntgrLog("CircleProfileViewPagerAdapter", "Circle Profile CircleUrlManagerFragment");
                break;
        }
        // SparseArray.append with a key not larger than the highest stored key behaves like put,
        // so this replaces any earlier entry for the position.
        fragmentSparseArray.append(position, fragment);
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
        NtgrLogger.ntgrLog("CircleProfileViewPagerAdapter", "Circle Profile Fragment title " + title);
        return title;
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        // The base class either reuses the fragment it already holds for this position or creates
        // one through getItem, so recording it here keeps the cache correct after state restore.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentSparseArray.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        // Dropping the entry keeps getCurrentVisibleFragment from handing out a fragment the pager
        // has detached.
        if (position >= 0 && fragmentSparseArray != null) {
            fragmentSparseArray.remove(position);
        }
        super.destroyItem(container, position, object);
    }

    @Nullable
    public Fragment getCurrentVisibleFragment(int position) {
        if (fragmentSparseArray != null && position >= 0) {
            return fragmentSparseArray.get(position);
        }
        return null;
    }

    @NonNull
    public View getTabView(int position, boolean showDevicesRedDot) {
        // Inflating with no parent means the root layout parameters from the tab layout file are
        // not applied; the tab layout assigns its own.
        View v = LayoutInflater.from(mContext).inflate(R.layout.custom_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.tab_name);
        // No bounds check here: position must be 0 to 5, or the array access throws.
        tv.setText(titles[position]);
        ImageView img = (ImageView) v.findViewById(R.id.tab_dot);
        // The dot shows only on the device-list tab when requested; elsewhere it is INVISIBLE, so
        // it still takes up space and tab widths stay equal.
        if (position == DEVICE_LIST_FRAGMENT && showDevicesRedDot) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.INVISIBLE);
        }
        return v;
    }


}
