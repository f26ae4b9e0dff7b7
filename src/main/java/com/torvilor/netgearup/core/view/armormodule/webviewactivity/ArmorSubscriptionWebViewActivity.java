/*
 * Shows an Armor subscription portal page inside a WebView. onCreate reads the pairToken extra,
 * binds the views and then calls initWebViewContent. That method builds the portal URL from the
 * inherited routerStatusModel and the URL-encoded token, clears cached data and cookies, loads the
 * page and fills the account labels. A progress dialog is shown just before the WebViewClient is
 * attached, and only that client's page-finished and error callbacks close it.
 */
package com.torvilor.netgearup.core.view.armormodule.webviewactivity;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.torvilor.commonaccount.CommonAccountManager;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.rest_services.RetrofitHelper;
import com.torvilor.netgearup.core.utils.ArmorUtils;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.view.BaseActivity;
import com.torvilor.nhora.cam.CamWrapper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ArmorSubscriptionWebViewActivity extends BaseActivity {

    private WebView netGearWebview;
    private RelativeLayout netgearCentralRltv;
    private String pairToken;
    private TextView xidTv;
    private TextView emailTv,ssoTokenTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netgear_central);

        // Must be read before initWebViewContent runs, because that method appends this value to
        // the portal URL.
        pairToken = getIntent().getStringExtra("pairToken");

        xidTv = findViewById(R.id.xid_tv);
        ssoTokenTv = findViewById(R.id.ssotoken_tv);
        emailTv = findViewById(R.id.email_tv);

        TextView backBtn = findViewById(R.id.back_btn);
        netGearWebview = findViewById(R.id.netgear_web_view);
        netgearCentralRltv = findViewById(R.id.netgear_central_rltv);

        backBtn.setOnClickListener(view -> onBackPressed());

        initWebViewContent();
    }

    private void initWebViewContent() {
        // The URL is only built when the backend instance type is SKIPPED; otherwise url keeps
        // this initial value through to loadUrl.
        String url = "";
        try {
            if (RetrofitHelper.getUpbackendInstanceType().equals(RetrofitHelper.UpbackendInstance.SKIPPED)) {
                url = ArmorUtils.getBDPortalUrl(routerStatusModel.getModel(), routerStatusModel)+
                        URLEncoder.encode(pairToken, "UTF-8");
            }
            if (ProductTypeUtils.isOrbi()) {
                // For Orbi products every occurrence of "webview" in the URL is replaced by the
                // Orbi-specific mode string that ArmorUtils returns.
                url = url.replace("webview", ArmorUtils.getArmorPortalWebViewModeForOrbi());
            }
        } catch (UnsupportedEncodingException e) {
            // If encoding throws, the assignment above never happens, so url keeps its previous
            // value and loading still goes ahead.
            NtgrLogger.ntgrLog("ArmorSubscriptionWebViewActivity", "error in appending paritoken: " + e);
        }

        WebSettings webSettings;
        // The disk cache and all cookies are cleared before loading, so nothing stored by an
        // earlier visit to the portal is reused.
        netGearWebview.clearCache(true);
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        netGearWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        netGearWebview.loadUrl(url);
        webSettings = netGearWebview.getSettings();
        webSettings.setUseWideViewPort(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A fully transparent background lets the container's background, the Orbi gradient set in
        // setTextandThemeColors, show through.
        netGearWebview.setBackgroundColor(0x00000000);

        // User info can be null; in that case the X-ID and email labels keep their layout text
        // while the token label is still filled.
        if(CommonAccountManager.getInstance().getUserInfo() != null) {
            xidTv.setText(getString(R.string.txt_x_id, CommonAccountManager.getInstance().getUserInfo().getUserId()));
            emailTv.setText(getString(R.string.txt_email, CommonAccountManager.getInstance().getUserInfo().getEmail()));
        }
        ssoTokenTv.setText(getString(R.string.txt_sso_token, CamWrapper.get().getAccessToken()));
        setTextandThemeColors();
        // This dialog stays up until the client attached below reports that a page finished or
        // that an error occurred.
        navController.showProgressDialog(this,getString(R.string.launching_armor));
        //Open the Webview in the same activity
        netGearWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {
                // Every navigation is loaded in this same WebView, and returning true stops the
                // system from handing the URL to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(@NonNull WebView view, @NonNull String url) {
                navController.cancelProgressDialog();
            }

            @Override
            public void onReceivedError(@NonNull WebView view, int errorCode, @NonNull String description, @NonNull String failingUrl) {
                // Errors close the dialog as well, so a failed load does not leave the progress
                // dialog on screen.
                navController.cancelProgressDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NtgrLogger.ntgrLog("ArmorSubscriptionWebViewActivity","onBackPressed method called");
    }

    /**
     * Only Orbi products get the gradient background; other products keep the layout default.
     */
    private void setTextandThemeColors() {
        if (ProductTypeUtils.isOrbi()) {
            netgearCentralRltv.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.orbi_bg_gradient, getTheme()));
        }
    }
}
