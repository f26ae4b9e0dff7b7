package com.torvilor.netgearup.core.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.torvilor.netgearup.R;

/**
 * Onboarding step that asks to power up and connect the router. PowerUpHelper calls it back once the
 * router has booted; the flow then goes on to the router's Wi-Fi.
 */
public class ConnectRouterActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_connect_router_updated);
    }

    public void afterRouterBootUpSlider() {
        navController.showConnectingWifi();
    }
}
