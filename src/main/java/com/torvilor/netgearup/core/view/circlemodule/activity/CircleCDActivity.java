/*
 * Sets the layout through data binding, then appends to its root a weighted frame for the
 * device-list fragment and a centred add-profile button under it. The fragment is added only on a
 * fresh start, and setAddButtonVisibility toggles the button afterwards.
 */
package com.torvilor.netgearup.core.view.circlemodule.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.core.view.circlemodule.fragments.CircleCDFragment;
import com.torvilor.netgearup.databinding.ActivityCircleCdBinding;

/**
 * Device manager of Circle: every connected device grouped by profile, with a button at the
 * bottom to add a profile, both added in code to the root of activity_circle_cd. The list hides the button while its sort/filter sheet is open.
 */
public class CircleCDActivity extends BaseActivity {

    private Button addButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NtgrLogger.ntgrLog("CircleCDActivity", "onCreate");
        ActivityCircleCdBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_circle_cd);
        ViewGroup root = (ViewGroup) binding.getRoot();
        FrameLayout container = new FrameLayout(this);
        // The container needs a fixed id so the fragment manager can find it again after the
        // activity is recreated; the transaction below targets this id.
        container.setId(R.id.fragment_container);
        // Height 0 with weight 1 lets the container take all the space the button leaves, but the
        // weight only takes effect if the root is a LinearLayout.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addButton = new Button(this);
        addButton.setText(R.string.add_profile);
        addButton.setOnClickListener(view -> navController.openSPCCreateProfileIntroActivity());
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(addButton, buttonParams);

        // On recreation the fragment manager restores the earlier fragment into the container, so
        // adding one here would stack a second copy.
        if (savedInstanceState == null) {
            CircleCDFragment fragment = new CircleCDFragment();
            Bundle bundle = new Bundle();
            bundle.putString("list_type", "device_list");
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
        }
    }

    public void setAddButtonVisibility(boolean visible) {
        // GONE, unlike INVISIBLE, frees the button's space, so the weighted container grows to
        // fill it.
        addButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
