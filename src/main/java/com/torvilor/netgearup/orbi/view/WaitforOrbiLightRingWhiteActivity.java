/*
 * Shows a wizard step asking the user to wait for the light ring; its OK button moves on to the
 * satellite sync button screen through navController. onCreate applies the Nighthawk theme before
 * inflating the layout. It then sets up the toolbar, the button action and the product-specific
 * styling, all of which use views from the inflated layout.
 */
package com.torvilor.netgearup.orbi.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;

public class WaitforOrbiLightRingWhiteActivity extends BaseActivity {

    private TextView waitForWhiteRingOkBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (ProductTypeUtils.isNighthawk()) {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }

        setContentView(R.layout.activity_waitfor_orbi_light_ring_white);
        waitForWhiteRingOkBtn = (TextView) findViewById(R.id.wait_for_white_ring_ok_btn);

        initToolbar();
        initMain();
        setNighthawkTheme();
    }

    private void setNighthawkTheme() {
        if (ProductTypeUtils.isNighthawk()) {
            findViewById(R.id.root_layout).setBackgroundResource(R.drawable.router_wizard_bg);
            waitForWhiteRingOkBtn.setBackgroundResource(R.drawable.purple_button_bg);
            waitForWhiteRingOkBtn.setTextColor(getResources().getColor(R.color.white));
            waitForWhiteRingOkBtn.setTextColor(getResources().getColor(R.color.insight));
        }

        // Independent of the Nighthawk check: a mesh router, judged from routerStatusModel, gets a
        // different heading text on either product.
        if (ProductTypeUtils.isMeshRouter(routerStatusModel)) {
            TextView meshHeading = (TextView) findViewById(R.id.wait_for_heading);
            meshHeading.setText(R.string.mesh_color_ring);
        }
    }

    private void initMain() {
        waitForWhiteRingOkBtn.setOnClickListener(view -> navController.openPressSatelliteSyncButtonActivity());
    }

    /**
     * The toolbar shows only an image title and a back button. The text title and right button are
     * hidden, and back follows the normal back handling.
     */
    private void initToolbar() {
        TextView toolbarTitle = (TextView) findViewById(R.id.title);
        toolbarTitle.setVisibility(View.GONE);
        TextView backBtn = (TextView) findViewById(R.id.back_btn);
        TextView rightBtn = (TextView) findViewById(R.id.right_btn);
        ImageView imageTitle = (ImageView) findViewById(R.id.image_title);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        imageTitle.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(view -> onBackPressed());
        rightBtn.setVisibility(View.GONE);
    }

    // no detection indicator on this screen
    @Override
    protected void showDetectionIndicatorForResume() {

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NtgrLogger.ntgrLog("WaitforOrbiLightRingWhiteActivity", "onBackPressed method called");
    }

    @Override
    protected void onResume() {
        // The wizard controller is registered with the lifecycle handler before super.onResume
        // runs, so it is in place when the base class resume logic executes.
        applicationLifecycleHandler.registerWizardController(upController);
        super.onResume();
    }
}
