/*
 * Acts as the splash entry screen: it shows the launcher layout, starts timing the splash
 * transition and waits for a feature flag. Once the flag arrives, it either hands the launch data
 * to the screen router or opens the wizard with the same data and extras, then closes itself
 * without animation. It also clears a stored end-chat flag when a support chat is already open.
 */
package com.torvilor.netgearup;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torvilor.netgearup.core.model.LocalStorageModel;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.view.WizardActivity;
import com.torvilor.nhora.core.TransitionTracker;
import com.torvilor.nhora.screenrouting.ScreenRouterService;
import com.torvilor.nhora.startup.CobKillSwitchExp;
import com.torvilor.nhora.ui.util.ActivityExtKt;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import netgear.support.com.support_sdk.Sp_SupportSDKInit;

@AndroidEntryPoint(AppCompatActivity.class)
public class LauncherActivity extends Hilt_LauncherActivity {

    @Inject
    @NonNull
    public LocalStorageModel localStorageModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Hilt injects the fields during super.onCreate, so localStorageModel is set before
        // checkIsChatActiveOrNot uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        ActivityExtKt.setupNavigationBarColor(this, R.color.white);
        TransitionTracker.get().begin("Screen_Splash");
        // The activity is the lifecycle owner, so updates stop once it is destroyed; each value
        // that arrives routes onward and finishes this screen.
        new CobKillSwitchExp().getFeatureEnabled().observe(this, enabled -> {
            NtgrLogger.ntgrLog(this.getClass().getSimpleName(), " onCreate(): getFeatureEnabled: " + enabled);
            handleFeatureEnabled(enabled);
        });
        // Runs at once in onCreate, without waiting for the flag.
        checkIsChatActiveOrNot();
    }
    private void handleFeatureEnabled(Boolean enabled) {
        NtgrLogger.ntgrLog(this.getClass().getSimpleName(), " handleFeatureEnabled: enabled: " + enabled);
        // A null value counts as disabled and takes the wizard path.
        if (enabled != null && enabled) {
            ScreenRouterService.dispatchLaunch(LauncherActivity.this, getIntent().getData(), getIntent().getExtras());
        } else {
            NtgrLogger.ntgrLog(this.getClass().getSimpleName(), " handleFeatureEnabled: intentData: " + getIntent().getData() + " extras: " + getIntent().getExtras());
            Intent intent = new Intent(LauncherActivity.this, WizardActivity.class);
            intent.setData(getIntent().getData());
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // The wizard receives the original deep-link data and extras plus this extra flag.
            intent.putExtra("SET_GLOBAL_SETTING_OFFLINE", true);
            startActivity(intent);
        }
        // Zero animation ids remove the transition when this screen closes.
        overridePendingTransition(0, 0);
        finish();
    }

    private void checkIsChatActiveOrNot() {
        if (Sp_SupportSDKInit.getInstance().isChatOpen()) {
            // Only an open chat changes the stored value; otherwise the stored value is left as it
            // was.
            localStorageModel.setNeedToEndChatSession(false);
        }
    }

}
