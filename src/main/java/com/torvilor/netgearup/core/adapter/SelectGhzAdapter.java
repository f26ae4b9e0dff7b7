package com.torvilor.netgearup.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.RouterStatusModel;

import java.util.List;

/**
 * Multi-select list of radio bands. Selection is kept as band values in selectedPosList, not as
 * positions.
 */
public class SelectGhzAdapter extends RecyclerView.Adapter<SelectGhzAdapter.ViewHolder> {

    /**list which contains radio bands values*/
    @NonNull
    protected List<String> selectGhzArray;

    /**
     * list which contains radio bands after user manipulate status of wifi bands
     */
    protected final List<String> selectedPosList;

    /**Instance of context*/
    private final Context mContext;

    /**
     * RouterStatusModel class object which contains information of connected router of the
     * application
     */
    private final RouterStatusModel routerStatusModel;


    /**
     * Constructor for SelectGhzAdapter
     *
     * @param selectGhzArray list which contains radio bands values
     * @param selectedPos Selected positions of radio bands
     * @param routerStatusModel Connected router info
     * @param context Context
     */
    public SelectGhzAdapter(@NonNull List<String> selectGhzArray, @NonNull List<String> selectedPos,
                            @NonNull RouterStatusModel routerStatusModel,
                            @NonNull Context context) {
        this.selectGhzArray = selectGhzArray;
        // Kept by reference: clicks add and remove values directly in the caller's list.
        this.selectedPosList = selectedPos;
        this.routerStatusModel = routerStatusModel;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_select_ghz_filter, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Called by the RecyclerView to display the data at the specified position. This method updates
     * the contents of the ViewHolder's itemView to reflect the item at the given position.
     * <p>
     *
     * @param viewHolder The ViewHolder which should be updated to represent the contents of the item
     *                   at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Only the label is localized. The selection check uses the raw band value.
        viewHolder.tvItem.setText(routerStatusModel.getLocalizedConnectionType(selectGhzArray.get(position), mContext));
        if (selectedPosList.contains(selectGhzArray.get(position))) {
            viewHolder.ivItem.setImageResource(R.drawable.checked_green);
            // The tag records the shown state for the click listener, so it must be set on every
            // bind.
            viewHolder.ivItem.setTag("checked");
        } else {
            viewHolder.ivItem.setImageResource(R.drawable.unchecked_grey);
            viewHolder.ivItem.setTag("unchecked");
        }
    }

    @Override
    public int getItemCount() {
        return selectGhzArray.size();
    }

    /**
     * View holder for band radio items
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**TextView for radio band items*/
        protected final TextView tvItem;

        /**ImageView to show status of radio*/
        protected final ImageView ivItem;

        public ViewHolder(@NonNull View view) {
            super(view);
            view.setClickable(true);
            tvItem = view.findViewById(R.id.tv_item);
            ivItem = view.findViewById(R.id.iv_item);

            /**Take action when user try to update the status of radio bands */
            view.setOnClickListener(v -> {
                // The listener reads the tag, not the list, so it depends on the last bind. A
                // value is added only when shown unchecked, so repeated clicks do not add it
                // twice.
                if(ivItem.getTag().toString().equalsIgnoreCase("checked")) {
                    // The position is read at click time, not captured when the holder was
                    // created.
                    selectedPosList.remove(selectGhzArray.get(getAdapterPosition()));
                } else {
                    selectedPosList.add(selectGhzArray.get(getAdapterPosition()));
                }
                // Rebinding this row refreshes both the image and the tag.
                notifyItemChanged(getAdapterPosition());
            });
        }
    }
}
