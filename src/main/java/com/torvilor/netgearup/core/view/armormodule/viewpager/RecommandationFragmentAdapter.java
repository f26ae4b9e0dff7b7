/*
 * Supplies a pager with one RecommendationFragment page per SecurityScoreModel in the given list,
 * each page bound to the same router's serial number. The page count follows the list size, and
 * getItemPosition drops every existing page on notifyDataSetChanged, so all pages are rebuilt from
 * the current list.
 */
package com.torvilor.netgearup.core.view.armormodule.viewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.torvilor.netgearup.core.model.RouterStatusModel;
import com.torvilor.netgearup.core.model.SecurityScoreModel;

import java.util.ArrayList;
import java.util.List;

public class RecommandationFragmentAdapter extends FragmentStatePagerAdapter {

    private RouterStatusModel mRouterStatusModel;

    private List<SecurityScoreModel> securityScoreModels = new ArrayList<>();

    public RecommandationFragmentAdapter(@NonNull FragmentManager fm, @NonNull List<SecurityScoreModel> securityScoreModels, @NonNull RouterStatusModel routerStatusModel) {
        super(fm);
        // Keeps the caller's list reference rather than a copy, so edits to that list show up once
        // notifyDataSetChanged is called.
        this.securityScoreModels = securityScoreModels;
        mRouterStatusModel = routerStatusModel;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @Nullable Object object) {
        // Pages are fragments, so a view belongs to a page only if it is that fragment's root
        // view.
        return object != null && ((Fragment) object).getView() == view;
    }

    /**
     * Returns the fragment to display for a particular page.
     */
    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position indexes straight into the list, so it must lie between 0 and getCount() minus
        // 1.
        return RecommendationFragment.newInstance(securityScoreModels.get(position), mRouterStatusModel.getSerialNumber());
    }

    @Override
    public int getCount() {
        return securityScoreModels.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the pager recreate all fragments, so removed or
        // reordered recommendations never show stale content.
        return POSITION_NONE;
    }
}
