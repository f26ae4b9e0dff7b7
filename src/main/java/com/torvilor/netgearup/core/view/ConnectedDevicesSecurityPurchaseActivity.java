/*
 * Shows a static purchase screen for connected-device security: it inflates the layout, recolours
 * the header, bottom bar and coming-soon button when the product is not Orbi, and closes through
 * the back path.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;

public class ConnectedDevicesSecurityPurchaseActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connected_devices_security_purchase);

        RelativeLayout headerLayout = findViewById(R.id.header_layout);
        RelativeLayout rlBottom = findViewById(R.id.rl_bottom);
        Button btnComingSoon = findViewById(R.id.btn_coming_soon);
        if (!ProductTypeUtils.isOrbi()) {
            //set nighthawk colors
            headerLayout.setBackgroundColor(getResources().getColor(R.color.nighthawk_bg_color));
            rlBottom.setBackgroundColor(getResources().getColor(R.color.nighthawk_bg_color));
            btnComingSoon.setTextColor(getResources().getColor(R.color.insight));
        }
        // The close icon goes through onBackPressed, so it behaves exactly like the system back
        // key.
        findViewById(R.id.icon_close).setOnClickListener(view -> onBackPressed());
    }
}
