/*
 * Drives a two-level expandable list of content filters: each group row shows a title from a list,
 * and its children are the FilterState entries a map holds under that title. Binding a child
 * paints its On, Off or Unmanaged state and two option buttons that sit behind a swipeable
 * container. Tapping a button turns the current state into a requested one and hands it to the
 * UpdateListener as a platform or category update, without changing the bound data. Left swipes
 * pin a row open through the FilterState pinned flag, and starting a new swipe unpins every row.
 * Callers replace the data through notifyAdapter or updateGroupsAndSubgroupsList.
 */
package com.torvilor.netgearup.core.view.circlemodule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableSwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.vo.circle.CategoryFilterState;
import com.torvilor.netgearup.core.model.vo.circle.FilterState;
import com.torvilor.netgearup.core.model.vo.circle.PlatformFilterState;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.databinding.ListGroupContentLevelBinding;
import com.torvilor.netgearup.databinding.ListItemContentLevelBinding;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Titles and the detail map are held by reference, so clearAllItems empties the caller's own
 * collections, and pinned flags set here are written into the caller's FilterState objects.
 */
public class CircleContentLevelExpandableListAdapter
        extends AbstractExpandableItemAdapter<CircleContentLevelExpandableListAdapter.GroupViewHolder, CircleContentLevelExpandableListAdapter.ChildViewHolder>
        implements ExpandableSwipeableItemAdapter<CircleContentLevelExpandableListAdapter.GroupViewHolder, CircleContentLevelExpandableListAdapter.ChildViewHolder> {

    /**
     * Created lazily from the first parent seen by either create method and reused for every later
     * inflation.
     */
    private LayoutInflater layoutInflater;
    /**
     * Used while binding for strings, colors, drawables and the tablet flag; set once in the
     * constructor.
     */
    private Context context;

    /**
     * Swipe actions notify single child changes through this manager, using group and child
     * positions rather than flat adapter positions.
     */
    @NonNull
    protected RecyclerViewExpandableItemManager recyclerViewExpandableItemManager;

    /**
     * The order of titles defines group positions. Index 1 and 2 get localized child names, and
     * titles are compared with resource strings to find the privacy and platform groups.
     */
    @Nullable
    protected List<String> expandableListTitle;

    /**
     * Keyed by group title; a title with no entry gives that group zero children.
     */
    @Nullable
    protected Map<String, List<FilterState>> expandableListDetail;
    /**
     * Passed to CircleUIHelper for children of group 1, while the category map serves group 2.
     */
    private Map<String, String> localizedAppsMap;
    private Map<String, String> localizedCategoryMap;
    /**
     * Slide amount for pinned rows, shared across binds and rewritten on each child bind. It is
     * -0.1 on tablets or -0.15 otherwise for the privacy group, and -0.5 for every other group.
     */
    private float swipeWidth;


    /**
     * Receives every option tap as a new filter state; update calls it without a null check, so it
     * must be set before rows can be tapped.
     */
    private UpdateListener updateListener;

    /**
     * Callers get a freshly built state object, and the adapter leaves its own FilterState entries
     * alone. The list therefore shows the new state only after new data arrives through
     * notifyAdapter or updateGroupsAndSubgroupsList.
     */
    public interface UpdateListener {
        void updatedPlatform(@NonNull PlatformFilterState platformFilterState);

        void updatedCategory(@NonNull CategoryFilterState categoryFilterState);
    }

    /**
     * Stores the collections as given, without copying. Either may be null, which the count and
     * bind methods treat as no groups or no children.
     */
    public CircleContentLevelExpandableListAdapter(@NonNull Context context, @NonNull RecyclerViewExpandableItemManager recyclerViewExpandableItemManager, @Nullable List<String> expandableListTitle,
                                                   @Nullable Map<String, List<FilterState>> expandableListDetail, @NonNull Map<String, String> localizedCategoryMap, @NonNull Map<String, String> localizedApsMap) {

        // Turns on stable ids, which here are just the positions returned by getGroupId and
        // getChildId.
        setHasStableIds(true);
        this.context = context;
        this.recyclerViewExpandableItemManager = recyclerViewExpandableItemManager;


        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
        this.localizedAppsMap = localizedApsMap;
        this.localizedCategoryMap = localizedCategoryMap;
        // Default pinned offset until the first child bind picks a group-specific value.
        swipeWidth = -0.5f;

    }

    public void setUpdateListener(@NonNull UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public int getGroupCount() {
        // A null title list gives no groups, so the position-based lookups elsewhere are not
        // reached for it.
        return expandableListTitle != null ? expandableListTitle.size() : 0;
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Shared with onCreateGroupViewHolder; whichever runs first creates the inflater.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        // Inflating against the parent without attaching applies the root's layout_* attributes
        // to the row.
        ListItemContentLevelBinding listItemContentLevelBinding = DataBindingUtil.inflate(layoutInflater, R.layout.list_item_content_level, parent, false);
        return new ChildViewHolder(listItemContentLevelBinding);
    }

    @Override
    public void onBindChildViewHolder(@NonNull final ChildViewHolder holder, final int groupPosition, int childPosition, int viewType) {
        // Looks up the child list by the group's title. A missing entry or null collections leave
        // the row unbound, keeping whatever the recycled holder showed last.
        final List<FilterState> expandableListTitles = this.expandableListDetail != null && this.expandableListTitle != null ? this.expandableListDetail.get(this.expandableListTitle.get(groupPosition)) : null;
        if (expandableListTitles != null) {
            final FilterState filter = expandableListTitles.get(childPosition);
            NtgrLogger.ntgrLog("CircleContentLevelExpandableListAdapter", "onBindChildViewHolder -> " + filter.toString());
            // Group 1 names come from the apps map and group 2 names from the category map, with
            // the last flag telling CircleUIHelper which kind it is. Other groups show the raw
            // name.
            if (groupPosition == 1) {
                holder.listItemContentLevelBinding.expandedListItem.setText(CircleUIHelper.getCategoryOrAppName(filter, localizedAppsMap, false));
            } else if (groupPosition == 2) {
                holder.listItemContentLevelBinding.expandedListItem.setText(CircleUIHelper.getCategoryOrAppName(filter, localizedCategoryMap, true));
            } else {
                holder.listItemContentLevelBinding.expandedListItem.setText(filter.getName());
            }

            // Both options are made visible first, because a recycled holder may come from a
            // privacy row that hid one of them.
            setVisibilityOn(holder.listItemContentLevelBinding.optionA, holder.listItemContentLevelBinding.optionB);
            // Sets the status icon and the two option labels for the current state. Each button's
            // label names the state its tap requests: an On row shows optionB as restricted and
            // optionA as unlimited. Any other state leaves the recycled styling as it was.
            switch (filter.getState()) {
                case "On":

                    holder.listItemContentLevelBinding.status.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selected));
                    holder.listItemContentLevelBinding.status.setColorFilter(context.getResources().getColor(R.color.accent_green));
                    holder.listItemContentLevelBinding.optionB.setBackgroundColor(context.getResources().getColor(R.color.accent_red));
                    holder.listItemContentLevelBinding.tvOptionB.setText(context.getString(R.string.set_restricted));

                    holder.listItemContentLevelBinding.optionA.setBackgroundColor(context.getResources().getColor(R.color.gray3));
                    holder.listItemContentLevelBinding.tvOptionA.setText(context.getString(R.string.set_unlimited));
                    break;

                // Off rows offer allowed on optionB and unlimited on optionA.
                case "Off":

                    holder.listItemContentLevelBinding.status.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.restricted));
                    holder.listItemContentLevelBinding.status.setColorFilter(context.getResources().getColor(R.color.accent_red));

                    holder.listItemContentLevelBinding.optionB.setBackgroundColor(context.getResources().getColor(R.color.accent_green));
                    holder.listItemContentLevelBinding.tvOptionB.setText(context.getString(R.string.set_allowed));

                    holder.listItemContentLevelBinding.optionA.setBackgroundColor(context.getResources().getColor(R.color.gray3));
                    holder.listItemContentLevelBinding.tvOptionA.setText(context.getString(R.string.set_unlimited));
                    break;

                // Unmanaged rows offer allowed on optionB and restricted on optionA.
                case "Unmanaged":

                    holder.listItemContentLevelBinding.status.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.unlimited));
                    holder.listItemContentLevelBinding.status.setColorFilter(context.getResources().getColor(R.color.gray4));
                    holder.listItemContentLevelBinding.optionB.setBackgroundColor(context.getResources().getColor(R.color.accent_green));
                    holder.listItemContentLevelBinding.tvOptionB.setText(context.getString(R.string.set_allowed));

                    holder.listItemContentLevelBinding.optionA.setBackgroundColor(context.getResources().getColor(R.color.accent_red));
                    holder.listItemContentLevelBinding.tvOptionA.setText(context.getString(R.string.set_restricted));
                    break;

                default:
            }

            // Privacy rows override the labels with a plain on/off pair and show only the button
            // that flips the current state. An On row hides optionB and keeps optionA (off); an
            // Off row does the reverse.
            if (isPrivacy(groupPosition)) {
                holder.listItemContentLevelBinding.optionB.setBackgroundColor(context.getResources().getColor(R.color.accent_green));
                holder.listItemContentLevelBinding.tvOptionB.setText(context.getString(R.string.circle_on));
                holder.listItemContentLevelBinding.optionA.setBackgroundColor(context.getResources().getColor(R.color.accent_red));
                holder.listItemContentLevelBinding.tvOptionA.setText(context.getString(R.string.circle_off));
                if ("On".equalsIgnoreCase(filter.getState())) {
                    holder.listItemContentLevelBinding.optionB.setVisibility(View.GONE);
                    holder.listItemContentLevelBinding.optionA.setVisibility(View.VISIBLE);

                } else if ("Off".equalsIgnoreCase(filter.getState())) {
                    holder.listItemContentLevelBinding.optionB.setVisibility(View.VISIBLE);
                    holder.listItemContentLevelBinding.optionA.setVisibility(View.GONE);

                } else {
                    NtgrLogger.ntgrLog("CircleContentLevelExpandableListAdapter","No action required");
                }
                // Privacy rows show a single button, so the pin offset is smaller: -0.1 when the
                // isTablet resource is true, -0.15 otherwise.
                if (context != null) {
                    swipeWidth = context.getResources().getBoolean(R.bool.isTablet) ? -0.1f : -0.15f;
                }
            } else {
                swipeWidth = -0.50f;
            }

            // Only a pinned row keeps its slide on rebind. Others are reset to 0, so a recycled
            // holder does not carry an old swipe into a new row.
            holder.setSwipeItemHorizontalSlideAmount(filter.isPinned() ? swipeWidth : 0);
            // The listeners capture this bind's group position and filter, so they are re-created
            // on every bind to match the recycled holder.
            holder.listItemContentLevelBinding.optionB.setOnClickListener(view -> handleContentLevelOptionBClick(groupPosition, filter));
            holder.listItemContentLevelBinding.optionA.setOnClickListener(view -> handleContentLevelOptionAClick(groupPosition, filter));
            final String categoryId = filter.getId();
            NtgrLogger.ntgrLog("CircleContentLevelExpandableListAdapter","onBindChildViewHolder() -> categoryId: " +  categoryId);
            // The description text is chosen by the filter id, the same id that picks the platform
            // icon below.
            CircleUIHelper.setDescriptionText(context, categoryId, holder.listItemContentLevelBinding.descText);

            // For privacy rows the icon serves as an expand arrow and follows the current
            // description visibility. Other groups always show the platform icon here.
            if (isPrivacy(groupPosition)) {
                if (holder.listItemContentLevelBinding.descContainer.getVisibility() != View.GONE) {
                    holder.listItemContentLevelBinding.defaultImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_collapse_black));
                } else {
                    holder.listItemContentLevelBinding.defaultImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.cam_ic_expand_more_black));
                }
            } else {
                CircleUIHelper.setPlatformIcon(context, categoryId, holder.listItemContentLevelBinding.defaultImg);
            }
            // Row taps toggle the inline description, not the group's expansion.
            holder.listItemContentLevelBinding.container.setOnClickListener(view -> handleContentLevelListClick(holder, groupPosition, categoryId));

        }
    }

    /**
     * Maps the optionA label to a requested state. Privacy rows always ask for Off; otherwise On
     * and Off ask for Unmanaged, and Unmanaged asks for Off. Whether this goes out as a platform
     * or a category change depends only on the group title.
     */
    private void handleContentLevelOptionAClick(int groupPosition, FilterState filter) {
        if (isPrivacy(groupPosition)) {
            update(filter, "Off", isPlatform(groupPosition));

        } else {
            switch (filter.getState()) {
                case "On":
                    update(filter, "Unmanaged", isPlatform(groupPosition));
                    break;
                case "Off":
                    update(filter, "Unmanaged", isPlatform(groupPosition));
                    break;
                case "Unmanaged":
                    update(filter, "Off", isPlatform(groupPosition));
                    break;
                default:
                    NtgrLogger.ntgrLog("CircleContentLevelExpandableListAdapter","onClick: optionA default called");

            }
        }
    }

    /**
     * Counterpart for optionB. Privacy rows ask for On; otherwise On asks for Off, while Off and
     * Unmanaged both ask for On, matching the labels set in onBindChildViewHolder.
     */
    private void handleContentLevelOptionBClick(int groupPosition, FilterState filter) {
        if (isPrivacy(groupPosition)) {
            update(filter, "On", isPlatform(groupPosition));
        } else {
            switch (filter.getState()) {
                case "On":
                    update(filter, "Off", isPlatform(groupPosition));
                    break;
                case "Off":
                    update(filter, "On", isPlatform(groupPosition));
                    break;
                case "Unmanaged":
                    update(filter, "On", isPlatform(groupPosition));
                    break;
                default:
            }
        }
    }

    /**
     * Toggles the description block for this holder only. isShown is also false when an ancestor
     * is hidden, so a tap then opens the block. Closing it restores the group's resting icon,
     * while opening always shows the collapse arrow.
     */
    private void handleContentLevelListClick(@NotNull ChildViewHolder holder, int groupPosition, String categoryId){
        if (holder.listItemContentLevelBinding.descContainer.isShown()) {
            holder.listItemContentLevelBinding.descContainer.setVisibility(View.GONE);
            if (isPrivacy(groupPosition)) {
                holder.listItemContentLevelBinding.defaultImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.cam_ic_expand_more_black));
            } else {
                CircleUIHelper.setPlatformIcon(context, categoryId, holder.listItemContentLevelBinding.defaultImg);
            }
        } else {
            holder.listItemContentLevelBinding.descContainer.setVisibility(View.VISIBLE);
            holder.listItemContentLevelBinding.defaultImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_collapse_black));
        }
    }

    /**
     * Uses the same title-keyed lookup as onBindChildViewHolder, so both agree on which groups are
     * empty.
     */
    @Override
    public int getChildCount(int groupPosition) {
        final List<FilterState> list = this.expandableListTitle != null && this.expandableListDetail != null ? this.expandableListDetail.get(this.expandableListTitle.get(groupPosition)) : null;
        return list != null ? list.size() : 0;
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        ListGroupContentLevelBinding listGroupContentLevelBinding = DataBindingUtil.inflate(layoutInflater, R.layout.list_group_content_level, parent, false);
        return new GroupViewHolder(listGroupContentLevelBinding);
    }

    /**
     * The position itself is the id; for example, group 2 has id 2.
     */
    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }


    @Override
    public void onBindGroupViewHolder(@NonNull GroupViewHolder holder, int groupPosition, int viewType) {
        // A null title list shows an empty title.
        final String listTitle = this.expandableListTitle != null ? this.expandableListTitle.get(groupPosition) : "";
        holder.listGroupContentLevelBinding.listTitle.setText(listTitle);
        // Makes the header take taps, which the expandable item manager then checks through
        // onCheckCanExpandOrCollapseGroup.
        holder.itemView.setClickable(true);

        final ExpandableItemState expandState = holder.getExpandState();
        // The arrow is redrawn only when the manager flags the expand state as updated; otherwise
        // the holder keeps its current icon.
        if (expandState.isUpdated()) {
            if (expandState.isExpanded()) {
                holder.listGroupContentLevelBinding.arrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_collapse_black));
            } else {
                holder.listGroupContentLevelBinding.arrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.cam_ic_expand_more_black));
            }
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(@NonNull GroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Every group may expand or collapse from a tap anywhere on its header.
        return true;
    }

    @Override
    public int onGetChildItemSwipeReactionType(@NonNull ChildViewHolder holder, int groupPosition, int childPosition, int x, int y) {
        // Children can only be swiped left, which uncovers the option buttons behind the
        // container.
        return RecyclerViewSwipeManager.REACTION_CAN_SWIPE_LEFT;
    }

    @Override
    public int onGetGroupItemSwipeReactionType(@NonNull GroupViewHolder holder, int groupPosition, int x, int y) {
        // Groups never swipe, so onSwipeGroupItem and onSwipeGroupItemStarted have nothing to do.
        return RecyclerViewSwipeManager.REACTION_CAN_NOT_SWIPE_ANY;
    }

    @Override
    public void onSetChildItemSwipeBackground(@NonNull ChildViewHolder holder, int groupPosition, int childPosition, int type) {
        // The behind views stay hidden at rest and appear once a swipe moves the row away from
        // neutral.
        if (type == RecyclerViewSwipeManager.DRAWABLE_SWIPE_NEUTRAL_BACKGROUND) {
            holder.listItemContentLevelBinding.behindViews.setVisibility(View.GONE);
        } else {
            holder.listItemContentLevelBinding.behindViews.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSetGroupItemSwipeBackground(@NonNull GroupViewHolder holder, int groupPosition, int type) {

    }

    @Nullable
    @Override
    public SwipeResultAction onSwipeChildItem(@NonNull ChildViewHolder holder, int groupPosition, int childPosition, int result) {
        // A completed left swipe pins the row. Any other result, when both positions are valid,
        // unpins it and lets it slide back; with a missing position no action is returned.
        if (result == RecyclerViewSwipeManager.RESULT_SWIPED_LEFT) {
            return new SwipeLeftResultAction(this, groupPosition, childPosition);
        } else if (childPosition != RecyclerView.NO_POSITION && groupPosition != RecyclerView.NO_POSITION) {
            return new UnpinResultAction(this, groupPosition, childPosition);
        }
        return null;
    }

    /**
     * Runs after a swipe that did not end left. The row returns to its resting place, and if it
     * was pinned, the flag is cleared and the child re-bound so its slide amount becomes 0.
     */
    private class UnpinResultAction extends SwipeResultActionDefault {
        private final int groupPosition;
        private final int childPosition;
        private final CircleContentLevelExpandableListAdapter circleContentLevelExpandableListAdapter;

        public UnpinResultAction(CircleContentLevelExpandableListAdapter circleContentLevelExpandableListAdapter, int groupPosition, int childPosition) {
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.circleContentLevelExpandableListAdapter = circleContentLevelExpandableListAdapter;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();

            // Looks up the filter again by position when the action runs, instead of keeping the
            // holder's object.
            final List<FilterState> list = expandableListDetail != null && expandableListTitle != null ? expandableListDetail.get(expandableListTitle.get(groupPosition)) : null;


            if (list != null) {
                final FilterState filter = list.get(childPosition);
                // The flag check skips a rebind when the row was already unpinned.
                if (filter.isPinned()) {
                    filter.setPinned(false);
                    circleContentLevelExpandableListAdapter.recyclerViewExpandableItemManager.notifyChildItemChanged(groupPosition, childPosition);

                }

            }

        }
    }

    /**
     * Leaves the row slid out after a left swipe and records it as pinned, so the next bind
     * restores the offset through setSwipeItemHorizontalSlideAmount.
     */
    private class SwipeLeftResultAction extends SwipeResultActionMoveToSwipedDirection {
        private final int groupPosition;
        private final int childPosition;
        private final CircleContentLevelExpandableListAdapter circleContentLevelExpandableListAdapter;

        public SwipeLeftResultAction(CircleContentLevelExpandableListAdapter circleContentLevelExpandableListAdapter, int groupPosition, int childPosition) {

            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            this.circleContentLevelExpandableListAdapter = circleContentLevelExpandableListAdapter;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();

            final List<FilterState> list = expandableListDetail != null && expandableListTitle != null ? expandableListDetail.get(expandableListTitle.get(groupPosition)) : null;

            if (list != null) {
                final FilterState filter = list.get(childPosition);
                if (!filter.isPinned()) {
                    filter.setPinned(true);
                    circleContentLevelExpandableListAdapter.recyclerViewExpandableItemManager.notifyChildItemChanged(groupPosition, childPosition);
                }
            }
        }
    }

    /**
     * Starting any swipe unpins every row and refreshes the whole list, so only the row now being
     * swiped can stay open.
     */
    @Override
    public void onSwipeChildItemStarted(@NonNull ChildViewHolder holder, int groupPosition, int childPosition) {
        setAllPinnedFalse();
        notifyDataSetChanged();

    }

    /**
     * Clears the pinned flag in every group's list, including collapsed groups; a null map is
     * skipped.
     */
    private void setAllPinnedFalse() {
        if (expandableListDetail != null) {
            for (List<FilterState> filterStates : expandableListDetail.values()) {
                for (FilterState filterState : filterStates) {
                    filterState.setPinned(false);
                }
            }
        }
    }

    @Nullable
    @Override
    public SwipeResultAction onSwipeGroupItem(@NonNull GroupViewHolder holder, int groupPosition, int result) {
        return null;
    }

    @Override
    public void onSwipeGroupItemStarted(@NonNull GroupViewHolder holder, int groupPosition) {

    }

    /**
     * Child ids are only the child position, so the first child of every group has id 0.
     */
    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        return expandedListPosition;
    }

    /**
     * Compares the group's title with the privacy resource string, so the check follows the title
     * text rather than a fixed position.
     */
    private boolean isPrivacy(int groupPosition) {
        return context.getString(R.string.privacy_safety).equals(expandableListTitle != null ? expandableListTitle.get(groupPosition) : "");

    }

    /**
     * Same title comparison against the platforms string; it decides whether option taps are sent
     * as platform or category updates.
     */
    private boolean isPlatform(int groupPosition) {
        return context.getString(R.string.circle_usage_platforms).equals(expandableListTitle != null ? expandableListTitle.get(groupPosition) : "");

    }

    /**
     * Builds a new platform or category state from the filter's name and id plus the requested
     * state, and passes it on. The filter itself is left unchanged.
     */
    private void update(FilterState filter, String state, boolean isPlatform) {
        NtgrLogger.ntgrLog("CircleContentLevelExpandableListAdapter","update -> filter ->" + filter.toString() + " -> isPlatform -> " + isPlatform);
        if (isPlatform) {
            PlatformFilterState platformFilterState = new PlatformFilterState();
            platformFilterState.setPlatform(filter.getName());
            platformFilterState.setId(filter.getId());
            platformFilterState.setState(state);
            updateListener.updatedPlatform(platformFilterState);
        } else {
            CategoryFilterState categoryFilterState = new CategoryFilterState();
            categoryFilterState.setCategory(filter.getName());
            categoryFilterState.setId(filter.getId());
            categoryFilterState.setState(state);
            updateListener.updatedCategory(categoryFilterState);
        }
    }

    /**
     * Replaces only the detail map; the titles stay, so the new map must use the same title keys.
     * All rows are unpinned before the refresh so no stale slide survives.
     */
    public void notifyAdapter(@Nullable Map<String, List<FilterState>> expandableListDetailNew) {
        NtgrLogger.ntgrLog("CircleContentLevelExpandableListAdapter","notifyAdapter");
        this.expandableListDetail = expandableListDetailNew;
        setAllPinnedFalse();
        notifyDataSetChanged();
    }

    /**
     * Empties the shared collections in place, which also empties them for any caller holding the
     * same references. It does nothing, not even a refresh, if either collection is null.
     */
    public void clearAllItems() {
        if (expandableListTitle != null && expandableListDetail != null) {
            expandableListTitle.clear();
            expandableListDetail.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Swaps both collections by reference and redraws. Pinned flags stay as the new FilterState
     * objects carry them.
     */
    public void updateGroupsAndSubgroupsList(@Nullable List<String> expandableListTitle, @Nullable Map<String, List<FilterState>> expandableListDetail) {
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
        notifyDataSetChanged();

    }

    /**
     * Null or empty arguments do nothing.
     */
    private void setVisibilityOn(LinearLayout... linearLayouts) {
        if (linearLayouts != null && linearLayouts.length > 0) {
            for (LinearLayout linearLayout : linearLayouts) {
                linearLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Holds the header binding so the title and arrow can be updated on bind.
     */
    public static class GroupViewHolder extends AbstractExpandableItemViewHolder {
        protected final ListGroupContentLevelBinding listGroupContentLevelBinding;

        public GroupViewHolder(@NonNull ListGroupContentLevelBinding listGroupContentLevelBinding) {
            super(listGroupContentLevelBinding.getRoot());
            this.listGroupContentLevelBinding = listGroupContentLevelBinding;
        }
    }

    /**
     * Only the container view returned by getSwipeableContainerView moves during a swipe; the
     * behind views with the option buttons stay in place.
     */
    public static class ChildViewHolder extends AbstractSwipeableItemViewHolder {
        protected final ListItemContentLevelBinding listItemContentLevelBinding;

        public ChildViewHolder(@NonNull ListItemContentLevelBinding listItemContentLevelBinding) {
            super(listItemContentLevelBinding.getRoot());
            this.listItemContentLevelBinding = listItemContentLevelBinding;
        }

        @NonNull
        @Override
        public View getSwipeableContainerView() {
            return listItemContentLevelBinding.container;
        }
    }
}
