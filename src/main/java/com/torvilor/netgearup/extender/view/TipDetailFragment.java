/*
 * Shows one full-screen tip image chosen by the integer "tip" argument, and closes itself by
 * popping the activity's fragment back stack when its back icon is tapped.
 */
package com.torvilor.netgearup.extender.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvilor.netgearup.R;

public class TipDetailFragment extends Fragment implements View.OnClickListener {
    private int value;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is created; the value is read once here and
        // used in onCreateView.
        value = getArguments().getInt("tip");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tip_detail_fragment, container, false);
        ImageView ivBackIcon = view.findViewById(R.id.back_icon);
        ImageView ivDetailImage = view.findViewById(R.id.iv_detail_image);

        ivBackIcon.setOnClickListener(this);
        // Tips 1, 2 and 3 each map to their own image; any other value falls back to the same
        // image as 1.
        switch (value) {
            case 1:
                ivDetailImage.setImageResource(R.drawable.view_ntw_devices);
                break;
            case 2:
                ivDetailImage.setImageResource(R.drawable.share_wifi_inst);
                break;
            case 3:
                ivDetailImage.setImageResource(R.drawable.add_more_ext);
                break;
            default:
                ivDetailImage.setImageResource(R.drawable.view_ntw_devices);
                break;
        }


        return view;
    }

    @Override
    public void onClick(@NonNull View view) {
        // The back icon is the only view using this listener, so any click here means go back.
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
