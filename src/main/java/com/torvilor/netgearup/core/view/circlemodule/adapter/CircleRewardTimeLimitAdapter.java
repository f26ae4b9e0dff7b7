/*
 * Shows each time-limit reward as an expandable group whose single child holds a NumberPicker of
 * reward durations, and turns a Save tap into an updated reward list for the host. Binding a child
 * fills the picker from CircleUIHelper and resets that group's remembered pick. The picker
 * listener then records picks per group in selSpinnerIndexByGroup. The Save button on the expanded
 * group header reads that pick and compares it with the entry's current minutes. It then collapses
 * the group or calls clearReward or updateReward on the RewardUpdatedInterFace, while updateData
 * replaces the list contents and rebinds every row.
 */
package com.torvilor.netgearup.core.view.circlemodule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableSwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.vo.circle.Profile;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimit;
import com.torvilor.netgearup.core.model.vo.circle.TimeLimitReward;
import com.torvilor.netgearup.core.utils.DateUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileActivity;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleRewardFragment;
import com.torvilor.nhora.ui.util.AndroidResourceProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Group and child ids are plain positions, with stable ids switched on in the constructor.
 */
public class CircleRewardTimeLimitAdapter extends AbstractExpandableItemAdapter<CircleRewardTimeLimitAdapter.GroupViewHolder,
        CircleRewardTimeLimitAdapter.ChildViewHolder> implements ExpandableSwipeableItemAdapter<CircleRewardTimeLimitAdapter.GroupViewHolder,
        CircleRewardTimeLimitAdapter.ChildViewHolder> {
    private LayoutInflater layoutInflater;
    /**
     * Backing list of groups, one per reward entry; removeRewardList and updateData change it in
     * place, and a null list yields no groups.
     */
    private List<TimeLimitReward>timeLimitRewardArrayList;
    /**
     * Display labels for the picker of whichever group was bound or saved last; one list is shared
     * by all groups.
     */
    private List<String> rewardList;
    /**
     * Output buffer handed to updateReward; it is cleared before each rebuild, so the receiver
     * gets the same list object every time.
     */
    private ArrayList<TimeLimitReward> selectedRewardArrayList = new ArrayList<>();
    private CircleProfileActivity circleProfileActivity;
    /**
     * defaultSelection is the picker index matching the entry's current minutes; selSpinnerIndex
     * is the latest pick, with -1 meaning none since the last bind.
     */
    private int defaultSelection, selSpinnerIndex = -1;
    /**
     * Pick per group position, so a Save on one group reads that group's choice rather than one
     * made in another expanded group.
     */
    private final Map<Integer, Integer> selSpinnerIndexByGroup = new HashMap<>();
    private  RecyclerViewExpandableItemManager recyclerViewExpandableItemManager;
    /**
     * Minute values parallel to rewardList, rebuilt from CircleUIHelper after each list build.
     */
    private ArrayList<Integer> rewardTimeMinutes = new ArrayList<>();
    private Profile rewardProfile;
    private Map<String, String> apiCategoryMap;
    private List<TimeLimit> todayTimeLimits;
    private CircleRewardFragment.RewardUpdatedInterFace rewardUpdatedInterFace;

    /**
     * Keeps references to the given lists and map rather than copying them, so later changes by
     * the caller show here and removeRewardList and updateData change the caller's list.
     */
    public CircleRewardTimeLimitAdapter(@NonNull CircleProfileActivity circleProfileActivity,
                                        @Nullable List<TimeLimitReward> timeLimitRewardArrayList,
                                        @NonNull List<TimeLimit> todayTimeLimits,
                                        @NonNull Map<String, String> apiCategoryMap,
                                        @NonNull Profile rewardProfile,
                                        @NonNull CircleRewardFragment.RewardUpdatedInterFace rewardUpdatedInterFace,
                                        @NonNull RecyclerViewExpandableItemManager recyclerViewExpandableItemManager) {
        this.timeLimitRewardArrayList=timeLimitRewardArrayList;
        this.circleProfileActivity = circleProfileActivity;
        this.recyclerViewExpandableItemManager=recyclerViewExpandableItemManager;
        this.rewardProfile=rewardProfile;
        this.apiCategoryMap=apiCategoryMap;
        this.todayTimeLimits=todayTimeLimits;
        // Ids come from positions, so with stable ids an id follows a position, not an entry.
        setHasStableIds(true);
        this.rewardUpdatedInterFace = rewardUpdatedInterFace;
    }

    @Override
    public int getGroupCount() {
        return timeLimitRewardArrayList !=null ?timeLimitRewardArrayList.size():0;
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Each group has exactly one child, the duration picker.
        return 1;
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
        // The inflater is created lazily from the first parent's context and reused for both
        // holder types.
        if(this.layoutInflater==null){
            this.layoutInflater=LayoutInflater.from(parent.getContext());
        }
        View v =layoutInflater.inflate(R.layout.cirle_time_limit_reward_list_item, parent, false);
        return new GroupViewHolder(v);
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(this.layoutInflater==null){
            this.layoutInflater=LayoutInflater.from(parent.getContext());
        }
        View v = layoutInflater.inflate(R.layout.circle_time_limit_reward_child_item, parent, false);
        return new ChildViewHolder(v);
    }

    @Override
    public void onBindGroupViewHolder(@NonNull GroupViewHolder holder, final int groupPosition, int viewType) {
        // Positions outside the list leave the holder as it was, with no text or Save listener
        // bound.
        if (timeLimitRewardArrayList != null && groupPosition >= 0 && groupPosition < timeLimitRewardArrayList.size()) {
            final TimeLimitReward item = timeLimitRewardArrayList.get(groupPosition);

            final ExpandableItemState expandState = holder.getExpandState();

            // Visibility only changes when the library flags the expand state as updated; while
            // expanded, the Save button replaces the time label.
            if (expandState.isUpdated()) {
                if (expandState.isExpanded()) {
                    holder.tvTime.setVisibility(View.GONE);
                    holder.tvSave.setVisibility(View.VISIBLE);
                } else {
                    holder.tvTime.setVisibility(View.VISIBLE);
                    holder.tvSave.setVisibility(View.GONE);
                }
            }

            // Categories found in apiCategoryMap, and the T entry, show the default drawable;
            // other categories get a platform icon from CircleUIHelper.
            if(apiCategoryMap.containsKey(item.getCategory()) || "T".equals(item.getCategory())) {
                holder.appIcon.setImageDrawable(ResourcesCompat.getDrawable(circleProfileActivity.getResources(),
                        R.drawable.default_icon,circleProfileActivity.getTheme()));
            } else {
                CircleUIHelper.setPlatformIcon(circleProfileActivity, item.getCategory(), holder.appIcon);
            }
            holder.tvRewardName.setText(item.getName());
            // The shown total comes from CircleUIHelper combining the entry with today's limits
            // and the profile, then formatted as hours and minutes.
            Integer totalTime = CircleUIHelper.getTotalTimeLimitReward(item,todayTimeLimits,rewardProfile);
            holder.tvTime.setText(DateUtils.getHourMinuteFromMinutes(totalTime, new AndroidResourceProvider(circleProfileActivity)));
            // Only a T entry at the first position swaps the image for the text icon; a T entry
            // elsewhere keeps the default drawable visible.
            if(groupPosition==0 && "T".equals(item.getCategory())) {
                holder.appIcon.setVisibility(View.GONE);
                holder.tvIcon.setVisibility(View.VISIBLE);

            }else{
                holder.appIcon.setVisibility(View.VISIBLE);
                holder.tvIcon.setVisibility(View.GONE);
            }

            // The listener captures this bind's position and item, so it is reattached on every
            // bind.
            holder.tvSave.setOnClickListener(view -> {
                handleSaveBtnClick(groupPosition,item);
            });
        }
    }

    /**
     * Rebuilds the shared picker data for this group, then decides from the stored pick what the
     * Save means. A change counts when a pick exists and differs from the entry's current index,
     * or when the entry sits at index 0 and the list offers only one option. For example, current
     * index 2 and pick 4 is a change, while with no pick since the last bind the group just
     * collapses.
     */
    private void handleSaveBtnClick(int groupPosition, TimeLimitReward item){
        TimeLimitReward globalItem = CircleUIHelper.getGlobalTimeLimitReward(timeLimitRewardArrayList);
        rewardList = CircleUIHelper.getExtendedRewardTimeList(item,timeLimitRewardArrayList,globalItem,todayTimeLimits,circleProfileActivity.routerStatusModel);
        rewardTimeMinutes = new ArrayList<Integer>(CircleUIHelper.getRewardTimeMinutes());
        defaultSelection = CircleUIHelper.getSelectedPosition(item.getMinutes()!=null?item.getMinutes():0);
        // Reads this group's pick, or -1 when the picker was not moved since its child was bound.
        selSpinnerIndex = selSpinnerIndexByGroup.containsKey(groupPosition) ? selSpinnerIndexByGroup.get(groupPosition) : -1;
        NtgrLogger.ntgrLog("CircleRewardTimeLimitAdapter", "TimeLimitReward Clicked selSpinnerIndex "+selSpinnerIndex+" defaultSelection "+defaultSelection+" "+rewardList.size());
        if((selSpinnerIndex!=-1 && defaultSelection!= selSpinnerIndex)||(defaultSelection==0&&rewardList.size()==1)){
            // Converts the chosen index to minutes through the minutes list that parallels
            // rewardList.
            int reminingMinutes = CircleUIHelper.getRewardMinuteSelected(selSpinnerIndex,rewardTimeMinutes);
            if(reminingMinutes==0){
                // With a single reward left, a zero pick clears the whole reward through the host
                // instead of sending an empty list.
                if(timeLimitRewardArrayList.size()==1 ){
                    rewardUpdatedInterFace.clearReward();
                    NtgrLogger.ntgrLog("CircleRewardTimeLimitAdapter", "TimeLimitReward Clicked clear reward called "+reminingMinutes);

                }else {
                    // no entry will be added with zero minute
                    // here we will just remove the previous entry for that category
                    NtgrLogger.ntgrLog("CircleRewardTimeLimitAdapter", "TimeLimitReward Clicked remove reward called "+reminingMinutes);
                    // Removal edits the adapter's own list, which the constructor shares with the
                    // caller; the remaining entries are then rebuilt into the buffer.
                    removeRewardList(item.getCategory());
                    selectedRewardArrayList.clear();
                    for (TimeLimitReward timeLimitReward : timeLimitRewardArrayList) {
                        selectedRewardArrayList.add(new TimeLimitReward(timeLimitReward));
                    }
                    rewardUpdatedInterFace.updateReward(selectedRewardArrayList);
                }

            }else{
                // new entry if not present else overwrite the timelimit for that day(K minutes)
                NtgrLogger.ntgrLog("CircleRewardTimeLimitAdapter", "TimeLimitReward Clicked update reward called "+reminingMinutes);
                // The buffer must be emptied first because getUpdateRewardList only appends.
                selectedRewardArrayList.clear();
                getUpdateRewardList(item.getCategory(), reminingMinutes);
                rewardUpdatedInterFace.updateReward(selectedRewardArrayList);
            }
        }else{
            //if user clicks on save but not changes are made then collapse the item view.
            recyclerViewExpandableItemManager.collapseGroup(groupPosition);
        }
    }

    /**
     * Fills the picker for the group and resets its pick, so an unsaved choice is dropped whenever
     * the child is rebound, including after notifyDataSetChanged.
     */
    @Override
    public void onBindChildViewHolder(@NonNull ChildViewHolder holder,final int groupPosition, int childPosition, int viewType) {
        TimeLimitReward item = timeLimitRewardArrayList.get(groupPosition);
        TimeLimitReward globalItem=CircleUIHelper.getGlobalTimeLimitReward(timeLimitRewardArrayList);
        // rewardList, rewardTimeMinutes, defaultSelection and selSpinnerIndex are shared by all
        // groups, so a save recomputes them for its own group before reading them.
        rewardList = CircleUIHelper.getExtendedRewardTimeList(item,timeLimitRewardArrayList,globalItem,todayTimeLimits,circleProfileActivity.routerStatusModel);
        // Array sized to the label list so toArray fills it directly.
        String[] arr = new String[rewardList.size()];
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(circleProfileActivity.getAppContext(), android.R.layout.simple_spinner_item,rewardList);
        rewardTimeMinutes = new ArrayList<Integer>(CircleUIHelper.getRewardTimeMinutes());
        TimeLimitReward reward = timeLimitRewardArrayList.get(groupPosition);
        if (reward != null) {
            // A missing minutes value is treated as 0 when finding the starting index.
            defaultSelection = CircleUIHelper.getSelectedPosition(reward.getMinutes()!=null?reward.getMinutes():0);
        }
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Clearing the labels before changing the range keeps the old label array from being
        // paired with a new range, since NumberPicker looks labels up by value minus min;
        // rewardList needs at least one entry, because NumberPicker rejects a negative max value.
        holder.timeSpinner.setDisplayedValues(null);
        holder.timeSpinner.setMinValue(0);
        holder.timeSpinner.setMaxValue(rewardList.size() - 1);
        holder.timeSpinner.setDisplayedValues(rewardList.toArray(arr));
        holder.timeSpinner.setWrapSelectorWheel(true);
        // Starts on the index that getSelectedPosition returned for the entry's minutes.
        holder.timeSpinner.setValue(defaultSelection);
        // Resetting here means Save sees no change until the user moves this picker again.
        selSpinnerIndex = -1;
        selSpinnerIndexByGroup.remove(groupPosition);

        // Updates both the shared field and the per-group map; handleSaveBtnClick overwrites the
        // field from the map before using it.
        holder.timeSpinner.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selSpinnerIndex =  newVal;
            selSpinnerIndexByGroup.put(groupPosition, newVal);
        });
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(@NonNull GroupViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Every group may expand or collapse from any touch point.
        return true;
    }

    @Override
    public int onGetGroupItemSwipeReactionType(@NonNull GroupViewHolder holder, int groupPosition, int x, int y) {
        // Reaction type 0 is reported for groups here and for children below.
        return 0;
    }

    @Override
    public int onGetChildItemSwipeReactionType(@NonNull ChildViewHolder holder, int groupPosition, int childPosition, int x, int y) {
        return 0;
    }

    @Override
    public void onSetGroupItemSwipeBackground(@NonNull GroupViewHolder holder, int groupPosition, int type) {
        // Type 0 hides the view behind the row; any other type shows it.
        if(type == 0) {
            holder.behindRightView.setVisibility(View.GONE);
        } else {
            holder.behindRightView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSetChildItemSwipeBackground(@NonNull ChildViewHolder holder, int groupPosition, int childPosition, int type) {

    }

    @Nullable
    @Override
    public SwipeResultAction onSwipeGroupItem(@NonNull GroupViewHolder holder, int groupPosition, int result) {
        // swipe left
        if (result == 2) {
            return new SwipeGroupLeftResultAction(holder);
        }
        // Any other result with a real position gets the default action; position -1 gets no
        // action.
        if (groupPosition != -1) {
            return new UnpinGroupResultAction();
        }
        return null;
    }

    @Nullable
    @Override
    public SwipeResultAction onSwipeChildItem(@NonNull ChildViewHolder holder, int groupPosition, int childPosition, int result) {
        return null;
    }

    @Override
    public void onSwipeGroupItemStarted(@NonNull GroupViewHolder holder, int groupPosition) {
        // Starting a swipe rebinds every row, which also resets the picks of bound children
        // through onBindChildViewHolder.
        notifyDataSetChanged();
    }

    @Override
    public void onSwipeChildItemStarted(@NonNull ChildViewHolder holder, int groupPosition, int childPosition) {
    }

    /**
     * Child row holding the duration picker, looked up by id.
     */
    public class ChildViewHolder extends AbstractSwipeableItemViewHolder {
        NumberPicker timeSpinner;
        FrameLayout container;
         ChildViewHolder(View itemView) {

            super(itemView);
            timeSpinner = itemView.findViewById(R.id.time_spinner);
        }

        @NonNull
        @Override
        public View getSwipeableContainerView() {
            return container;
        }

    }

    /**
     * Header row views: name, total time, Save button, the image and text icon pair, and the view
     * behind the swipe.
     */
    public class GroupViewHolder extends AbstractExpandableItemViewHolder {
        FrameLayout container;
        TextView tvRewardName;
        TextView tvTime;
        LinearLayout behindRightView;
        LinearLayout llDelete;
        ImageView appIcon;
        TextView tvIcon;
        TextView tvSave;

        GroupViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            tvRewardName = itemView.findViewById(R.id.tv_reward_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            behindRightView = itemView.findViewById (R.id.behind_right_views);
            llDelete = itemView.findViewById (R.id.ll_delete);
            appIcon=itemView.findViewById(R.id.default_img);
            tvIcon=itemView.findViewById(R.id.tv_icon);
            tvSave = itemView.findViewById(R.id.tv_save);
        }
    }

    /**
     * Empties the existing list object and refills it with new TimeLimitReward objects built from
     * each given entry, so the adapter and any caller holding the list see the new contents; a
     * null or empty input leaves no groups.
     */
    public void updateData(final @Nullable List<TimeLimitReward> updatedTimeLimitRewardArrayList){
        timeLimitRewardArrayList.clear();
        if(updatedTimeLimitRewardArrayList!=null && updatedTimeLimitRewardArrayList.size()>0){
            for (TimeLimitReward timeLimitReward : updatedTimeLimitRewardArrayList) {
                timeLimitRewardArrayList.add(new TimeLimitReward(timeLimitReward));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the buffer one entry per non-null reward, in list order. The matching category
     * becomes a new entry with the chosen minutes, its old name and today's date, and the rest are
     * rebuilt from themselves. An empty category appends nothing. For example, list [A, B] saving
     * 30 for B gives [A rebuilt, B with 30 minutes].
     */
    private void getUpdateRewardList(String reward, int rewardsMinutes) {
        if (!StringUtils.isEmpty(reward)) {
            for (TimeLimitReward timeLimitReward : timeLimitRewardArrayList) {
                if (timeLimitReward != null) {
                    if (!StringUtils.isEmpty(timeLimitReward.getCategory())&&reward.equals(timeLimitReward.getCategory())) {
                        TimeLimitReward obj = new TimeLimitReward();
                        obj.setCategory(reward);
                        obj.setMinutes(rewardsMinutes);
                        obj.setName(timeLimitReward.getName());
                        obj.setDate(DateUtils.getCurrentDateYYYYMMDD());
                        selectedRewardArrayList.add(obj);
                    }else{
                        selectedRewardArrayList.add(new TimeLimitReward(timeLimitReward));
                    }
                }
            }
        }
    }

    /**
     * Drops every entry whose category equals the given one from the adapter's own list, using the
     * iterator so removal during the loop is allowed; returns that same list.
     */
    private List<TimeLimitReward> removeRewardList(String reward) {
        if (!StringUtils.isEmpty(reward)) {
            Iterator<TimeLimitReward> itr = timeLimitRewardArrayList.iterator();
            while (itr.hasNext()) {
                TimeLimitReward timeLimitReward = itr.next();
                if (timeLimitReward != null) {
                    if (!StringUtils.isEmpty(timeLimitReward.getCategory())&&reward.equals(timeLimitReward.getCategory())) {
                        itr.remove();
                    }
                }
            }
        }
        return timeLimitRewardArrayList;
    }



    /**
     * Swipe result that moves the row off in the swiped direction; it stores the holder and
     * overrides nothing.
     */
    private  class SwipeGroupLeftResultAction extends SwipeResultActionMoveToSwipedDirection {
        GroupViewHolder holder;
        SwipeGroupLeftResultAction(GroupViewHolder holder) {
            this.holder = holder;

        }


    }
    /**
     * Swipe result that uses the library's default handling for the row.
     */
    private class UnpinGroupResultAction extends SwipeResultActionDefault {
        UnpinGroupResultAction() {

        }
    }
}
