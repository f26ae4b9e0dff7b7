/*
 * Wires a billing screen's header view: the constructor finds the back button and forwards its
 * clicks to HeaderController.onBackPressHeader, and setTitle writes into the title view. Missing
 * views are skipped, so a header without a back button or title does nothing for it.
 */
package com.torvilor.commonbillingsdk.billingcommonutils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torvilor.commonbillingsdk.R;
import com.torvilor.commonbillingsdk.billinginterface.HeaderController;

/**
 * The header bar of a billing screen: its title and its back button.
 */
public class HeaderManager {
    private final View headerView;

    public HeaderManager(Activity activity, View headerView, HeaderController controller) {
        this.headerView = headerView;
        View back = headerView.findViewById(R.id.bil_header_back);
        if (back != null && controller != null) {
            back.setOnClickListener(v -> controller.onBackPressHeader());
        }
    }

    public void setTitle(String title) {
        TextView titleView = headerView.findViewById(R.id.bil_header_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
