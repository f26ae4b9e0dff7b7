/*
 * Binds a list of shielded-threat rule entries into rows that show an optional threat name and a
 * URL, with a section label on the first row and a bottom divider on the last. Rows can be swiped
 * left, but only while armor whitelisting is enabled, to reveal a red view behind them whose click
 * is passed to the subclass with the row position. Each entry's pinned flag records whether its
 * row rests open: a left swipe pins the entry, any other swipe result unpins it, and binding turns
 * the flag into the row's slide offset. Starting a new swipe or replacing the list clears every
 * pin and redraws all rows, so a new swipe closes any row left open.
 */
package com.torvilor.netgearup.core.view.armormodule.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.armorshieldedthreatmodel.ShieldedThreatListRuleDetails;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.databinding.ShieldedThreatUnblockedRowBinding;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class ShieldedThreatUnblockedAdapter extends RecyclerView.Adapter<ShieldedThreatUnblockedAdapter.ShieldedThreatViewHolder> implements SwipeableItemAdapter<ShieldedThreatUnblockedAdapter.ShieldedThreatViewHolder>{
    private static final String TAG = "ShieldedThreatUnblockedAdapter";
    /**
     * Negative fraction of the row width the content may slide left: -0.25 on phones and -0.20 on
     * tablets. It is used both as the swipe limit and as the resting offset of a pinned row.
     */
    private final float swipeWidth;
    /**
     * Entries shown by the adapter, where each entry's pinned flag records whether its row rests
     * open. The nested swipe actions read this field directly, and updateList swaps the reference.
     */
    @NonNull
    protected List<ShieldedThreatListRuleDetails> shieldedThreatListRuleDetailsList;
    private final Activity activity;
    /**
     * One-shot flag: when set, the next non-neutral swipe background keeps the behind view hidden
     * and then clears the flag. The adapter itself only reads and clears it, so setting it is left
     * to other code.
     */
    public boolean isFromAddToBlocked = false;

    protected ShieldedThreatUnblockedAdapter(@NonNull Activity activity, @NonNull List<ShieldedThreatListRuleDetails> shieldedThreatListRuleDetailsList){
        this.activity = activity;
        this.shieldedThreatListRuleDetailsList = shieldedThreatListRuleDetailsList;
        // Stable ids let the swipe library keep track of a row across rebinds, and getItemId
        // supplies them.
        setHasStableIds(true);
        swipeWidth = activity.getResources().getBoolean(R.bool.isTablet) ? (-0.20f) : (-0.25f);
    }
    /**
     * Inflates the row through data binding so the holder can reach every child view and bind the
     * entry as a layout variable.
     */
    @NonNull
    @Override
    public ShieldedThreatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ShieldedThreatUnblockedRowBinding shieldedThreatUnblockedRowBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.shielded_threat_unblocked_row, parent, false);
        return new ShieldedThreatViewHolder(shieldedThreatUnblockedRowBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ShieldedThreatViewHolder holder, final int position) {
        // Binds the whole entry to the layout variable; the label, name, URL and divider
        // visibility are then decided here per position.
        holder.shieldedThreatUnblockedRowBinding.setShieldedThreatListRuleDetails(shieldedThreatListRuleDetailsList.get(position));
        holder.shieldedThreatUnblockedRowBinding.dividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // Only the first row carries the section label. For example, with three entries position 0
        // shows it and positions 1 and 2 hide it, and the divider above is hidden on that same
        // row.
        if (position == 0) {
            holder.shieldedThreatUnblockedRowBinding.riskDate.setText(activity.getString(R.string.unblocked_urls));
            holder.shieldedThreatUnblockedRowBinding.riskDate.setVisibility(View.VISIBLE);
        } else {
            holder.shieldedThreatUnblockedRowBinding.riskDate.setVisibility(View.GONE);
        }

        if (shieldedThreatListRuleDetailsList.get(position).getThreatType() != null) {
            holder.shieldedThreatUnblockedRowBinding.riskName.setVisibility(View.VISIBLE);
        } else {
            holder.shieldedThreatUnblockedRowBinding.riskName.setVisibility(View.GONE);
        }

        // The bottom divider closes the list on the last row only. With a single entry, position 0
        // is both first and last, so it shows the label and the bottom divider.
        if (position == getItemCount() - 1) {
            holder.shieldedThreatUnblockedRowBinding.dividerBottom.setVisibility(View.VISIBLE);
        } else {
            holder.shieldedThreatUnblockedRowBinding.dividerBottom.setVisibility(View.GONE);
        }

        // An empty or null URL hides the URL line instead of showing blank text.
        final String url = getBlockedUrl(shieldedThreatListRuleDetailsList.get(position).getObject());
        if (!StringUtils.isEmpty(url)) {
            holder.shieldedThreatUnblockedRowBinding.riskUrl.setVisibility(View.VISIBLE);
            holder.shieldedThreatUnblockedRowBinding.riskUrl.setText(url);
        } else {
            holder.shieldedThreatUnblockedRowBinding.riskUrl.setVisibility(View.GONE);
        }

        // A pinned entry is drawn already slid left by swipeWidth so its behind view stays
        // uncovered after rebinding; an unpinned one rests at 0.
        holder.setMaxLeftSwipeAmount(swipeWidth);
        holder.setSwipeItemHorizontalSlideAmount(shieldedThreatListRuleDetailsList.get(position).isPinned() ? swipeWidth : 0);
        holder.shieldedThreatUnblockedRowBinding.rlBehindViews.setBackgroundColor(activity.getResources().getColor(R.color.pro_gaming_red));
        // The listener reports the position captured at bind time to the subclass.
        holder.shieldedThreatUnblockedRowBinding.rlBehindViews.setOnClickListener(view -> clickedOnBlockedUnblocked(position));
    }

    protected abstract void clickedOnBlockedUnblocked(final int position);

    /**
     *
     * @param object Object that we get from json response against blocked_url key
     * @return String url
     */
    @Nullable
    private static String getBlockedUrl(@Nullable Object object){
        // Starts empty, so input that is neither a map nor a String yields an empty string. A map,
        // as Gson builds for a JSON object, gives its blocked_url value, which may be null if the
        // key is absent; a plain String is used as is.
        String url = "";
        if(object instanceof LinkedTreeMap){
            url = (String) ((LinkedTreeMap)object).get("blocked_url");
        }else if(StringUtils.isEmpty(url) && object instanceof String){
            url = object.toString();
        }else{
            NtgrLogger.ntgrLog(ShieldedThreatUnblockedAdapter.TAG, "No action required");
        }
        NtgrLogger.ntgrLog(ShieldedThreatUnblockedAdapter.TAG, "getBlockedUrl url " + url);
        return url;
    }


    @Override
    public int getItemCount() {
        return shieldedThreatListRuleDetailsList.size();
    }

    /**
     * Swiping is refused for every row while armor whitelisting is off.
     */
    @Override
    public int onGetSwipeReactionType(@NonNull ShieldedThreatViewHolder shieldedThreatViewHolder, int position, int x, int y) {
        // 2: can swipe left, 0: can not swipe
        if(ArmorUtils.isEnableArmorWhitelisting()) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public void onSwipeItemStarted(@NonNull ShieldedThreatViewHolder shieldedThreatViewHolder, int position) {
        // Clearing every pin before the new swipe proceeds closes any row left open, then redraws
        // the whole list.
        updateUnblockedThreatsSwipe();
    }

    /**
     * Shows the behind view only while the row is off its neutral position. The one exception is
     * the first such call after isFromAddToBlocked was set.
     */
    @Override
    public void onSetSwipeBackground(@NonNull ShieldedThreatViewHolder shieldedThreatViewHolder, int position, int type) {
        // 0: neutral background
        if(type == 0){
            shieldedThreatViewHolder.shieldedThreatUnblockedRowBinding.rlBehindViews.setVisibility(View.GONE);
        }else{
            if(isFromAddToBlocked){
                shieldedThreatViewHolder.shieldedThreatUnblockedRowBinding.rlBehindViews.setVisibility(View.GONE);
                isFromAddToBlocked = false;
            }else{
                shieldedThreatViewHolder.shieldedThreatUnblockedRowBinding.rlBehindViews.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Result 2 pins the swiped entry and any other result unpins it. A position of -1 means the
     * row is no longer in the adapter, so no action is returned.
     */
    @Nullable
    @Override
    public SwipeResultAction onSwipeItem(@NonNull ShieldedThreatViewHolder shieldedThreatViewHolder, int position, int result) {
        // 2: swiped left
        if(result == 2){
            return new SwipeLeftResultAction(this, position);
        }else{
            if(position !=-1){
                return new UnpinResultAction(this, position);
            }else{
                return null;
            }
        }
    }

    /**
     * Leaves the row slid to the left and marks its entry pinned so later binds keep it open.
     * Notifying only on a state change avoids an extra rebind.
     */
    private static class SwipeLeftResultAction extends SwipeResultActionMoveToSwipedDirection {
        private final ShieldedThreatUnblockedAdapter shieldedThreatUnblockedAdapter;
        private final int position;

        SwipeLeftResultAction(@NonNull ShieldedThreatUnblockedAdapter shieldedThreatUnblockedAdapter, int position){
            this.position = position;
            this.shieldedThreatUnblockedAdapter = shieldedThreatUnblockedAdapter;
        }

        @Override
        protected void onPerformAction(){
            super.onPerformAction();
            final ShieldedThreatListRuleDetails shieldedThreatListRuleDetails = shieldedThreatUnblockedAdapter.shieldedThreatListRuleDetailsList.get(position);
            if(!shieldedThreatListRuleDetails.isPinned()){
                shieldedThreatListRuleDetails.setPinned(true);
                shieldedThreatUnblockedAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Lets the row return to its resting place and clears its entry's pin, rebinding only if the
     * entry was pinned.
     */
    private static class UnpinResultAction extends SwipeResultActionDefault {
        private final int position;
        private final ShieldedThreatUnblockedAdapter shieldedThreatUnblockedAdapter;

        UnpinResultAction(@NonNull ShieldedThreatUnblockedAdapter shieldedThreatUnblockedAdapter, int position){
            this.position = position;
            this.shieldedThreatUnblockedAdapter = shieldedThreatUnblockedAdapter;
        }
        @Override
        protected  void onPerformAction(){
            super.onPerformAction();
            final ShieldedThreatListRuleDetails shieldedThreatListRuleDetails = shieldedThreatUnblockedAdapter.shieldedThreatListRuleDetailsList.get(position);
            if(shieldedThreatListRuleDetails.isPinned()){
                shieldedThreatListRuleDetails.setPinned(false);
                shieldedThreatUnblockedAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the item, so they do not shift when items before it are added or removed.
        return System.identityHashCode(shieldedThreatListRuleDetailsList.get(position));
    }

    /**
     * The swipe library moves only the view returned by getSwipeableContainerView, here the URL
     * details block, leaving the behind views in place underneath.
     */
    public static class ShieldedThreatViewHolder extends AbstractSwipeableItemViewHolder{
        protected final ShieldedThreatUnblockedRowBinding shieldedThreatUnblockedRowBinding ;
        ShieldedThreatViewHolder(@NonNull ShieldedThreatUnblockedRowBinding shieldedThreatUnblockedRowBinding){
            super(shieldedThreatUnblockedRowBinding.getRoot());
            this.shieldedThreatUnblockedRowBinding = shieldedThreatUnblockedRowBinding;
        }

        @NonNull
        @Override
        public View getSwipeableContainerView() {
            return shieldedThreatUnblockedRowBinding.urlDetails;
        }
    }

    /**
     * Clears pins in place without notifying, so its caller must refresh afterwards.
     */
    private void setAllShieldThreatsListPinnedFalse() {
        for (final ShieldedThreatListRuleDetails shieldedThreatListRuleDetails : shieldedThreatListRuleDetailsList) {
            shieldedThreatListRuleDetails.setPinned(false);
        }
    }

    /**
     * Takes the new list as is, drops every pin on it and redraws all rows; the reference is
     * stored, not a copy.
     */
    public void updateList(@NonNull List<ShieldedThreatListRuleDetails> shieldedThreatListRuleDetailsList) {
        this.shieldedThreatListRuleDetailsList = shieldedThreatListRuleDetailsList;
        updateUnblockedThreatsSwipe();
    }

    /**
     * Public so other code can close any open row. A full notifyDataSetChanged is used because any
     * row may have been pinned.
     */
    public void updateUnblockedThreatsSwipe(){
        setAllShieldThreatsListPinnedFalse();
        notifyDataSetChanged();
    }
}
