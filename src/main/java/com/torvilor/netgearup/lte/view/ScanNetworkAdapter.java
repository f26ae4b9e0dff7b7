/*
 * Binds a list of ScanNetwork entries to RecyclerView rows, showing each network's name and a
 * check icon on selected entries only. A row tap passes the adapter position to the owning
 * LteNetworkListActivity through updateNetworkList.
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

import java.util.ArrayList;
import java.util.List;

class ScanNetworkAdapter extends RecyclerView.Adapter<ScanNetworkAdapter.ScanNetworkViewHolder> {
    private List<ScanNetwork> scanNetworks = new ArrayList<>();
    protected LteNetworkListActivity act;
    ScanNetworkAdapter (List<ScanNetwork> scanNetworksList,LteNetworkListActivity act) {
        // Keeps the caller's list itself rather than a copy, so changes the activity makes to that
        // list appear once the adapter is notified.
        this.scanNetworks = scanNetworksList;
        this.act = act;
    }
    class ScanNetworkViewHolder extends RecyclerView.ViewHolder {
        ImageView scanNetworkSelected;
        TextView scanNetworkItem;
        ScanNetworkViewHolder(final View itemView) {
            super(itemView);
            scanNetworkSelected = itemView.findViewById(R.id.iv_selected);
            scanNetworkItem = itemView.findViewById(R.id.tv_scan_network_item);
            // The position is read at click time, so it follows rows that moved after binding, and
            // it can be RecyclerView.NO_POSITION (-1) during layout changes.
            itemView.setOnClickListener(view -> act.updateNetworkList(getAdapterPosition()));
        }
    }
    @Override
    @NonNull
    public ScanNetworkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_scan_network, parent, false);
        return new ScanNetworkViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final ScanNetworkViewHolder holder, final int position) {
        holder.scanNetworkItem.setText(scanNetworks.get(position).getNetwork());
        if (scanNetworks.get(position).getSelected()) {
            holder.scanNetworkSelected.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the names stay aligned across
            // rows.
            holder.scanNetworkSelected.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public int getItemCount() {
        return scanNetworks.size();
    }
}
