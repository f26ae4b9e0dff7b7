/*
 * Shows a list of returns, one row per item, each row holding the return number and status. The
 * list is kept as given, not copied, so later changes to it show once the adapter is notified.
 */
package netgear.support.com.support_sdk.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.beans.Sp_RMAsDetail;

/**
 * Rows of a product's returns: return number and status.
 */
public class Sp_MyProductRMAAdapter extends RecyclerView.Adapter<Sp_MyProductRMAAdapter.ViewHolder> {
    private final List<Sp_RMAsDetail> rmaList;

    public Sp_MyProductRMAAdapter(List<Sp_RMAsDetail> rmaList) {
        this.rmaList = rmaList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the row view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sp_rma_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Sp_RMAsDetail rma = rmaList.get(position);
        holder.number.setText(rma.getRmaNumber());
        holder.status.setText(rma.getStatus());
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, since the count reads its size
        // directly.
        return rmaList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView status;

        ViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.sp_rma_number);
            status = itemView.findViewById(R.id.sp_rma_status);
        }
    }
}
