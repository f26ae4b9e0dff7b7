/*
 * Binds a caller-owned list of vulnerability descriptions to data-bound rows for a RecyclerView.
 * onCreateViewHolder inflates the generated binding, and the holder keeps it. onBindViewHolder
 * then reaches the header and description views through the binding instead of by lookup. The list
 * is held by reference, so changes to it show after the caller notifies the adapter.
 */
package com.torvilor.netgearup.core.view.armormodule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.weakspotthreats.WeakSpotVulnerabilityDesc;
import com.torvilor.netgearup.databinding.WeakSpotAdapterBinding;

import java.util.List;

/**
 * Adapter for the weak spot list of a scanned device: one row per vulnerability, its header and
 * the text that explains it.
 */
public class WeakSpotAdapter extends RecyclerView.Adapter<WeakSpotAdapter.WeakSpotViewHolder> {

    private final List<WeakSpotVulnerabilityDesc> weakSpotVulnerabilityDescs;
    private final Context context;

    public WeakSpotAdapter(@NonNull List<WeakSpotVulnerabilityDesc> weakSpotVulnerabilityDescList, @NonNull Context context) {
        this.weakSpotVulnerabilityDescs = weakSpotVulnerabilityDescList;
        this.context = context;
    }

    @NonNull
    @Override
    public WeakSpotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating without attaching lets RecyclerView add the row itself, while the row still
        // gets layout params from the parent.
        WeakSpotAdapterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.weak_spot_adapter, parent, false);
        return new WeakSpotViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull WeakSpotViewHolder holder, int position) {
        WeakSpotVulnerabilityDesc weakSpot = weakSpotVulnerabilityDescs.get(position);
        holder.binding.weakSpotRowHeader.setText(weakSpot.getHeader());
        holder.binding.weakSpotRowDesc.setText(weakSpot.getDesc());
        // a type without explaining text shows its header only
        holder.binding.weakSpotRowDesc.setVisibility(TextUtils.isEmpty(weakSpot.getDesc()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return weakSpotVulnerabilityDescs.size();
    }

    /**
     * Keeps the binding so each bind reuses its generated view fields.
     */
    static class WeakSpotViewHolder extends RecyclerView.ViewHolder {
        private final WeakSpotAdapterBinding binding;

        WeakSpotViewHolder(@NonNull WeakSpotAdapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
