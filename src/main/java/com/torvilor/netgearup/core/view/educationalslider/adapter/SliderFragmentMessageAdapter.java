/*
 * Binds a list of message strings into a RecyclerView, one inflated row_slider_message row per
 * string, with the text placed in that row's tv_slider_message view.
 */
package com.torvilor.netgearup.core.view.educationalslider.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;

import java.util.List;

public class SliderFragmentMessageAdapter extends RecyclerView.Adapter<SliderFragmentMessageAdapter.SliderViewHolder> {
    /**
     * Holds the caller's list by reference; later changes to it only show after a RecyclerView
     * notify call.
     */
    private List<String> sliderMessageList;

    public SliderFragmentMessageAdapter(@NonNull List<String> sliderMessageList) {
        this.sliderMessageList = sliderMessageList;
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_slider_message, viewGroup, false);
        return new SliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder viewHolder, int position) {
        viewHolder.tvSliderMessage.setText(this.sliderMessageList.get(position));
    }

    @Override
    public int getItemCount() {
        return this.sliderMessageList.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the item id, so an item's id changes whenever items shift.
        return position;
    }

    class SliderViewHolder extends RecyclerView.ViewHolder {

        TextView tvSliderMessage;
        SliderViewHolder(@NonNull final View itemView) {
            super(itemView);
            // Looks up the text view once per holder, so binding only sets the text.
            tvSliderMessage = itemView.findViewById(R.id.tv_slider_message);
        }
    }
}
