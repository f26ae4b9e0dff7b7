/*
 * Shows the URL returned by ValHelper in a WebView under a fixed title, with the cache and cookies
 * cleared first. On the first visit, as tracked by a localStorageModel flag, a bottom sheet with a
 * "got it" button appears over the page. Links keep loading inside the same WebView. Back steps
 * through the page history before closing the screen, while the cross button closes the screen
 * directly.
 */
package com.torvilor.netgearup.core.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;
import com.torvilor.netgearup.core.utils.ValHelper;

public class BestBuyWebViewActivity extends BaseActivity {
    private WebView bestBuyWebview;
    private TextView backBtn,crossBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ProductTypeUtils.isOrbi()) {
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_best_buy_web_view);
        initialize_Views();
        initialize_Listeners();
        initialize_WebView();
    }

    private void initialize_Views(){
        bestBuyWebview = findViewById(R.id.bestbuy_web_view);
        backBtn = findViewById(R.id.back_btn);
        crossBtn = findViewById(R.id.cross_btn);
        crossBtn.setVisibility(View.VISIBLE);
        TextView titleTV = findViewById(R.id.title);
        titleTV.setText(R.string.best_buy_tile_screen);
        // The sheet appears only while the stored flag is false.
        if(!localStorageModel.isBestBuyPopupShow()){
            openButtomSheet();
        }
    }

    private void openButtomSheet() {
        NtgrLogger.ntgrLog("BestBuyWebViewActivity","buttom sheet open");
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        @SuppressLint("InflateParams") View sheetView = getLayoutInflater().inflate(R.layout.layout_best_buy_popup, null);
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();
        // The flag is saved as soon as the sheet opens, not when it is dismissed, so it never
        // reappears even if the user leaves without tapping the button.
        localStorageModel.setBestBuyPopupShow(true);

        Button btn = sheetView.findViewById(R.id.btn_got_it);
        btn.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
        });
    }

    private void initialize_Listeners(){
        backBtn.setOnClickListener(view -> onBackPressed());
        crossBtn.setOnClickListener(view -> {
            finish();
        });
    }

    private void initialize_WebView(){
        String url = ValHelper.getInstance().valGetBESTBUY();
        bestBuyWebview.clearCache(true);
        // All cookies are removed before loading, so each visit starts without a previous session.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        bestBuyWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        bestBuyWebview.loadUrl(url);
        bestBuyWebview.getSettings().setUseWideViewPort(false);
        bestBuyWebview.getSettings().setJavaScriptEnabled(true);
        bestBuyWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        bestBuyWebview.setBackgroundColor(Color.TRANSPARENT);

        bestBuyWebview.setWebViewClient(new WebViewClient() {

            // Returning true after loading the URL here keeps every link inside this WebView
            // instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // navController's progress dialog is cancelled both when the page finishes and
                // when loading fails, so it cannot stay on screen.
                navController.cancelProgressDialog();
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                navController.cancelProgressDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Back walks through the WebView's history first and leaves the activity only when there
        // is no page to go back to.
        if (bestBuyWebview.canGoBack()) {
            bestBuyWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
