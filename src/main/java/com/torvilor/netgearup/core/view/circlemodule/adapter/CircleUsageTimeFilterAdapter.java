/*
 * Lists time-filter choices, puts a round tick on the chosen row and tracks whether that choice
 * differs from the saved one. Two positions drive it: defaultSelection is the saved choice and
 * prevSelectedPosition is the row currently ticked. Tapping a row colors the caller's save button
 * in the theme color if the row differs from defaultSelection, or gray if not, then moves the tick
 * and redraws all rows. The caller reads the choice with getSelectedFilterType and calls
 * notifyAdapter to reset both positions to a given row.
 */
package com.torvilor.netgearup.core.view.circlemodule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.circlemodule.activity.CircleProfileActivity;
import com.torvilor.netgearup.databinding.CircleUsageTimeSpinnerItemBinding;

import java.util.List;

public class CircleUsageTimeFilterAdapter extends RecyclerView.Adapter<CircleUsageTimeFilterAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;

    /**
     * Time filter spinner list
     */
    private List<String> timeFilter;

    /**
     * Owned by the caller; this adapter only changes its text color.
     */
    private TextView tvSaveTimeFilter;

    /**
     * Spinner default selection
     */
    private int defaultSelection;
    /**
     * The row that shows the tick; it starts at defaultSelection and moves on each tap.
     */
    private int prevSelectedPosition;

    /**
     * Theme color
     */
    private int themeColor;

    /**
     * Context object
     */
    private CircleProfileActivity circleProfileActivity;


    /**
     * Constructor
     */
    public CircleUsageTimeFilterAdapter(@NonNull CircleProfileActivity circleProfileActivity, @NonNull List<String> timeFilter,
                                        @NonNull TextView tvSaveTimeFilter, int defaultSelection) {
        this.circleProfileActivity = circleProfileActivity;
        this.timeFilter = timeFilter;
        this.tvSaveTimeFilter = tvSaveTimeFilter;
        this.defaultSelection = defaultSelection;
        prevSelectedPosition = defaultSelection;
        // Chosen once: colorPrimary on Orbi products, insight otherwise. It marks the save button
        // when the choice has changed.
        this.themeColor = ContextCompat.getColor(circleProfileActivity, ProductTypeUtils.isOrbi() ? R.color.colorPrimary : R.color.insight);

    }

    /**
     * Reset selected and save button behaviour
     */
    public void resetPrevSelectedPositionAndSaveButton(int defaultSelection) {
        // Both positions are set together, so the tick returns to the saved row, no change is
        // pending and the button turns gray. This does not redraw; notifyAdapter adds the redraw.
        this.defaultSelection = defaultSelection;
        this.prevSelectedPosition = defaultSelection;
        tvSaveTimeFilter.setTextColor(ContextCompat.getColor(circleProfileActivity, R.color.gray4));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        final CircleUsageTimeSpinnerItemBinding circleUsageTimeSpinnerItemBinding=
                DataBindingUtil.inflate(mLayoutInflater,R.layout.circle_usage_time_spinner_item,parent,false);
        return new ViewHolder(circleUsageTimeSpinnerItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final CircleUsageTimeFilterAdapter.ViewHolder holder, int position) {
        holder.circleUsageTimeSpinnerItemBinding.txtTimeHeader.setText(timeFilter.get(position));
        // Only the row equal to prevSelectedPosition gets the green tick; every other row gets the
        // gray deselected icon.
        if (prevSelectedPosition == position) {//Setting tick mark as a round tick
            holder.circleUsageTimeSpinnerItemBinding.txtBtnTimeSelector.setText(circleProfileActivity.getResources().getString(R.string.round_tick_icon));
            holder.circleUsageTimeSpinnerItemBinding.txtBtnTimeSelector.setTextColor(circleProfileActivity.getResources().getColor(R.color.accent_green));
        }
        else {//Setting deselected icon
            holder.circleUsageTimeSpinnerItemBinding.txtBtnTimeSelector.setText(circleProfileActivity.getResources().getString(R.string.round_deselected_icon));
            holder.circleUsageTimeSpinnerItemBinding.txtBtnTimeSelector.setTextColor(circleProfileActivity.getResources().getColor(R.color.gray4));
        }
        // Reads the holder's position at tap time, since a recycled holder's bound position can be
        // stale. The button color is compared with defaultSelection before the tick moves.
        // Example: with row 1 saved, tapping row 3 turns the button to the theme color and tapping
        // row 1 again turns it gray. Every row is redrawn so the old tick is cleared.
        holder.itemView.setOnClickListener(view -> {
            setSaveFilterButtonColor(holder.getAbsoluteAdapterPosition());
            prevSelectedPosition = holder.getAbsoluteAdapterPosition() ;
            notifyDataSetChanged();
        });

    }

    public void notifyAdapter(int previousPosition) {
        NtgrLogger.ntgrLog("CircleUsageTimeFilterAdapter" , "notifyAdapter  " + previousPosition );
        resetPrevSelectedPositionAndSaveButton(previousPosition);
        notifyDataSetChanged();
    }
    /**
     * Set save button text color
     */
    private void setSaveFilterButtonColor(int position) {
        if (circleProfileActivity != null) {
            NtgrLogger.ntgrLog("CircleUsageTimeFilterAdapter", "setSaveFilterButtonColor previousSelectedPosition: " + defaultSelection + ", position: " + position);
            // Color depends only on whether the tapped row differs from the saved one, not on
            // earlier taps.
            if (position != defaultSelection) {
                tvSaveTimeFilter.setTextColor(themeColor);
            } else {
                tvSaveTimeFilter.setTextColor(ContextCompat.getColor(circleProfileActivity, R.color.gray4));
            }
        }
    }

    /**
     * Get current selected filter
     * return position of the selected filter
     */
    public int getSelectedFilterType() {
       // Returns the ticked row, which may not yet be the saved defaultSelection.
       return prevSelectedPosition;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return timeFilter != null ? timeFilter.size() : 0;
    }

    /**
     * View Holder class
     */
     public static class ViewHolder extends RecyclerView.ViewHolder {
        //Inflating binding layout.
        protected final CircleUsageTimeSpinnerItemBinding circleUsageTimeSpinnerItemBinding;

        /**
         * Keeps the binding so bind calls reach the row's views without lookups.
         */
        public ViewHolder(@NonNull CircleUsageTimeSpinnerItemBinding circleUsageTimeSpinnerItemBinding) {
            super(circleUsageTimeSpinnerItemBinding.getRoot());
            this.circleUsageTimeSpinnerItemBinding = circleUsageTimeSpinnerItemBinding;
        }
    }
}
