package com.torvilor.netgearup.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.ConnDevicesSortByFilterFragment;

import java.util.List;

/**
 * Single-choice radio list. selectedPos is the index of the chosen row, and the fragment is told
 * about each new choice.
 */
public class SortByFilterAdapter extends RecyclerView.Adapter<SortByFilterAdapter.ViewHolder> {

    /**list which contains Sorting values*/
    private final List<String> sortByArray;

    /**Selected sorting position*/
    protected int selectedPos;

    /**Instance of Fragment class which contains  Sorting list*/
    protected final ConnDevicesSortByFilterFragment connDevicesSortByFilterFragment;


    /**
     * Constructor for SortByFilterAdapter
     *
     * @param sortByArray list which contains sorting values
     * @param selectedPos Selected sorting position
     * @param connDevicesSortByFilterFragment Instance of ConnDevicesSortByFilterFragment class
     */
    public SortByFilterAdapter(@NonNull List<String> sortByArray, int selectedPos,
                               @NonNull ConnDevicesSortByFilterFragment connDevicesSortByFilterFragment) {
        this.sortByArray = sortByArray;
        // An index that matches no row, for example -1, leaves every radio off.
        this.selectedPos = selectedPos;
        this.connDevicesSortByFilterFragment = connDevicesSortByFilterFragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sort_by_filter, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Called by the RecyclerView to display the data at the specified position. This method updates
     * the contents of the ViewHolder's itemView to reflect the item at the given position.
     * <p>
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the item
     *                 at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvItem.setText(sortByArray.get(position));
        if (position == selectedPos) {
            holder.ivItem.setImageResource(R.drawable.radio_on);
        } else {
            holder.ivItem.setImageResource(R.drawable.radio_off);
        }
        // Each image view gets an id equal to its position plus 2, so row 0 has id 2 and row 3 has
        // id 5. After this, the view can no longer be found by R.id.iv_item, which is why the
        // holder keeps the reference.
        holder.ivItem.setId(position+2);
    }

    @Override
    public int getItemCount() {
        return sortByArray.size();
    }

    /**
     * View holder for radio button(checked and unchecked indicator)
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**TextView for Sorting items*/
        protected final TextView tvItem;

        /**ImageView to show status of ImageView selection*/
        protected final ImageView ivItem;

        public ViewHolder(@NonNull View view) {
            super(view);
            view.setClickable(true);
            tvItem = view.findViewById(R.id.tv_item);
            ivItem = view.findViewById(R.id.iv_item);

            /**Take action when user try to update the Selected sorting position */
            view.setOnClickListener(v -> {
                // The full refresh turns off the old radio and turns on the new one in one pass.
                selectedPos = getAdapterPosition();
                connDevicesSortByFilterFragment.setSelectedPos(selectedPos);
                notifyDataSetChanged();
            });
        }
    }
}
