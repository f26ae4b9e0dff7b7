/*
 * Shows per-category usage as an expandable list. Each CircleCategoryData is a group row showing
 * its name and formatted time, and each CircleHistoryData in that category's sites list is a child
 * row. Child counts and child lookups go through getCircleCategorySitesList, which returns an
 * empty list for a bad position instead of null. The adapter holds the caller's list itself, and
 * updateCategoryList clears and refills that same list before redrawing. Child rows with a valid
 * URL send menu taps and link taps to the shared swipe listener, which also receives this adapter
 * and the history type.
 */
package com.torvilor.netgearup.core.view.circlemodule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.vo.circle.CircleCategoryData;
import com.torvilor.netgearup.core.model.vo.circle.CircleHistoryData;
import com.torvilor.netgearup.core.model.vo.circle.CustomFilterState;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileActivity;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleSwipeBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * The base class handles expanding and collapsing, and maps flat rows to group and child positions
 * before calling the bind methods below.
 */
public class CircleUsageCategoryAdapter extends AbstractExpandableItemAdapter<CircleUsageCategoryAdapter.GroupViewHolder, CircleUsageCategoryAdapter.ChildViewHolder>{


    /**
     * Created from the first parent's context, then reused for both group and child rows.
     */
    private LayoutInflater layoutInflater;
    /**
     * Category data of the last bound group
     */
    private CircleCategoryData categoryData;

    /**
     * category list
     */
    private List<CircleCategoryData> circleCategoryData;

    /**
     * CircleProfileActivity
     */
    private CircleProfileActivity circleProfileActivity;

    /**
     * Passed unchanged to the listener on each dot-menu tap.
     */
    private CircleSwipeBaseFragment.CircleProfileFragmentType historyType;

    /**
     * Handed to the listener with each dot-menu tap.
     */
    private Map<String, String> customFiltersMap;
    /**
     * This map and apiCategoryMap go to CircleUIHelper to turn a category id into the group title.
     */
    private Map<String, String> localizedCategoryMap;
    private Map<String, String> apiCategoryMap;

    /**
     * constructor
     *
     * @param circleCategoryData list of category data
     */
    public CircleUsageCategoryAdapter(@Nullable CircleProfileActivity activity, @NonNull List<CircleCategoryData> circleCategoryData,
                                      @NonNull CircleSwipeBaseFragment.SwipedIteMClickListener swipedIteMClickListener,
                                      @NonNull CircleSwipeBaseFragment.CircleProfileFragmentType HISTORY_TYPE,
                                      @NonNull final Map<String, String> localizedAppsMap,
                                      @NonNull final Map<String, String> apiAppsMap,
                                      @NonNull final Map<String, String> customFiltersMap) {
        // The list is kept by reference, not copied, so updateCategoryList later clears and
        // refills the caller's own list.
        this.circleCategoryData = circleCategoryData;
        this.circleProfileActivity = activity;
        this.historyType = HISTORY_TYPE;
        this.customFiltersMap = customFiltersMap;
        // Ids come from getGroupId and getChildId, which return plain positions.
        setHasStableIds(true);
        this.localizedCategoryMap = localizedAppsMap;
        this.apiCategoryMap = apiAppsMap;
        this.swipedIteMClickListener=swipedIteMClickListener;
    }

    /**
     * Holds the group title, the time, the two arrows swapped on expand and collapse, and the
     * container whose background color follows the expand state.
     */
    public class GroupViewHolder extends AbstractExpandableItemViewHolder {

        TextView tvCategory;
        TextView tvTime;
        ImageView imgUpArrow , imgDownArrow;
        FrameLayout llContainer;

        GroupViewHolder(View itemView) {
            super(itemView);
            tvCategory = itemView.findViewById(R.id.tv_site);
            tvTime = itemView.findViewById(R.id.tv_time);
            imgUpArrow = itemView.findViewById(R.id.arrow_up);
            imgDownArrow = itemView.findViewById(R.id.arrow_down);
            llContainer=itemView.findViewById(R.id.container);
        }
    }

    /**
     * Child row: tvSite shows the site text and tvDotMenu opens the per-site menu; tvTime is
     * looked up but not set in this adapter.
     */
    public class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView tvSite,tvDotMenu;
        TextView tvTime;

        ChildViewHolder(View view) {
            super(view);
            tvDotMenu = view.findViewById(R.id.tv_menu);
            tvTime = view.findViewById(R.id.tv_time);
            tvSite = view.findViewById(R.id.tv_url);

        }
    }

    /**
     * Sets every site in the group to SwipeState.NONE. The returned list is the group's own sites
     * list, so the change lands on the stored items. A bad position yields an empty list, and
     * nothing changes.
     */
    public void unpinCircleCategoryList(int groupPosition){
        List<CircleHistoryData> circleHistoryDataList = getCircleCategorySitesList(groupPosition);
        if( circleHistoryDataList!= null){
            for (CircleHistoryData circleHistoryData: circleHistoryDataList){
                circleHistoryData.setCurrentSwipeState(CircleSwipeBaseFragment.SwipeState.NONE);
            }
        }
    }

    /**
     * Receives the dot-menu and browse taps from child rows; it is set once in the constructor.
     */
    private CircleSwipeBaseFragment.SwipedIteMClickListener swipedIteMClickListener;


    @Override
    public int getGroupCount() {
        return circleCategoryData != null ? circleCategoryData.size() : 0;
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Example: a group whose sites list holds 3 entries gives 3. An out-of-range position, a
        // null group, or a null or empty list gives 0.
        int count = 0;
        if (circleCategoryData != null && groupPosition >= 0 && groupPosition < circleCategoryData.size()) {
            CircleCategoryData tempData = circleCategoryData.get(groupPosition);
            if (tempData != null) {
                List<CircleHistoryData> circleUrlList = getCircleCategorySitesList(groupPosition);
                if (circleUrlList != null && !circleUrlList.isEmpty()) {
                    count = circleUrlList.size();
                }
            }
        }
        return count;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is the position itself, so group 2 has id 2.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the position within its group, so the first child of every group has id
        // 0.
        return childPosition;
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        // Not attached here, because RecyclerView attaches the row itself.
        final View v = layoutInflater.inflate(R.layout.circle_category_item, parent, false);
        return new GroupViewHolder(v);
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        final View v = layoutInflater.inflate(R.layout.circle_category_usage_child_item, parent, false);
        return new ChildViewHolder(v);
    }

    /**
     * on bind view holder for group
     *
     * @param holder        Holder object
     * @param groupPosition group position
     * @param viewType      view type
     */
    @Override
    public void onBindGroupViewHolder(@NonNull GroupViewHolder holder, int groupPosition, int viewType) {
        // A position outside the list leaves the holder as it was.
        if (groupPosition >= 0 && groupPosition < circleCategoryData.size()) {

            // Overwrites the shared field, so the child log line prints whichever group was bound
            // last.
            categoryData = circleCategoryData.get(groupPosition);

            final ExpandableItemState expandState = holder.getExpandState();

            // The arrows, the background and the expand event change only when the library marks
            // the expand state as updated, not on every rebind.
            if (expandState.isUpdated()) {
                if (expandState.isExpanded()) {
                    // The event name is "usage_expand_" followed by the category, sent each time
                    // an updated state is expanded.
                    if (circleProfileActivity != null && categoryData != null)
                        circleProfileActivity.sendSpcApseeEvents("usage_expand_" + categoryData.getCategory(), "SpcProfileCTA");
                    holder.imgDownArrow.setVisibility(View.GONE);
                    holder.imgUpArrow.setVisibility(View.VISIBLE);
                    // Colors need the activity's resources; with a null activity the background
                    // keeps its previous color.
                    if(circleProfileActivity!=null)
                        holder.llContainer.setBackgroundColor(circleProfileActivity.getResources().getColor(R.color.gray_9));
                } else {
                    if(circleProfileActivity!=null)
                        holder.llContainer.setBackgroundColor(circleProfileActivity.getResources().getColor(R.color.white));
                    holder.imgDownArrow.setVisibility(View.VISIBLE);
                    holder.imgUpArrow.setVisibility(View.GONE);
                }
            }
            NtgrLogger.ntgrLog("CircleUsagePlatformAdapter" , "CircleUsageCategoryAdapter Group item  " + categoryData);
            if (categoryData != null) {
                // The title resolves the category id through the localized and API maps, and the
                // time is formatted from the raw value.
                holder.tvCategory.setText(CircleUIHelper.getCategoryOrAppNameById(circleProfileActivity, categoryData.getCategoryId(), localizedCategoryMap, apiCategoryMap,false));
                holder.tvTime.setText(CircleUIHelper.getCircleUsageFormattedTime(circleProfileActivity, categoryData.getTime()));
            }
        }
    }

    /**
     * on bind view holder for child
     *
     * @param holder        Holder object
     * @param groupPosition group position
     * @param childPosition child position
     * @param viewType      view type
     */
    @Override
    public void onBindChildViewHolder(@NonNull ChildViewHolder holder, final int groupPosition, final int childPosition, int viewType) {
        // An empty list comes back for a bad group, so the size check below also guards the group
        // position.
        List<CircleHistoryData> circleHistoryDataList = getCircleCategorySitesList(groupPosition);
        if (childPosition >= 0 && circleHistoryDataList != null && childPosition < circleHistoryDataList.size()) {
            NtgrLogger.ntgrLog("CircleUsagePlatformAdapter" , "CircleUsageCategoryAdapter child item  " + categoryData);
            final CircleHistoryData data = circleHistoryDataList.get(childPosition);
            // Set before the branch so that valid and invalid rows both show their site text.
            holder.tvSite.setText(data.getSites());
            // Only rows with a valid URL get the dot menu, the blue link color and the click
            // handlers. Other rows get no menu and, when an activity is present, gray text.
            if(circleProfileActivity != null && circleProfileActivity.isValidateURL(data.getSites())) {
                holder.tvDotMenu.setVisibility(View.VISIBLE);
                holder.tvSite.setTextColor(circleProfileActivity.getResources().getColor(R.color.orbi_blue_1));

                // Builds an "Unmanaged" filter state for this site. It passes that state to the
                // listener with the site, the filter map, both positions, this adapter (a lambda's
                // this is the enclosing adapter), the listener and the history type.
                holder.tvDotMenu.setOnClickListener(view -> {
                    if (circleProfileActivity != null) {
                        circleProfileActivity.sendSpcApseeEvents("usage_3dotclicked", "SpcProfileCTA");
                        swipedIteMClickListener.leftMenuClicked(getCustomFilter(data,"Unmanaged"), data, customFiltersMap, groupPosition, childPosition, this, historyType, swipedIteMClickListener);
                        NtgrLogger.ntgrLog("CircleUsagePlatformAdapter" , "Usage Category RightSwipe CTA  Unmanaged");
                    }
                });

                // Captures data and both positions at bind time, and checks the site text again
                // before sending the visit event and opening the URL.
                holder.tvSite.setOnClickListener(view -> {
                    NtgrLogger.ntgrLog("CircleUsagePlatformAdapter" , "Usage category browse  CTA tapped " + childPosition);
                    if (!StringUtils.isEmpty(data.getSites())) {
                        circleProfileActivity.sendSpcApseeEvents("usage_visiturl", "SpcProfileCTA");
                        swipedIteMClickListener.browseURL(data.getSites());
                    } else {
                        NtgrLogger.ntgrLog("CircleUsagePlatformAdapter" , "Url manager browse  CTA tapped null " + data);
                    }
                });
            }else{
                holder.tvDotMenu.setVisibility(View.GONE);
                if(circleProfileActivity!=null)
                    holder.tvSite.setTextColor(circleProfileActivity.getResources().getColor(R.color.gray4));
                // Drop a listener left over from a recycled row with a valid URL
                holder.tvSite.setOnClickListener(null);
            }
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(@NonNull GroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Any tap on a group expands or collapses it, whatever the touch point.
        return true;
    }


    /**
     * return circle category sites list
     * @param categoryPosition - category position.
     * @return return category sites list.
     */
    private List<CircleHistoryData> getCircleCategorySitesList(int categoryPosition){
        if (circleCategoryData != null && categoryPosition >= 0 && categoryPosition < circleCategoryData.size()) {
            CircleCategoryData tempData = circleCategoryData.get(categoryPosition);
            if (tempData != null && tempData.getSitesList() != null) {
                // Returns the stored list itself, so changes to its items reach the adapter's
                // data.
                return tempData.getSitesList();
            }
        }
        // A fresh empty list, so callers can iterate without null checks; anything added to it is
        // lost.
        return new ArrayList<>();
    }

    /**
     * update category list
     * @param circleCategoryDataArrayList - list of category data.
     */
    public void updateCategoryList(@Nullable final List<CircleCategoryData> circleCategoryDataArrayList) {
        // Cleared first, so a null or empty argument leaves the adapter with no groups.
        circleCategoryData.clear();
        if (circleCategoryDataArrayList != null && !circleCategoryDataArrayList.isEmpty()) {
            for (CircleCategoryData categoryData : circleCategoryDataArrayList) {
                // Each entry is wrapped in a new CircleCategoryData built from the source entry.
                circleCategoryData.add(new CircleCategoryData(categoryData));
            }
        }
        // Full redraw, because the whole list has been replaced.
        notifyDataSetChanged();
    }


    private CustomFilterState getCustomFilter(CircleHistoryData circleHistoryData, String type) {
        // Pairs the site text with the filter type, such as "Unmanaged" from the dot menu.
        return new CustomFilterState(circleHistoryData.getSites(), type);
    }

}
