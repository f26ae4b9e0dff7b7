/*
 * Shows whether SIM PIN protection is on and lets the user switch it or change the PIN, both by
 * opening the PIN input screen in the matching mode with the toggle as the origin. Each resume
 * asks the LTE handler for the PIN mode, then sets isPinEnabled from whether routerStatusModel's
 * cached mode equals "1" and redraws through setToggleState. The success and failure callbacks
 * both read the cache, so a failed query shows the last known mode.
 */
package com.torvilor.netgearup.lte.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.netgearup.lte.handler.LteHandler;

public class PinSecurityToggleActivity extends BaseActivity {

    private ImageView back, pinSwitch;
    private TextView changePinText;
    /**
     * False until the first mode query returns. A switch click asks for the opposite mode: "0"
     * while enabled and "1" while disabled.
     */
    protected boolean isPinEnabled = false;

    @Override
    protected void showDetectionIndicatorForResume(){}

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ProductTypeUtils.isOrbi()){
            setTheme(R.style.OrbiAppTheme_NoTitle);
        }else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_pin_security_toggle);
        initView();

        back.setOnClickListener(view -> onBackPressed());

        pinSwitch.setOnClickListener(view -> {
            // Both branches use change-mode with the toggle origin, so the input screen shows only
            // the single PIN field.
            if (isPinEnabled)
                navController.showPinSecurityScreen(PinSecurityInputSettingActivity.ACTION_CHANGE_MODE, "0", PinSecurityInputSettingActivity.FROM_TOGGLE);
            else
                navController.showPinSecurityScreen(PinSecurityInputSettingActivity.ACTION_CHANGE_MODE, "1", PinSecurityInputSettingActivity.FROM_TOGGLE);
        });

        changePinText.setOnClickListener(view -> navController.showPinSecurityScreen(PinSecurityInputSettingActivity.ACTION_CHANGE_PIN, "", PinSecurityInputSettingActivity.FROM_TOGGLE));
    }

    private void initView() {
        back = findViewById(R.id.iv_back);
        pinSwitch = findViewById(R.id.iv_pin_switch);
        changePinText = findViewById(R.id.tv_change_pin);
    }

    protected void setToggleState() {
        if (isPinEnabled) {
            pinSwitch.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.switch_on, getTheme()));
            // The change-PIN link is shown only while PIN protection is on.
            changePinText.setVisibility(View.VISIBLE);
        } else {
            pinSwitch.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.switch_off, getTheme()));
            changePinText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        hitGetPinModeApi();
    }

    private void hitGetPinModeApi() {
        lteHandler.getSimPinMode(new LteHandler.GetSimPinModeCallback() {
            @Override
            public void success(@NonNull String mode) {
                // The mode argument is not read, because the value comes from routerStatusModel's
                // cache.
                isPinEnabled = routerStatusModel.getSimPinMode().equals("1");
                setToggleState();
            }

            @Override
            public void failure() {
                isPinEnabled = routerStatusModel.getSimPinMode().equals("1");
                setToggleState();
            }
        });
    }
}
