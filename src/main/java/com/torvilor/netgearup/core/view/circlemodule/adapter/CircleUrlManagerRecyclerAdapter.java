/*
 * Shows a swipeable list of site filters, where each row shows a site and swiping it left pins it
 * open to reveal a delete area behind it. Each filter item carries its own swipe state (NONE or
 * LEFT), and binding a row reads that state to decide how far the row's container slides. Swipe
 * callbacks from the swipe library update these states through two result actions. The previousRow
 * field makes sure that starting a swipe on another row first closes the row opened before. Taps
 * on a row's site, menu and delete area are passed to the fragment's listener, with the row's
 * position looked up at tap time.
 */
package com.torvilor.netgearup.core.view.circlemodule.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.circle.CustomFilterState;
import com.torvilor.netgearup.core.utils.ActivityUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileActivity;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleSwipeBaseFragment;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Keeps per-item swipe state in the filter items themselves, so that an open row survives
 * recycling and rebinding.
 */
public class CircleUrlManagerRecyclerAdapter extends RecyclerView.Adapter<CircleUrlManagerRecyclerAdapter.UrlViewHolder> implements SwipeableItemAdapter<CircleUrlManagerRecyclerAdapter.UrlViewHolder> {
    @Nullable
    protected List<CustomFilterState> customFilterStates;
    protected final Activity circleProfileActivity;
    protected final CircleSwipeBaseFragment.SwipedIteMClickListener swipedIteMClickListener;
    /**
     * Holds a negative fraction, so that a row in the LEFT state is drawn slid to the left by that
     * fraction.
     */
    private float swipeWidth;
    /**
     * Holds the row where the last swipe started, or -1 when none has started since construction
     * or the last updateData.
     */
    private int previousRow = -1;
    @NonNull
    protected CircleSwipeBaseFragment.CircleProfileFragmentType circleProfileFragmentType;
    private LayoutInflater layoutInflater;

    public CircleUrlManagerRecyclerAdapter(@NonNull final CircleProfileActivity circleProfileActivity, @Nullable final List<CustomFilterState> limitFilterStateArrayList,
                                           @NonNull final CircleSwipeBaseFragment.SwipedIteMClickListener swipedIteMClickListener, @NonNull final CircleSwipeBaseFragment.CircleProfileFragmentType CIRCLE_PROFILE_FRAGMENT_TYPE) {
        // The caller's list is stored as given, not copied, and every item is reset to NONE, so no
        // row starts out open.
        this.customFilterStates = limitFilterStateArrayList;
        unpinUrlList();
        this.circleProfileActivity = circleProfileActivity;
        this.circleProfileFragmentType = CIRCLE_PROFILE_FRAGMENT_TYPE;
        this.swipedIteMClickListener = swipedIteMClickListener;
        // Item ids are the positions (see getItemId), so the ids follow the slot and not the
        // filter.
        setHasStableIds(true);
        // A non-zero ratio from ActivityUtils is used negated, so 0.25 gives -0.25. A zero ratio
        // falls back to -0.2 on tablets and -0.3 otherwise.
        float deleteBtn = ActivityUtils.getDeleteButtonScreenRatio(circleProfileActivity);
        if (deleteBtn != 0) {
            swipeWidth = -deleteBtn;
        } else {
            boolean tabletSize = circleProfileActivity.getResources().getBoolean(R.bool.isTablet);
            swipeWidth = tabletSize ? -0.2f : -0.3f;
        }
    }

    /**
     * Resets every item to NONE. A null list is left alone.
     */
    private void unpinUrlList() {
        if (customFilterStates != null) {
            for (CustomFilterState customFilterState : customFilterStates) {
                customFilterState.setCurrentSwipeState(CircleSwipeBaseFragment.SwipeState.NONE);
            }
        }
    }

    /**
     * Closes a single row. A position outside the list, such as -1, is ignored.
     */
    public void unpinUrlListAtPosition(int position) {
        if (customFilterStates != null) {
            if (position >= 0 && position < customFilterStates.size()) {
                customFilterStates.get(position).setCurrentSwipeState(CircleSwipeBaseFragment.SwipeState.NONE);
            }
        }
    }

    @NonNull
    @Override
    public UrlViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The inflater is created once, from the first parent's context, and reused for later
        // rows.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(viewGroup.getContext());
        }
        View view = layoutInflater.inflate(R.layout.circle_sites_manager_item, viewGroup, false);
        return new UrlViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UrlViewHolder urlViewHolder, final int position) {
        // A position out of range binds nothing, so the holder keeps whatever it showed before.
        if (customFilterStates != null && position >= 0 && position < customFilterStates.size()) {
            final CustomFilterState customFilterState = customFilterStates.get(position);
            urlViewHolder.tvSite.setText(customFilterState.getSite());

            final boolean swipeState = urlViewHolder.getSwipeState().isActive();
            final CircleSwipeBaseFragment.SwipeState currentSwipeState = customFilterState.getCurrentSwipeState();
            // The delete listener is set only when the holder is mid-swipe or the item is NONE.
            // Otherwise a recycled holder keeps the listener from an earlier bind, which still
            // works because that listener reads the position at click time.
            if (swipeState || (currentSwipeState != null && CircleSwipeBaseFragment.SwipeState.NONE == currentSwipeState)) {
                NtgrLogger.ntgrLog("CircleUrlManagerRecyclerAdapter", "Url manager swipe " + urlViewHolder.getSwipeState().isActive() + " site " + customFilterState.getSite() + "  state " + customFilterState.getCurrentSwipeState());
                urlViewHolder.llDelete.setOnClickListener(view -> {
                    if (circleProfileActivity instanceof CircleProfileActivity) {
                        // The holder's position at click time is checked against the current list
                        // size before the delete is reported.
                        final int currentPosition = urlViewHolder.getAdapterPosition();
                        boolean ifItemExist = ifItemExist(currentPosition);
                        if (ifItemExist) {
                            ((CircleProfileActivity) circleProfileActivity).sendSpcApseeEvents("urlmgr_delete", "SpcProfileCTA");
                            NtgrLogger.ntgrLog("CircleUrlManagerRecyclerAdapter", " CircleUrlManageURL CTA TApped");
                            swipedIteMClickListener.urlFilterDeleted(customFilterStates.get(currentPosition), this, currentPosition, 0, circleProfileFragmentType);
                        }
                    }
                });
            }
            // Runs on every valid bind, so a rebind after a notify restores the pinned offset of a
            // LEFT row and snaps any other row back to 0.
            urlViewHolder.setSwipeItemHorizontalSlideAmount(customFilterState.getCurrentSwipeState() == CircleSwipeBaseFragment.SwipeState.LEFT ? swipeWidth : 0);
        }
    }

    @Override
    public int getItemCount() {
        return customFilterStates != null ? customFilterStates.size() : 0;
    }

    /**
     * Starting a swipe on a row other than previousRow first sets the old row to NONE. For
     * example, with row 3 open and a swipe starting on row 5, row 3 is closed and previousRow
     * becomes 5. The full refresh then redraws both rows.
     */
    @Override
    public void onSwipeItemStarted(@NonNull UrlViewHolder holder, final int position) {
        if (previousRow >= 0 && position != previousRow) {
            unpinUrlListAtPosition(previousRow);
            previousRow = position;
        } else {
            previousRow = position;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onSetSwipeBackground(@NonNull UrlViewHolder holder, final int position, final int type) {
        // The area behind the row shows only when the type is non-zero and the item isn't NONE.
        if (type == 0 || isSwipeStateNone(position)) {
            holder.behindRightView.setVisibility(View.GONE);
        } else {
            holder.behindRightView.setVisibility(View.VISIBLE);
        }
        NtgrLogger.ntgrLog("CircleUrlManagerRecyclerAdapter", " CircleUrlManageURL swiped left " + type + " " + position);
    }

    @Override
    @Nullable
    public SwipeResultAction onSwipeItem(@NonNull UrlViewHolder holder, final int position, int result) {
        // swiped to the left
        if (result == 2) {
            // The pinned state is written later, in the action's onPerformAction, not here.
            return new SwipeChildLeftResultAction(this, position, holder);
        }
        // Any other result on a valid position closes the row. A row with no position gets no
        // action.
        if (position != RecyclerView.NO_POSITION) {
            return new UnpinChildResultAction(this, position);
        }
        return null;
    }

    /**
     * Only signals the removal at that position. Removing the item from the list is left to the
     * caller.
     */
    public void swipeRightAfterDelete(final int position) {
        notifyItemRemoved(position);
    }

    /**
     * Checks positions captured earlier, such as by the swipe actions or a click, against the list
     * as it is now. With a null list, every position fails.
     */
    protected boolean ifItemExist(final int position) {
        return position >= 0 &&
                position < (customFilterStates != null ? customFilterStates.size() : 0);
    }

    /**
     * A null or empty list is ignored, so the old items stay on screen and no notify is sent.
     * previousRow is still reset. A non-empty list replaces the old one by reference, and all its
     * rows are closed before the full refresh.
     */
    public void updateData(@Nullable final List<CustomFilterState> customFilters) {
        NtgrLogger.ntgrLog("CircleUrlManagerRecyclerAdapter", "updateData");
        previousRow = -1;
        if (customFilters != null && !customFilters.isEmpty()) {
            NtgrLogger.ntgrLog("CircleUrlManagerRecyclerAdapter", "updateData customFilters size is:" + customFilters.size());
            customFilterStates = customFilters;
            unpinUrlList();
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns false when the list is null or the position is out of range, so onSetSwipeBackground
     * then relies on the type alone.
     */
    private boolean isSwipeStateNone(final int pos) {
        boolean isNone = false;
        if (customFilterStates != null && pos >= 0 && pos < customFilterStates.size()) {
            isNone = customFilterStates.get(pos).getCurrentSwipeState() == CircleSwipeBaseFragment.SwipeState.NONE;
        }
        NtgrLogger.ntgrLog("CircleUrlManagerRecyclerAdapter", " isSwipeStateNone :" + isNone + " " + pos);
        return isNone;
    }

    /**
     * Returns the same reaction type for every holder, position and touch point.
     */
    @Override
    public int onGetSwipeReactionType(@NonNull UrlViewHolder holder, final int position, final int x, final int y) {
        return 2;
    }


    /**
     * Closes a row when a swipe ends in a result other than 2. The position captured at swipe time
     * is checked again when the action runs.
     */
    private class UnpinChildResultAction extends SwipeResultActionDefault {
        private CircleUrlManagerRecyclerAdapter recyclerAdapter;
        private int position;

        public UnpinChildResultAction(CircleUrlManagerRecyclerAdapter recyclerAdapter, final int position) {
            this.recyclerAdapter = recyclerAdapter;
            this.position = position;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            // The list may have shrunk since the swipe, so a stale position is skipped rather than
            // read.
            if (ifItemExist(position) && customFilterStates != null) {
                customFilterStates.get(position).setCurrentSwipeState(CircleSwipeBaseFragment.SwipeState.NONE);
                recyclerAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Keeps the row slid to the swiped side and marks its item LEFT, so later binds pin it at
     * swipeWidth.
     */
    private class SwipeChildLeftResultAction extends SwipeResultActionMoveToSwipedDirection {
        private int position;
        private CircleUrlManagerRecyclerAdapter recyclerAdapter;
        UrlViewHolder holder;

        protected SwipeChildLeftResultAction(CircleUrlManagerRecyclerAdapter recyclerAdapter, final int position,
                                             UrlViewHolder holder) {
            this.recyclerAdapter = recyclerAdapter;
            this.position = position;
            this.holder = holder;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            // Only the changed row is notified, and its bind then applies swipeWidth.
            if (ifItemExist(position) && customFilterStates != null) {
                customFilterStates.get(position).setCurrentSwipeState(CircleSwipeBaseFragment.SwipeState.LEFT);
                recyclerAdapter.notifyItemChanged(position);
            }
        }
    }


    /**
     * Looks up its views once. The site and menu listeners are set here, at creation, and not on
     * bind, so they resolve the row's position when tapped.
     */
    public class UrlViewHolder extends AbstractSwipeableItemViewHolder {
        FrameLayout container;
        TextView tvSite;
        LinearLayout behindRightView;
        TextView tvMenu;
        LinearLayout llDelete;

        UrlViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            tvSite = itemView.findViewById(R.id.tv_site);
            behindRightView = itemView.findViewById(R.id.behind_right_views);
            tvMenu = itemView.findViewById(R.id.tv_menu);
            llDelete = itemView.findViewById(R.id.ll_delete);
            tvMenu.setOnClickListener(v -> handleMenuClick());

            tvSite.setOnClickListener(v -> handleSiteClick());

        }

        /**
         * A tap on a row whose position is gone or out of range does nothing. A site that is null
         * or empty is only logged and never browsed.
         */
        private void handleSiteClick() {
            final int currentPosition = getAdapterPosition();
            NtgrLogger.ntgrLog("CircleUrlManagerRecyclerAdapter", "Url manager browse  CTA tapped " + currentPosition);
            if (customFilterStates != null && currentPosition >= 0 && currentPosition < customFilterStates.size()) {
                CustomFilterState customFilterState = customFilterStates.get(currentPosition);
                if (customFilterState != null && !StringUtils.isEmpty(customFilterState.getSite())) {
                    ((CircleProfileActivity) circleProfileActivity).sendSpcApseeEvents("sitemgr_visiturl", "SpcProfileCTA");
                    swipedIteMClickListener.browseURL(customFilterState.getSite());
                } else {
                    NtgrLogger.ntgrLog("CircleUrlManagerRecyclerAdapter", "Url manager browse  CTA tapped null " + customFilterState);
                }
            }
        }

        /**
         * Passes the item, this adapter, the fragment type and the listener, so the receiver can
         * act on this row and notify this adapter.
         */
        private void handleMenuClick() {
            final int currentPosition = getAdapterPosition();
            NtgrLogger.ntgrLog("CircleUrlManagerRecyclerAdapter", "Url manager 3 dot menu  CTA tapped " + currentPosition);
            if (customFilterStates != null && currentPosition >= 0 && currentPosition < customFilterStates.size()) {
                CustomFilterState customFilterState = customFilterStates.get(getAdapterPosition());
                if (circleProfileActivity instanceof CircleProfileActivity) {
                    ((CircleProfileActivity) circleProfileActivity).sendSpcApseeEvents("sitemgr_3dotclicked", "SpcProfileCTA");
                    swipedIteMClickListener.leftMenuClicked(customFilterState, null, null,
                            getAdapterPosition(), 0, CircleUrlManagerRecyclerAdapter.this, CircleUrlManagerRecyclerAdapter.this.circleProfileFragmentType, CircleUrlManagerRecyclerAdapter.this.swipedIteMClickListener);
                }

            } else {
                NtgrLogger.ntgrLog("CircleUrlManagerRecyclerAdapter", "Url manager 3 dot menu  CTA invalid " + currentPosition);
            }

        }

        /**
         * The swipe library slides this container, which uncovers behindRightView under it.
         */
        @NonNull
        @Override
        public View getSwipeableContainerView() {
            return container;
        }
    }
}
