/*
 * RecyclerView adapter showing Band rows, each with a label and a mark that is shown when the band
 * is selected. It keeps the list passed in by reference, so changes made by LteBandSettingActivity
 * appear after a notify call. Row clicks are sent to the activity's updateUI with the row
 * position.
 */
package com.torvilor.netgearup.lte.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;

import java.util.ArrayList;
import java.util.List;

class BandAdapter extends RecyclerView.Adapter<BandAdapter.BandViewHolder> {
    /**
     * The initial empty list is replaced by the constructor argument, which is held, not copied.
     */
    private List<Band> bandList = new ArrayList<>();
    protected LteBandSettingActivity act;

    BandAdapter(List<Band> bandList, LteBandSettingActivity act) {
        this.bandList = bandList;
        this.act = act;
    }

    @NonNull
    @Override
    public BandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_band, parent, false);
        return new BandViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final @NonNull BandViewHolder holder, final int position) {
        // getItemCount is the list size, so an empty list binds no rows; this guard only logs.
        if (!bandList.isEmpty()) {
            holder.bandName.setText(bandList.get(position).getBand());
            if (bandList.get(position).getSelected()) {
                holder.bandSelected.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the mark's space so labels stay aligned between selected and
                // unselected rows.
                holder.bandSelected.setVisibility(View.INVISIBLE);
            }
        } else {
            NtgrLogger.ntgrLog("LteBandSettingActivity", "BandList is empty");
        }
    }

    @Override
    public int getItemCount() {
        return bandList.size();
    }

    class BandViewHolder extends RecyclerView.ViewHolder {
        TextView bandName;
        ImageView bandSelected;

        BandViewHolder(final View itemView) {
            super(itemView);
            bandSelected = itemView.findViewById(R.id.iv_selected);
            bandName = itemView.findViewById(R.id.tv_band_item);

            // getAdapterPosition gives the row's current position and RecyclerView.NO_POSITION
            // (-1) while a layout is pending; either is passed on unchanged.
            itemView.setOnClickListener(v -> act.updateUI(getAdapterPosition()));
        }
    }
}
