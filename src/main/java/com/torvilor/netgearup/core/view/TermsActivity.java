/*
 * Shows the terms and conditions from a raw HTML resource in a WebView, with an agree button only
 * when the screen is opened with the confirm flag set. Agreeing reports to the inherited
 * controller and closes the screen. Closing while agreement is still required opens an exit dialog
 * instead. Every action sends an analytics event tagged with where the screen was opened from.
 */
package com.torvilor.netgearup.core.view;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.control.NtgrEventManager;
import com.torvilor.netgearup.core.utils.NtgrLogger;
import com.torvilor.netgearup.core.utils.ProductTypeUtils;

import java.io.IOException;
import java.io.InputStream;

public class TermsActivity extends BaseActivity {

    private boolean showIAgree;
    private String source;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(ProductTypeUtils.isOrbi()){
            setTheme(R.style.OrbiAppTheme_NoTitle);
        } else {
            setTheme(R.style.NighthawkAppTheme_NoTitle);
        }
        setContentView(R.layout.activity_terms);

        // Load data from Intent.
        showIAgree = getIntent().getBooleanExtra("show_terms_confirm_button", true);
        // A missing extra counts as true, so unless the caller passes false this is treated as the
        // app-start flow and the agree button is shown.
        source = showIAgree ? "appstart" : "appmenu";
        NtgrEventManager.sendOnBoardingScreenWithSourceEvent("Screen_Terms", "started", source);
        // Unregister the wizard controller while the terms are shown.
        applicationLifecycleHandler.unRegisterWizardController();

        Button confirmButton = findViewById(R.id.terms_confirm_button);
        WebView termsView = findViewById(R.id.terms_body);
        // The HTML is Base64-encoded and loaded with the "base64" encoding, so characters in the
        // markup are not read as URL escapes; if reading failed, the page is empty.
        termsView.loadData(Base64.encodeToString(LoadData().getBytes(), Base64.NO_PADDING), "text/html", "base64");

        ImageView crossicon = findViewById(R.id.imageView_close);
        if (showIAgree) {
            confirmButton.setVisibility(View.VISIBLE);
        }else {
            confirmButton.setVisibility(View.GONE);
        }

        confirmButton.setOnClickListener(v -> acceptTerms());
        crossicon.setOnClickListener(v -> onBackPressed());
        termsView.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    @NonNull
    private String LoadData(){
        String jsonString = "";
        try (InputStream is = getResources().openRawResource(R.raw.terms_and_conditions_new)) {
            // Sizes the buffer from available() and reads once; on IOException the error is logged
            // and the empty string is returned.
            byte[] buffer = new byte[is.available()];

            is.read(buffer);
            is.close();
            jsonString = new String(buffer);
        } catch (IOException ex) {
            NtgrLogger.ntgrLog("TermsActivity", "LoadData -> Exception" + ex.getMessage(), ex);
        }
        return jsonString;
    }

    private void acceptTerms() {
        NtgrEventManager.sendOnBoardingScreenWithSourceEvent("Screen_Terms", "cta_agree", source);

        upController.termsAgreed();
        finish();
    }

    @Override
    public void onBackPressed() {
        NtgrEventManager.sendOnBoardingScreenWithSourceEvent("Screen_Terms", "cta_close", source);

        // Both the back key and the close icon end here, so while agreement is pending, leaving
        // the screen always goes through the exit dialog.
        if (this.showIAgree) {
            navController.showExitAlertDialog(this);
        } else {
            super.onBackPressed();
        }
    }
}
