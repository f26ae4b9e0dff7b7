/*
 * RecyclerView adapter that lists per-app usage rows, each with a name, a formatted daily average
 * and an icon. A row's three-dot menu shows only when CircleUIHelper finds a filter state for that
 * row. Tapping the menu wraps the row's sites and id in a CustomFilterState, copies the state from
 * circleAppsFilterMap, and records the filter name and state in customFiltersMap. It then passes
 * all of this, plus this adapter, to the listener's leftMenuClicked. updateAppsList clears and
 * refills the held list in place before a full refresh.
 */
package com.torvilor.netgearup.core.view.circlemodule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.vo.circle.Category;
import com.torvilor.netgearup.core.model.vo.circle.CircleAppUsageData;
import com.torvilor.netgearup.core.model.vo.circle.CustomFilterState;
import com.torvilor.netgearup.core.model.vo.circle.FilterState;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileActivity;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleSwipeBaseFragment;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleUsagePlatFormsFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

public class CircleAppUsageAdapter extends RecyclerView.Adapter<CircleAppUsageAdapter.ChildViewHolder> {

    @Nullable
    protected final CircleProfileActivity circleProfileActivity;
    /**
     * May be null; getCustomFilter then leaves the wrapped state unset and adds nothing to
     * customFiltersMap.
     */
    @Nullable protected final Map<String, FilterState> circleAppsFilterMap;
    @NonNull protected List<CircleAppUsageData> platformList;
    private LayoutInflater layoutInflater;
    @NonNull private Map<String, String> localizedAppsMap;
    @NonNull private Map<String, String> apiAppsMap;

    /** <app_id,Category > - List of all parental control categories */
    @NonNull private ConcurrentMap<String, Category> categoriesAMap;
    /**
     * The listener receives itself as the last argument of leftMenuClicked.
     */
    @NonNull protected CircleUsagePlatFormsFragment.SwipedIteMClickListener swipedIteMClickListener;
    /**
     * This class only adds to this map. Entries build up across menu taps, and the same map
     * instance is handed to the listener on each tap.
     */
    @NonNull HashMap<String, String> customFiltersMap = new HashMap<>();

    public CircleAppUsageAdapter(@Nullable CircleProfileActivity circleActivity, @NonNull List<CircleAppUsageData> platformList, @NonNull CircleUsagePlatFormsFragment.SwipedIteMClickListener eventListener, @NonNull Map<String, String> localizedAppsMap, @NonNull Map<String, String> apiAppsMap, @Nullable Map<String, FilterState> circleAppsFilterMap, @NonNull List<Category> categoryList) {
        // The list is kept by reference. updateAppsList clears and refills this same list, so the
        // caller's list object changes too.
        this.platformList = platformList;
        this.circleProfileActivity = circleActivity;
        this.swipedIteMClickListener = eventListener;
        this.localizedAppsMap = localizedAppsMap;
        this.circleAppsFilterMap = circleAppsFilterMap;
        this.apiAppsMap = apiAppsMap;
        // The category map is built once from the list given here; it does not follow later
        // changes to that list.
        this.categoriesAMap = CircleUIHelper.getCategoriesMap(categoryList);
        setHasStableIds(false);
    }

    @Nullable
    public Map<String, FilterState> getCircleAppsFilterMap() {
        return circleAppsFilterMap;
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The inflater is created from the first parent's context and reused for all later rows.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        View view = layoutInflater.inflate(R.layout.circle_app_usage_list_item, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {
        // An out-of-range position binds nothing.
        if (position >= 0 && position < platformList.size()) {
            CircleAppUsageData data = platformList.get(position);
            // If the activity or the row data is null, the holder keeps whatever content it showed
            // before it was recycled.
            if (circleProfileActivity != null && data != null) {
                // The name comes from CircleUIHelper, using the localized and API app maps for
                // this app id.
                holder.tvSite.setText(CircleUIHelper.getCategoryOrAppNameById(circleProfileActivity, data.getAppId(), localizedAppsMap, apiAppsMap, true));

                holder.tvTime.setText(CircleUIHelper.getCircleUsageFormattedTime(circleProfileActivity,
                        data.getDailyAverage()));

                CircleUIHelper.setPlatformIcon(circleProfileActivity, data.getAppId(), holder.appIcon);

                // Display the correct scenario based on the type of app.
                if (CircleUIHelper.isFilterStateExists(position, platformList, circleAppsFilterMap, categoriesAMap)) {
                    // Enable right swipe, CTA is visible.
                    holder.tvDotMenu.setVisibility(View.VISIBLE);
                } else {
                    // Incompatible app, CTA is hidden.
                    NtgrLogger.ntgrLog("CircleAppUsageAdapter", "History RightSwipe CTA Incompatible app scenario " + position + " " + data);
                    // The menu is hidden for rows without a filter state, so onClick cannot be
                    // reached from those rows.
                    holder.tvDotMenu.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return platformList.size();
    }

    /**
     * Returns an app object for the given position.
     *
     * @param position adapter position
     * @return {@link CircleAppUsageData} object
     */
    @Nullable
    public CircleAppUsageData getSelectedApp(int position) {
        // Returns null for any position outside 0..size-1, including -1.
        if (position >= 0 && position < platformList.size()) {
            return platformList.get(position);
        } else {
            return null;
        }
    }

    public void updateAppsList(@Nullable  List<CircleAppUsageData> circleAppUsageDataList) {
        // Clearing comes first, so a null or empty argument leaves the adapter with no rows after
        // the refresh.
        platformList.clear();

        if (circleAppUsageDataList == null || circleAppUsageDataList.isEmpty()) {
            notifyDataSetChanged();
            return;
        }

        for (CircleAppUsageData usageData : circleAppUsageDataList) {
            // Each row is a new CircleAppUsageData built from the given entry, not the entry
            // object itself.
            platformList.add(new CircleAppUsageData(usageData));
        }

        notifyDataSetChanged();
    }


    public class ChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvSite;
        TextView tvTime;
        TextView tvDotMenu;
        ImageView appIcon;

        ChildViewHolder(@NonNull View itemView) {
            super(itemView);

            tvDotMenu = itemView.findViewById(R.id.tv_menu);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvSite = itemView.findViewById(R.id.tv_url);
            appIcon = itemView.findViewById(R.id.img_app);
            // Only the three-dot menu view is wired to this holder's click handler.
            tvDotMenu.setOnClickListener(this);

        }

        @Override
        public void onClick(@NonNull View v) {

            // getAdapterPosition returns -1 while the holder has no position, and the range check
            // sends that case to the log-only branch.
            if (circleProfileActivity != null && getAdapterPosition() >= 0 && getAdapterPosition() < platformList.size()) {
                circleProfileActivity.sendSpcApseeEvents("usage_3dotclicked", "SpcProfileCTA");

                // The second argument is null, the fifth is -1, and the fragment type is
                // USAGE_PLATFORM, telling the listener the tap came from this usage list.
                swipedIteMClickListener.leftMenuClicked(getCustomFilter(platformList.get(getAdapterPosition())),
                        null,
                        customFiltersMap,
                        getAdapterPosition(),
                        -1,
                        CircleAppUsageAdapter.this,
                        CircleSwipeBaseFragment.CircleProfileFragmentType.USAGE_PLATFORM,
                        swipedIteMClickListener);


                NtgrLogger.ntgrLog("CircleAppUsageAdapter", "History RightSwipe CTA  " + getAdapterPosition());
            }else {
                NtgrLogger.ntgrLog("CircleAppUsageAdapter", "History RightSwipe CTA  invalid position" + getAdapterPosition());
            }
        }

        /**
         * Method to wrap Site details to Custom Filter object.
         *
         * @param circleAppUsageData Circle Site data.
         * @return {@link CustomFilterState} Object.
         */
        @NonNull
        private CustomFilterState getCustomFilter(@NonNull CircleAppUsageData circleAppUsageData) {
            // The wrapped state takes the row's sites and an empty second argument, and gets the
            // row's app id as its id.
            final CustomFilterState state = new CustomFilterState(circleAppUsageData.getSites(), "");
            state.setId(circleAppUsageData.getAppId());

            // A key that maps to null passes containsKey but is skipped by the null check. For
            // example, if app id "a" maps to a FilterState with name N and state S, the wrapped
            // state gets S and customFiltersMap gets N→S.
            if (circleAppsFilterMap != null && circleAppsFilterMap.containsKey(circleAppUsageData.getAppId())) {
                FilterState filterState = circleAppsFilterMap.get(circleAppUsageData.getAppId());
                if (filterState != null) {
                    state.setState(filterState.getState());
                    customFiltersMap.put(filterState.getName(), filterState.getState());
                }
            }
            return state;
        }
    }

}
