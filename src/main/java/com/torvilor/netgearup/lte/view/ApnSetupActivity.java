/*
 * Read-only view of the router's current APN setting. Each resume registers it with navController
 * and refills its fields from routerStatusModel, so edits saved on the add/edit screen show on
 * return. Its button asks navController to open that screen.
 */
package com.torvilor.netgearup.lte.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.model.vo.lte.ApnSetting;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;

public class ApnSetupActivity extends BaseActivity {

    private TextView apnName;
    private TextView userName;
    private TextView password;
    private TextView pdp;
    private TextView authentication;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ProductTypeUtils.isOrbi() ? R.style.OrbiAppTheme_NoTitle : R.style.NighthawkAppTheme_NoTitle);
        setContentView(R.layout.activity_apn_setup);
        initViews();
    }

    private void initViews() {
        ImageView back = findViewById(R.id.iv_back);

        apnName = findViewById(R.id.tv_apn_name);
        userName = findViewById(R.id.tv_user_name);
        password = findViewById(R.id.tv_password);
        pdp = findViewById(R.id.tv_pdp);
        authentication = findViewById(R.id.tv_authentication);
        Button primaryBtn = findViewById(R.id.btn_primary);

        back.setOnClickListener(view -> onBackPressed());
        // Editing goes through navController rather than this activity.
        primaryBtn.setOnClickListener(view -> navController.showAddApnScreen());

    }

    /**
     * With no setting in the model the text views keep whatever they showed before.
     */
    private void setValues() {
        ApnSetting mApnSetting = routerStatusModel.getApnSetting();
        if (mApnSetting != null) {
            apnName.setText(mApnSetting.getApnName());
            userName.setText(mApnSetting.getUsername());
            password.setText(mApnSetting.getPassword());
            pdp.setText(mApnSetting.getType());
            authentication.setText(mApnSetting.getAuthtype());
        }
    }

    @Override
    protected void showDetectionIndicatorForResume() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        navController.registerApnSetupActivity(this);
        // Refreshing here rather than in onCreate picks up changes made on the edit screen.
        setValues();
    }
}
