/*
 * Activity that only logs its creation; it sets no layout of its own and inherits everything else
 * from BaseActivity.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.core.utils.NtgrLogger;

public class RateActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NtgrLogger.ntgrLog("RateActivity", "onCreate method called");
    }

    @Override
    public void onClick(@NonNull View v) {

    }
}
