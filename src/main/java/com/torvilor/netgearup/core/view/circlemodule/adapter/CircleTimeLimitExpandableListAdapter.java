/*
 * Shows time limits in a two-level list: each group is a title from expandableListTitle, its
 * children are the FilterState entries that expandableListDetail maps to that title, and each
 * child displays the TimeLimit whose getCategory() equals the child's getId(). Group rows show how
 * many time limits fall into that group plus an expand/collapse arrow; child rows show a localized
 * name, a platform icon and the formatted limit. Tapping a child reports the item, its time-limit
 * id and minutes to the UpdateListener, which must be set through setUpdateListener before any
 * tap. The update methods swap the backing data without notifying the view.
 */
package com.torvilor.netgearup.core.view.circlemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.vo.circle.FilterState;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimit;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.databinding.ListGroupContentLevelBinding;
import com.torvilor.netgearup.databinding.ListItemContentLevelBinding;
import com.torvilor.nhora.ui.util.AndroidResourceProvider;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Expandable adapter listing categories and apps grouped by title, with their time limits.
 */

public class CircleTimeLimitExpandableListAdapter extends AbstractExpandableItemAdapter<CircleTimeLimitExpandableListAdapter.GroupViewHolder, CircleTimeLimitExpandableListAdapter.ChildViewHolder> {

    /**
     * Created from the first parent's context and then reused by both view-holder factories.
     */
    private LayoutInflater layoutInflater;
    /**
     * Matched against child items by comparing TimeLimit.getCategory() with FilterState.getId().
     */
    private List<TimeLimit> timeLimitList;

    private List<String> expandableListTitle;
    /**
     * Maps a group title to its children; when null, getChildCount reports zero children for every
     * group.
     */
    private Map<String, List<FilterState>> expandableListDetail;
    private Map<String, String> localizedCategoryMap;
    private Map<String, String> localizedAppsMap;
    /**
     * Its keys mark ids that are categories rather than apps; this picks the name map and the
     * isApiCategory flag sent on click.
     */
    private Map<String, String> apiCategoryMap;

    private Context context;
    private UpdateListener updateListener;

    public CircleTimeLimitExpandableListAdapter(@NonNull final Context context, @Nullable final List<String> expandableListTitle,
                                                @Nullable Map<String, List<FilterState>> expandableListDetail,
                                                @NonNull final List<TimeLimit> timeLimitList,
                                                @NonNull Map<String, String> localizedCategoryMap,
                                                @NonNull Map<String, String> localizedApsMap,
                                                @NonNull Map<String, String> apiCategoryMap) {
        // Stable ids come from getGroupId and getChildId, which return positions.
        setHasStableIds(true);

        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
        this.timeLimitList = timeLimitList;
        this.localizedAppsMap = localizedApsMap;
        this.localizedCategoryMap = localizedCategoryMap;
        this.apiCategoryMap = apiCategoryMap;

    }

    @Override
    public int getGroupCount() {
        // A null title list means an empty adapter rather than an error.
        return expandableListTitle != null ? expandableListTitle.size() : 0;
    }

    @Override
    public int getChildCount(int groupPosition) {
        List<FilterState>childList=null;
        if(expandableListDetail!=null && expandableListTitle!=null)
        {
            // A title with no map entry gives a null list and therefore zero children.
            childList=this.expandableListDetail.get(this.expandableListTitle.get(groupPosition));
        }
        return childList != null ? childList.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType) {
        final int layoutId = R.layout.list_group_content_level;
        if(layoutInflater==null)
        {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        // Inflated without a parent and not attached; the RecyclerView attaches the root view
        // itself.
        final ListGroupContentLevelBinding binding = DataBindingUtil.inflate(layoutInflater ,layoutId, null, false);
        return new GroupViewHolder(binding);
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        final int layoutId = R.layout.list_item_content_level;

        if(layoutInflater==null)
        {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        final ListItemContentLevelBinding binding = DataBindingUtil.inflate(layoutInflater ,layoutId, null, false);
        // Every child row hides the status view and shows the time-limit view instead.
        binding.status.setVisibility(View.GONE);
        binding.timeLimit.setVisibility(View.VISIBLE);
        return new ChildViewHolder(binding);
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(@NonNull GroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Expansion is allowed from any touch point on the group row.
        return true;
    }


    @Override
    public void onBindGroupViewHolder(@NonNull GroupViewHolder holder, int position, int viewType) {
        final String listTitle = this.expandableListTitle.get(position);
        holder.listGroupContentLevelBinding.listTitle.setText(listTitle);

        List<FilterState> childList = this.expandableListDetail != null
                ? this.expandableListDetail.get(this.expandableListTitle.get(position)) : null;
        int countSelection = 0;
        // Counts time limits whose category belongs to this group; the break stops one limit from
        // counting twice. Example: limits for categories a and b, children with ids b and c, gives
        // a count of 1.
        for (TimeLimit timeLimit : timeLimitList) {
            if (childList != null) {
                for (FilterState childCategoryOrAppsVo : childList) {
                    if (timeLimit.getCategory().equals(childCategoryOrAppsVo.getId())){
                        countSelection++;
                        break;
                    }
                }
            }
        }

        holder.listGroupContentLevelBinding.tvNoOfSelection.setText(context.getString(R.string.no_selection, countSelection));
        // The selection label is hidden when the group has no time limits.
        holder.listGroupContentLevelBinding.tvNoOfSelection.setVisibility(countSelection > 0 ? View.VISIBLE : View.GONE);

        // set clickable
        holder.itemView.setClickable(true);

        final ExpandableItemState expandState = holder.getExpandState();

        // The arrow is swapped only when the library reports a changed expand state; otherwise the
        // current drawable stays.
        if (expandState.isUpdated()) {
            if (expandState.isExpanded()) {
                holder.listGroupContentLevelBinding.arrow.setImageDrawable(ResourcesCompat.getDrawable
                        (context.getResources(), R.drawable.ic_collapse_black, context.getTheme()));
            } else {
                holder.listGroupContentLevelBinding.arrow.setImageDrawable(ResourcesCompat.getDrawable
                        (context.getResources(), R.drawable.cam_ic_expand_more_black, context.getTheme()));
            }
        }
    }

    @Override
    public void onBindChildViewHolder(@NonNull ChildViewHolder holder, final int groupPosition, final int childPosition, int viewType) {
        List<FilterState> groupList = this.expandableListDetail.get(this.expandableListTitle.get(groupPosition));
        FilterState model = groupList != null ? groupList.get(childPosition) : null;
        if (model != null) {
            // Cleared first because holders are recycled; a child without a matching limit would
            // otherwise show another row's time.
            holder.listItemContentLevelBinding.timeLimit.setText("");
            // Category ids take their names from localizedCategoryMap, all other ids from
            // localizedAppsMap.
            if (apiCategoryMap.containsKey(model.getId())) {
                holder.listItemContentLevelBinding.expandedListItem.setText(CircleUIHelper.getCategoryOrAppName(model,
                        localizedCategoryMap, apiCategoryMap.containsKey(model.getId())));
            } else {
                holder.listItemContentLevelBinding.expandedListItem.setText(CircleUIHelper.getCategoryOrAppName(model, localizedAppsMap,
                        apiCategoryMap.containsKey(model.getId())));
            }
            final FilterState lambdaState = model;
            String id = "";
            int minutes = 0;
            TimeLimit timeLimit = new TimeLimit();
            // There is no break, so when several limits share a category the last one wins for
            // both the shown text and the id.
            for (TimeLimit timeLimitModel : timeLimitList) {
                if (timeLimitModel.getCategory().equals(model.getId())) {
                    minutes = timeLimitModel.getMinutes() != null ? timeLimitModel.getMinutes() : 0;
                    holder.listItemContentLevelBinding.timeLimit.setText(DateUtils.getHourMinuteFromMinutes(minutes, new AndroidResourceProvider(context)));
                    timeLimit = timeLimitModel;
                }
            }
            // With no match, timeLimit is the freshly constructed TimeLimit, so its id and minutes
            // are whatever that constructor leaves.
            id = timeLimit.getId();

            // Minutes are only passed on for a time limit that has an id
            minutes = !StringUtils.isEmpty(id) && timeLimit.getMinutes() != null ? timeLimit.getMinutes() : 0;
            final String finalId = id;
            final int finalMinutes = minutes;
            // At click time the item is looked up again from the map by the positions captured
            // here, and updateListener is dereferenced directly.
            holder.listItemContentLevelBinding.container.setOnClickListener(view -> updateListener.updatedCategory(Objects.requireNonNull(expandableListDetail.get(expandableListTitle.get(groupPosition))).get(childPosition),
                    finalId, finalMinutes, apiCategoryMap.containsKey(lambdaState.getId())));
            String category_id = model.getId();
            NtgrLogger.ntgrLog("CircleTimeLimitExpandableListAdapter", "onBindChildViewHolder() -> category_id: " + category_id);
            // Picks the row icon from the item's id.
            CircleUIHelper.setPlatformIcon(context, category_id, holder.listItemContentLevelBinding.defaultImg);
        }
    }

    public void setUpdateListener(@NonNull UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * It will update time limit list data.
     * @param timeLimitList time limit model.
     */
    public void updateTimeLimitList(@NonNull List<TimeLimit> timeLimitList){
        // Replaces the reference only; rows change on their next bind.
        this.timeLimitList = timeLimitList;
    }

    /**
     * It will update expandable list data.
     * @param expandableListDetail category list.
     */
    public void updateExpandableListDetail(@Nullable Map<String, List<FilterState>> expandableListDetail) {
        this.expandableListDetail = expandableListDetail;
    }

    public interface  UpdateListener{
        /**
         * Called with the tapped item, the matched time-limit id and minutes, and whether the id
         * is a category key in apiCategoryMap.
         */
        void updatedCategory(@NonNull FilterState filterStateData, @NonNull String id, int minutes, boolean isApiCategory);
    }


    /**
     * Extends the library holder so onBindGroupViewHolder can read getExpandState().
     */
    public static class GroupViewHolder extends AbstractExpandableItemViewHolder {
        protected final ListGroupContentLevelBinding listGroupContentLevelBinding;

        public GroupViewHolder(@NonNull final ListGroupContentLevelBinding view) {
            super(view.getRoot());
            listGroupContentLevelBinding = view;

        }
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        protected final ListItemContentLevelBinding listItemContentLevelBinding;

        public ChildViewHolder(@NonNull ListItemContentLevelBinding view) {
            super(view.getRoot());
            listItemContentLevelBinding = view;
        }
    }
}
