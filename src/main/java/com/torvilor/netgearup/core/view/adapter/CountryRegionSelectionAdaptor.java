/*
 * Shows one row per CountryList entry, with the country name and a tick icon, and reports row taps
 * to the supplied callback. onCreateViewHolder inflates a row and builds a ViewHolder, which
 * attaches the click listener once. onBindViewHolder then styles the tick and name from the
 * entry's isSelected flag. The adapter never changes isSelected itself, so whoever handles the
 * callback must update the flags and notify the adapter before the new selection shows.
 */
package com.torvilor.netgearup.core.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.callback_interfaces.CountryRegionSelectionCallback;
import com.torvilor.netgearup.core.model.vo.CountryList;

import java.util.List;

public class CountryRegionSelectionAdaptor extends RecyclerView.Adapter<CountryRegionSelectionAdaptor.ViewHolder> {

    @NonNull
    protected final CountryRegionSelectionCallback countryRegionSelectionCallback;
    @NonNull
    private final Context mContext;
    @NonNull
    private final List<CountryList> mCountryListArrayList;

    /**
     * Country Region Selection Adapter constructor.
     *
     * @param mContext                    context
     * @param mCountryListArrayList       List of countries to show
     * @param countryRegionSelectionCallback Call back to communicate clicked country region
     */
    public CountryRegionSelectionAdaptor(@NonNull final Context mContext,
                                         @NonNull final List<CountryList> mCountryListArrayList,
                                         @NonNull final CountryRegionSelectionCallback countryRegionSelectionCallback) {
        super();
        this.mContext = mContext;
        this.mCountryListArrayList = mCountryListArrayList;
        this.countryRegionSelectionCallback = countryRegionSelectionCallback;
    }

    @NonNull
    @Override
    public CountryRegionSelectionAdaptor.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params, while
        // RecyclerView still does the attaching itself.
        View holderView = LayoutInflater.from(mContext).inflate(R.layout.country_region_item, parent, false);
        return new ViewHolder(holderView);
    }

    @Override
    public void onBindViewHolder(@NonNull final CountryRegionSelectionAdaptor.ViewHolder holder, final int position) {
        final CountryList countryList = mCountryListArrayList.get(position);
        holder.tvCountryName.setText(countryList.getCountryName());

        // Both branches set the text, tick colour, name colour and typeface, because holders are
        // recycled and a value left unset would carry over from another row, such as a leftover
        // bold name.
        if (countryList.isSelected()) {
            holder.tvTick.setText(mContext.getString(R.string.round_tick_icon));
            holder.tvTick.setTextColor(mContext.getResources().getColor(R.color.connectedColor));
            holder.tvCountryName.setTextColor(mContext.getResources().getColor(R.color.netgear_black));
            holder.tvCountryName.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.tvTick.setText(mContext.getString(R.string.round_deselected_icon));
            holder.tvTick.setTextColor(mContext.getResources().getColor(R.color.textColorSecondary));
            holder.tvCountryName.setTextColor(mContext.getResources().getColor(R.color.textColorSubTitle));
            holder.tvCountryName.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public int getItemCount() {
        return mCountryListArrayList.size();
    }

    /**
     * View Holder class which caches the row views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        protected final TextView tvTick;
        protected final TextView tvCountryName;

        /**
         * Basic constructor to create view holder
         *
         * @param itemView view
         */
        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            // The row itself takes the tap, so touching the name or the tick both count as
            // selecting the row.
            itemView.setClickable(true);
            tvTick = itemView.findViewById(R.id.tv_tick);
            tvCountryName = itemView.findViewById(R.id.tv_country_name);
            // The position is read when the tap happens, not when the row was bound, so it follows
            // items that have moved. It can be RecyclerView.NO_POSITION (-1) if the item was
            // removed before layout, and that value goes to the callback unchanged.
            itemView.setOnClickListener(view ->
                    countryRegionSelectionCallback.onCountryRegionSelected(getAdapterPosition()));
        }
    }
}
