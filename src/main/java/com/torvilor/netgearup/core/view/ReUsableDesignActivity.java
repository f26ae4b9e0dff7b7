/*
 * Screen for trying out shared design components: a back icon, a primary button that opens a
 * bottom sheet, and a link button with state-based text colours. The theme is chosen per product
 * type before the layout is inflated, so the components render in that style.
 */
package com.torvilor.netgearup.core.view;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.nhora.nplus.dashboard.tutorial.BottomDialogFragment;

public class ReUsableDesignActivity extends BaseActivity {

    private ImageView ivBack;
    private Button primaryButton;
    private Button linkButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Theme.
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.NDSOrbiAppTheme_NoTitle);
        } else {
            // Must run before setContentView so that the layout's theme attributes resolve against
            // this style.
            setTheme(R.style.NDSNHAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_reusable_debug);
        init();

    }

    public void init() {
        ivBack = findViewById(R.id.iv_back);
        primaryButton = findViewById(R.id.primaryButton);
        linkButton = findViewById(R.id.linkButton);
        //click listeners
        ivBack.setOnClickListener(view -> onBackPressed());
        primaryButton.setOnClickListener(view -> openBottomSheetDialog());

        //color
        applyLinkButtonStates();

    }

    private void applyLinkButtonStates() {

        // Android uses the first row whose states all match, so row order decides the colour. A
        // pressed button matches row one and gets ndsCustom5, an enabled button that is not
        // pressed gets ndsPrimary, and a disabled button falls through to the -state_enabled row.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},       // pressed
                new int[]{android.R.attr.state_enabled},       // enabled
                new int[]{android.R.attr.state_focused, android.R.attr.state_pressed}, // pressed & focused
                new int[]{-android.R.attr.state_enabled},      // disabled
                new int[]{}                                    // default state
        };

        // Each colour lines up with the state row at the same index, so the two arrays must keep
        // the same length and order.
        int[] colors = new int[]{
                getResources().getColor(R.color.ndsCustom5),    // pressed color
                getResources().getColor(R.color.ndsPrimary),        // enabled color
                getResources().getColor(R.color.ndsCustom5),// pressed & focused color
                getResources().getColor(R.color.ndsPrimary),        // disabled color
                getResources().getColor(R.color.ndsPrimary)         // default color
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);


        linkButton.setTextColor(colorStateList);
    }

    private void openBottomSheetDialog() {
        BottomDialogFragment bottomDialogFragment= new BottomDialogFragment();
        // Shown with an empty tag, so it is not looked up later by tag.
        bottomDialogFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of calling the inherited back handling.
        finish();
    }
}
