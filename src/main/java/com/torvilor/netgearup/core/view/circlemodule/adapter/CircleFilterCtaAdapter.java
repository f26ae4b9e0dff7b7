/*
 * Shows a fixed list of filter options as selectable rows, each with a radio mark, an option
 * label, a description and a state icon. The adapter keeps the state it was loaded with from a
 * FilterState, plus a working choice that row taps change. A tap maps the row position to "On",
 * "Unmanaged" or "Off", rebinds every row so the tick moves, and then dims or enables an outside
 * save view depending on whether the working choice differs from the loaded state. getCustomFilter
 * writes the working choice back into the shared FilterState. notifyDataSet swaps in a new
 * FilterState and resets both states.
 */
package com.torvilor.netgearup.core.view.circlemodule.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.circle.util.CircleUIHelper;
import com.torvilor.netgearup.core.model.vo.circle.FilterState;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleSwipeBaseFragment;
import com.torvilor.netgearup.databinding.CircleUrlCtaItemBinding;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CircleFilterCtaAdapter extends RecyclerView.Adapter<CircleFilterCtaAdapter.ViewHolder> {

    /**
     * Descriptions indexed by position. Only rows whose position is below this list's size get
     * text and a click listener.
     */
    private List<String> urlDesc;
    /**
     * Option labels indexed by position. Its size sets the item count.
     */
    private List<String> urlFilter;
    private BaseActivity baseActivity;
    /**
     * Name from the FilterState. It is passed with customFilter to decide which row is ticked, and
     * getCustomFilter writes back only when it is non-null.
     */
    private String selectedUrl;
    private CircleSwipeBaseFragment.CircleProfileFragmentType fragmentType;
    private LayoutInflater mLayoutInflater;
    private FilterState filterState;
    private final String TAG="CircleUrlCtaAdapter";
    private boolean isApp;
    /**
     * Working choice, overwritten by each row tap and compared against customFilterInitial.
     */
    private String customFilter="";
    /**
     * State at load time. It decides whether save is enabled and whether the state icons are
     * shown.
     */
    private String customFilterInitial="";
    /**
     * View outside the list whose alpha and clickability this adapter drives through
     * enableSaveButton.
     */
    private TextView tvSaveTimeFilter;
    /**
     * CircleFilterCtaAdapter Constructor
     * @param baseActivity for resources
     */
    public CircleFilterCtaAdapter(@Nullable BaseActivity baseActivity,
                                  @NonNull List<String> urlFilter,
                                  @NonNull List<String> urlDesc,
                                  @NonNull TextView tvSaveTimeFilter,
                                  @NonNull FilterState filterState,
                                  boolean isApp) {
        this.baseActivity = baseActivity;
        this.urlFilter=urlFilter;
        this.urlDesc=urlDesc;
        this.filterState=filterState;
        this.tvSaveTimeFilter=tvSaveTimeFilter;
        // Initial and working state start equal, so no change is pending until a row is tapped.
        selectedUrl = filterState.getName();
        customFilterInitial = filterState.getState();
        customFilter = filterState.getState();
        this.isApp=isApp;
        NtgrLogger.ntgrLog(TAG,"filter CTA constructor  "+customFilter);


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The inflater is created once from the first parent's context and then reused for every
        // later row.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        CircleUrlCtaItemBinding circleUsageTimeSpinnerItemBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.circle_url_cta_item, parent, false);

        return new ViewHolder(circleUsageTimeSpinnerItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {


        // The tick is decided by CircleUIHelper from the position, the selected name and the
        // working state. Other rows get the gray deselected icon, which also clears a tick left on
        // a recycled holder.
        if (CircleUIHelper.isCTASelected(position, selectedUrl,customFilter)) {
            holder.circleUrlCtaItemBinding.tvRadio.setText(baseActivity.getResources().getString(R.string.round_tick_icon));
            holder.circleUrlCtaItemBinding.tvRadio.setTextColor(baseActivity.getResources().getColor(R.color.accent_green));
        } else {
            holder.circleUrlCtaItemBinding.tvRadio.setText(baseActivity.getResources().getString(R.string.round_deselected_icon));
            holder.circleUrlCtaItemBinding.tvRadio.setTextColor(baseActivity.getResources().getColor(R.color.gray4));
        }
        // The bound is checked against urlDesc while the label is read from urlFilter, so both
        // lists need an entry for each position that reaches this branch.
        if (position >= 0 && position < urlDesc.size()) {

            holder.circleUrlCtaItemBinding.tvCtaOption.setText(urlFilter.get((position)));
            // Position 3 hides its description (INVISIBLE keeps the space) and removes its radio
            // (GONE). The else branch restores both, because a recycled holder may have come from
            // row 3.
            if(position==3){
                holder.circleUrlCtaItemBinding.tvDesc.setVisibility(View.INVISIBLE);
                holder.circleUrlCtaItemBinding.tvRadio.setVisibility(View.GONE);
            }else {
                holder.circleUrlCtaItemBinding.tvDesc.setVisibility(View.VISIBLE);
                holder.circleUrlCtaItemBinding.tvRadio.setVisibility(View.VISIBLE);
                holder.circleUrlCtaItemBinding.tvDesc.setText(urlDesc.get(position));
            }


            // Order matters: update the working state, rebind all rows so the tick moves, then
            // recompute the save state from the new choice.
            holder.circleUrlCtaItemBinding.clUrlRow.setOnClickListener(view -> {

                urlCTAOptionClicked(position);
                notifyDataSetChanged();
                enableSaveButton();

            });
        }

        // The icon is set for every position, including rows outside the urlDesc bound.
        setCTAIcon(position,holder.circleUrlCtaItemBinding.tvCtaIcon);

    }
    /**
     * Positions 0 to 3 map to "On", "Unmanaged", "Off" and "On"; any other position keeps "On".
     * The icon is shown only when the initial state is non-empty. Otherwise it is hidden.
     */
    private void setCTAIcon(int position, TextView ctaIcon) {

        String text="On";
        switch (position) {
            case 0:
                text="On";
                break;
            case 1:
                text="Unmanaged";
                break;
            case 2:
                text="Off";
                break;
            case 3:
                text="On";
                break;

        }
        if(!StringUtils.isEmpty(customFilterInitial)) {
            ctaIcon.setVisibility(View.VISIBLE);
            CircleUIHelper.setCircleFilterText(baseActivity, ctaIcon, text);
        } else {
            ctaIcon.setVisibility(View.GONE);
        }
        NtgrLogger.ntgrLog(TAG,"filter CTA Clicked  "+position +" "+customFilter);

    }
    /**
     * Maps the tapped position to the working state. Positions 0 and 3 and any other value give
     * "On", 1 gives "Unmanaged" and 2 gives "Off".
     */
    private void urlCTAOptionClicked(int position) {

        switch (position) {
            case 0:
                customFilter="On";
                break;
            case 1:
                customFilter="Unmanaged";
                break;
            case 2:
                customFilter="Off";
                break;
            case 3:
            default:
                customFilter="On";
                break;

        }
        NtgrLogger.ntgrLog(TAG,"filter CTA Clicked  "+position +" "+customFilter);


    }


    /**
     * Returns the same FilterState the adapter holds, so the caller and the adapter share it. The
     * state is overwritten only when selectedUrl is non-null and customFilter is neither null nor
     * empty. Otherwise the object comes back unchanged.
     */
    @NonNull
    public FilterState getCustomFilter() {
        if(selectedUrl!=null &&!StringUtils.isEmpty(customFilter)) {
            filterState.setState(customFilter);
        }
        return filterState;
    }

    @Override
    public int getItemCount() {
        // Count follows the label list and is 0 when it is null.
        return urlFilter != null ? urlFilter.size() : 0;
    }

    /**
     * Replaces the FilterState and resets both the initial and the working state to its state,
     * dropping any unsaved tap. Rows are rebound and the save view refreshed only when the new
     * name is non-empty.
     */
    public void notifyDataSet(@NonNull FilterState filterState, boolean isApp) {
        this.filterState = filterState;
        this.isApp=isApp;
        selectedUrl = filterState.getName();
        customFilterInitial = filterState.getState();
        customFilter = filterState.getState();
        NtgrLogger.ntgrLog(TAG,"notifyDataSet "+selectedUrl+" "+fragmentType);
        if(!StringUtils.isEmpty(selectedUrl)) {
            notifyDataSetChanged();
            enableSaveButton();
        }

    }

    public boolean isApp() {
        return isApp;
    }

    /**
     * Equal states dim the save view to 0.5 and make it unclickable. For example, with initial
     * "On", a tap on row 2 sets "Off", which enables save, and a tap back on row 0 dims it again.
     * A null initial state always enables save.
     */
    public void enableSaveButton(){
        NtgrLogger.ntgrLog(TAG,"enableSaveButton  "+customFilterInitial+" "+ customFilter);
        if(customFilterInitial!=null &&customFilterInitial.equals(customFilter)){
            tvSaveTimeFilter.setAlpha(0.5f);
            tvSaveTimeFilter.setClickable(false);
        }else{
            tvSaveTimeFilter.setAlpha(1.0f);
            tvSaveTimeFilter.setClickable(true);
        }
    }

    /**
     * ViewHolder for RecyclerView.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the row binding so onBindViewHolder reaches the views without lookups.
         */
        protected final CircleUrlCtaItemBinding circleUrlCtaItemBinding;



        public ViewHolder(@NonNull CircleUrlCtaItemBinding circleUsageTimeSpinnerItemBinding) {
            super(circleUsageTimeSpinnerItemBinding.getRoot());
            this.circleUrlCtaItemBinding = circleUsageTimeSpinnerItemBinding;
        }
    }
}
