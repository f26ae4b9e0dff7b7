/*
 * Shows the connected-devices filter as a full-screen activity with a transparent background and
 * two tabbed pages from ConnDevicesFilterAdapter. When the user moves to one page, the selection
 * on the other page is read from the adapter's fragment array and saved to localStorageModel,
 * either the band filter as a set or the sort type. The close icon goes through onBackPressed.
 */
package com.torvilor.netgearup.core.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.adapter.ConnDevicesFilterAdapter;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;

import java.util.HashSet;

public class ConnDevicesFilterActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        // The title feature must be removed before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_conn_devices_filter);
        // The transparent background and match-parent size let the dialog layout cover the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        ImageView closeBtn = (ImageView)findViewById(R.id.imageView_close);

        final ConnDevicesFilterAdapter fragmentAdapter = new ConnDevicesFilterAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Reaches the tab strip, the TabLayout's first child, and gives each tab's text view
        // (child index 1) its position, 0 or 1, as id; a missing text view is skipped.
        for (int i = 0; i < 2; i++) {
            LinearLayout tabLayoutContainer = (LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i);
            TextView tabTextView = (TextView) tabLayoutContainer.getChildAt(1);
            if (null != tabTextView)
                tabTextView.setId(i);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

                Fragment fragment;
                // The page being left is saved: selecting page 0 reads key 1 and selecting page 1
                // reads key 0, so nothing is saved unless the user switches pages.
                if (i == 0)
                    fragment = fragmentAdapter.getFragmentSparseArray().get(1);
                else
                    fragment = fragmentAdapter.getFragmentSparseArray().get(0);

                if (fragment instanceof ConnDevicesSelectGhzFilterFragment) {
                    // The selected filters are copied into a new HashSet before they are saved.
                    localStorageModel.saveConnDevicesSelectGhzType(new HashSet<>(((ConnDevicesSelectGhzFilterFragment) fragment).getSelectedFilterByArray()));
                } else if (fragment instanceof ConnDevicesSortByFilterFragment) {
                    localStorageModel.saveConnDevicesSortType(((ConnDevicesSortByFilterFragment) fragment).getSelectedSortType());
                } else {
                    NtgrLogger.ntgrLog("No action required");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        //on close btn clicked method is called
        closeBtn.setOnClickListener(v -> {
            onBackPressed();
        });
    }

}
