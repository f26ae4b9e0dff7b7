/*
 * Binds each HintContent to a row inflated from the layout id given to the constructor, reusing
 * rows the ListView hands back and fitting the image view to whether the hint has an image.
 */
package com.torvilor.netgearup.core.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.HintContent;

import java.util.List;

/**
 * One row per troubleshooting hint: its title, instruction text and image (hidden when the hint
 * has no image, resource id 0).
 */
public class HelpListAdapter extends ArrayAdapter<HintContent> {

    /**
     * The layout id is kept because getView inflates rows itself instead of leaving that to
     * ArrayAdapter.
     */
    private final int resource;

    public HelpListAdapter(@NonNull Context context, int resource, @NonNull List<HintContent> hints) {
        super(context, resource, hints);
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled row already has its views, so only a fresh row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        HintContent hint = getItem(position);
        TextView title = convertView.findViewById(R.id.title);
        TextView description = convertView.findViewById(R.id.instruction_description);
        ImageView image = convertView.findViewById(R.id.image_title);
        title.setText(hint.getTitle());
        description.setText(hint.getInstructionText());
        if (hint.getImageResource() != 0) {
            image.setImageResource(hint.getImageResource());
        }
        // Visibility is set in both cases because a recycled row may still be shown or hidden from
        // its previous hint.
        image.setVisibility(hint.getImageResource() != 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
