/*
 * Binds site-visit history into an expandable list in which each group is a key of the supplied
 * map and each child is one CircleHistoryData entry under that key. Group order is the map's key
 * iteration order, copied into dateList by the constructor and by updateData, and every group or
 * child lookup goes through dateList to reach the map. Each child row shows a formatted time and
 * the site, and hands the site to the listener's browseURL on tap. When the activity accepts the
 * site as a URL, a dot menu appears that passes an "Unmanaged" filter state, the positions and
 * this adapter to the listener. Groups can't be expanded or collapsed by tapping.
 */
package com.torvilor.netgearup.core.view.circlemodule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.circle.CircleHistoryData;
import com.torvilor.netgearup.core.model.vo.circle.CustomFilterState;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileActivity;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleSwipeBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CircleHistoryRecyclerAdapter extends AbstractExpandableItemAdapter<CircleHistoryRecyclerAdapter.GroupViewHolder, CircleHistoryRecyclerAdapter.ChildViewHolder> {
    /**
     * May be null; every count and lookup then reports zero items.
     */
    private Map<String, List<CircleHistoryData>> dataMap;
    /**
     * Keys of dataMap in iteration order; index i here is group position i, so this list must be
     * rebuilt whenever dataMap is replaced.
     */
    private ArrayList<String> dateList = new ArrayList<>();
    private CircleSwipeBaseFragment.SwipedIteMClickListener swipedIteMClickListener;
    private LayoutInflater layoutInflater;
    private final CircleProfileActivity circleProfileActivity;
    /**
     * Passed unchanged to the listener from the dot menu so it knows which history list the row
     * came from.
     */
    private CircleSwipeBaseFragment.CircleProfileFragmentType historyType;
    /**
     * Handed to the listener along with each dot-menu click; the adapter itself never reads it.
     */
    private Map<String, String> customFiltersMap;

    public CircleHistoryRecyclerAdapter(@Nullable CircleProfileActivity circleProfileActivity, @Nullable Map<String, List<CircleHistoryData>> dataMap, @NonNull Map<String, String> customFiltersMap, @NonNull CircleSwipeBaseFragment.SwipedIteMClickListener swipedIteMClickListener, @NonNull CircleSwipeBaseFragment.CircleProfileFragmentType HISTORY_TYPE) {
        this.dataMap = dataMap;
        this.circleProfileActivity = circleProfileActivity;
        historyType = HISTORY_TYPE;
        // With stable ids on, RecyclerView matches items by getGroupId and getChildId, which here
        // are just positions.
        setHasStableIds(true);

        if (dataMap != null) {
            dateList.addAll(dataMap.keySet());
        }

        this.customFiltersMap = customFiltersMap;
        this.swipedIteMClickListener = swipedIteMClickListener;
    }

    @Override
    public int getGroupCount() {
        // Matches dateList.size() because dateList holds exactly the map's keys.
        return dataMap != null ? dataMap.size() : 0;
    }

    @Override
    public int getChildCount(int groupPosition) {
        int count = 0;
        // Each clause guards the next lookup, so a null map, a position out of range, a null key
        // or a key with no list all give 0.
        if (dataMap != null&&dateList!=null&&groupPosition>=0&&groupPosition<dateList.size()&&dateList.get(groupPosition)!=null&&dataMap.get(dateList.get(groupPosition))!=null) {
            List<CircleHistoryData> circleHistoryDataList = dataMap.get(dateList.get(groupPosition));
            count = circleHistoryDataList != null ? circleHistoryDataList.size() : 0;
        }
        NtgrLogger.ntgrLog("CircleHistoryRecyclerAdapter", "getChildCount for groupPosition " + groupPosition + " child" + count);

        return count;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is its position, so group 2 has id 2 whatever date it shows.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is its index within its own group, so the second child of any group has id
        // 1.
        return childPosition;
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created lazily from the first parent's context and reused for group and
        // child rows.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        View view = layoutInflater.inflate(R.layout.header_layout, parent, false);
        return new GroupViewHolder(view);
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        View view = layoutInflater.inflate(R.layout.circle_history_item, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(@NonNull GroupViewHolder groupViewHolder, int groupPosition, int viewType) {
        // A position beyond dateList leaves the header text as it was.
        if (groupPosition >= 0 && groupPosition < dateList.size()) {
            groupViewHolder.tvDate.setText(dateList.get(groupPosition));
        }
    }

    @Override
    public void onBindChildViewHolder(@NonNull ChildViewHolder childViewHolder, int groupPosition, int childPosition, int viewType) {
        if (groupPosition >= 0 && groupPosition < dateList.size()) {
            // Returns null for an empty key, so the check below also skips rows whose date key is
            // empty.
            List<CircleHistoryData> circleHistoryDataList = getCircleHistoryDataList(groupPosition);
            // The row is only filled when the activity is present, since it supplies the time
            // format, the URL check and the analytics events.
            if (circleProfileActivity != null &&circleHistoryDataList!=null&&childPosition>=0&&childPosition<circleHistoryDataList.size()) {
                CircleHistoryData circleHistoryData = circleHistoryDataList.get(childPosition);
                // The activity's time-format string and its locale settings turn the entry's time
                // into the displayed text.
                childViewHolder.tvTime.setText(DateUtils.getFormattedTimeAccordingToLocal(circleProfileActivity, circleProfileActivity.getResources().getString(R.string.circle_bed_time_time_format), circleHistoryData.getTime()));
                childViewHolder.tvSite.setText(circleHistoryData.getSites());

                // Rows whose site the activity does not accept as a URL hide the menu and get no
                // click handler for it.
                if (!circleProfileActivity.isValidateURL(circleHistoryData.getSites())) {
                    childViewHolder.tvDotMenu.setVisibility(View.GONE);
                } else {
                    childViewHolder.tvDotMenu.setVisibility(View.VISIBLE);
                    childViewHolder.tvDotMenu.setOnClickListener(view1 -> {
                        if (circleProfileActivity instanceof CircleProfileActivity) {
                            circleProfileActivity.sendSpcApseeEvents("history_3dotclicked", "SpcProfileCTA");
                            // The listener receives a filter state of (site, "Unmanaged"), the
                            // filter map, both positions, this adapter, the history type and
                            // itself, so it can act on the row and update the list.
                            swipedIteMClickListener.leftMenuClicked(getCustomFilter(circleHistoryData,"Unmanaged"), circleHistoryData, customFiltersMap, groupPosition, childPosition, this, historyType,swipedIteMClickListener);
                            NtgrLogger.ntgrLog("CircleHistoryRecyclerAdapter", "History RightSwipe CTA  Unmanaged");
                        }
                    });
                }

                // open the site in a browser
                childViewHolder.tvSite.setOnClickListener(view1 -> {
                    // The field is declared as CircleProfileActivity, so this check holds whenever
                    // the reference is non-null, which the outer guard already required.
                    if (circleProfileActivity instanceof CircleProfileActivity) {
                        circleProfileActivity.sendSpcApseeEvents("history_visiturl", "SpcProfileCTA");
                        swipedIteMClickListener.browseURL(circleHistoryData.getSites());
                        NtgrLogger.ntgrLog("CircleHistoryRecyclerAdapter", "History Url clicked");
                    }
                });
            }
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(@NonNull GroupViewHolder groupViewHolder, int groupPosition, int x, int y, boolean expand) {
        // Returning false stops the library from toggling a group on tap, so groups keep the state
        // set elsewhere.
        return false;
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate;
        LinearLayout groupView;

        GroupViewHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.group_title);
            groupView = itemView.findViewById(R.id.ll_group);
        }
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvSite;
        TextView tvDotMenu;

        ChildViewHolder(View itemView) {
            super(itemView);
            tvDotMenu = itemView.findViewById(R.id.tv_menu);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvSite = itemView.findViewById(R.id.tv_url);
        }
    }

    private List<CircleHistoryData> getCircleHistoryDataList(int groupPosition) {
        // Empty or null keys, a null map or an out-of-range position give null rather than a map
        // lookup.
        if (dataMap != null&&dateList!=null&&groupPosition>=0&&groupPosition<dateList.size()&&!StringUtils.isEmpty(dateList.get(groupPosition))) {
            return dataMap.get(dateList.get(groupPosition));
        }
        return null;
    }

    private CustomFilterState getCustomFilter(CircleHistoryData circleHistoryData, String status) {
        // Builds a fresh state object per click; the status string is passed through unchanged.
        return new CustomFilterState(circleHistoryData.getSites(), status);
    }


    public void updateData(@Nullable Map<String, List<CircleHistoryData>> dataMap) {
        this.dataMap = dataMap;
        // Clearing first keeps dateList in step with the new map; passing null leaves zero groups.
        dateList.clear();
        if (dataMap != null) {
            dateList.addAll(dataMap.keySet());
        }
        // A full refresh is used because group positions can all shift when the key set changes.
        notifyDataSetChanged();
    }

}
