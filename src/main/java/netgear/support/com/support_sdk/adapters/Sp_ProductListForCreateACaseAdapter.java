/*
 * Lists the user's products by name, one simple text row each, so that one can be picked for a new
 * case. A tap calls the listener with the row's position and the product's registration id, serial
 * number and name. A null list shows no rows.
 */
package netgear.support.com.support_sdk.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.interfaces.Sp_ListItemClick;

/**
 * The user's registered products to pick the one a new case is for; a tap hands the product's
 * registration id, serial number and name to the listener.
 */
public class Sp_ProductListForCreateACaseAdapter extends RecyclerView.Adapter<Sp_ProductListForCreateACaseAdapter.ViewHolder> {
    private final Context context;
    private final List<Sp_CustomerGetProductModel> productList;
    private final Sp_ListItemClick listener;

    public Sp_ProductListForCreateACaseAdapter(Context context, List<Sp_CustomerGetProductModel> productList, Sp_ListItemClick listener) {
        this.context = context;
        this.productList = productList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the platform's simple one-line row, whose text view has the id text1.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Sp_CustomerGetProductModel product = productList.get(position);
        holder.name.setText(product.getProductName());
        // The position is read at tap time, so it follows moves made after binding; for a row
        // already removed it is RecyclerView.NO_POSITION (-1). The product values are those bound
        // to the row.
        holder.itemView.setOnClickListener(v -> listener.onProductClick(holder.getAdapterPosition(),
                product.getRegistration_ID(), product.getSerialNumber(), product.getProductName()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any products are
        // loaded.
        return productList == null ? 0 : productList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
        }
    }
}
