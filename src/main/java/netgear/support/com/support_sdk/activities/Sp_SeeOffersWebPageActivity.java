/*
 * Shows a support offers web page by POSTing an auth token, serial number, registration id and UI
 * language to a URL taken from the launching intent. onCreate reads the extras, binds the views,
 * configures the WebView, then loads it. The page loads only with a non-empty URL, an internet
 * connection and both identifiers; with no connection a dialog lets the user retry. A progress
 * dialog opens when a page starts loading and closes when it finishes or fails. Back presses first
 * unwind any case fragments in the container before leaving the activity.
 */
package netgear.support.com.support_sdk.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import netgear.support.com.support_sdk.R;
import netgear.support.com.support_sdk.Sp_SupportSDKInit;
import netgear.support.com.support_sdk.beans.Sp_CustomerGetProductModel;
import netgear.support.com.support_sdk.custom_views.CustomFontTextView;
import netgear.support.com.support_sdk.fragments.Sp_AllCasesFragment;
import netgear.support.com.support_sdk.fragments.Sp_CaseDetailFragment;
import netgear.support.com.support_sdk.interfaces.Sp_OkCancelCallbackInterface;
import netgear.support.com.support_sdk.utils.Sp_Utility;

/**
 * This class generates the view of the 'See Offers' webpage.
 */

public class Sp_SeeOffersWebPageActivity extends Sp_BaseActivity {

    private static final String TAG = Sp_SeeOffersWebPageActivity.class.getSimpleName();
    private Context context;
    private WebView wbView;
    private CustomFontTextView title;
    private Dialog productListDialogForCreatingCase, createCaseDialog;
    private CustomFontTextView createCaseDesc, tvCaseDialogTitle;
    private EditText etSubject, etMessage;
    private TextInputLayout tilSubject, tilMessage;
    private boolean isCasesFragVisible = false;
    private ImageButton imageBtBack, imageBtCases;
    private String registrationId = "";
    private String serialNum = "";
    private String serialNumber;
    private String regId;
    private String seeOffersUrl;
    private List<Sp_CustomerGetProductModel> productList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sp_cases_webpage_activity);
        context = Sp_SeeOffersWebPageActivity.this;
        // These start as null so that a missing extra stays null, which loadWebView treats as a
        // reason not to load.
        serialNumber = null;
        regId = null;
        seeOffersUrl = null;
        productList = new ArrayList<>();
        try {
            if (getIntent() != null) {
                if (getIntent().hasExtra("serialNumber")) {
                    serialNumber = getIntent().getStringExtra("serialNumber");
                }
                if (getIntent().hasExtra("registrationId")) {
                    regId = getIntent().getStringExtra("registrationId");
                }
                if (getIntent().hasExtra("seeOffersURL")) {
                    seeOffersUrl = getIntent().getStringExtra("seeOffersURL");
                }
                // getSerializableExtra returns null when the extra is absent, so this can replace
                // the empty list set above with null.
                productList = (List<Sp_CustomerGetProductModel>) getIntent().getSerializableExtra("productList");
            }
        } catch (Exception e) {
            // Any failure while reading extras is only printed, so the activity still goes on to
            // set up and try to load with whatever fields were assigned.
            e.printStackTrace();
        }
        // getIds must run first, because the calls after it and the title update all dereference
        // views it binds.
        getIds();
        setListener();
        initWebviewSettings();
        loadWebView(serialNumber, regId, seeOffersUrl);
        title.setText(R.string.sp_support);
    }

    private void getIds() {
        wbView = findViewById(R.id.case_webview);
        imageBtBack = findViewById(R.id.image_bt_back);
        imageBtCases = findViewById(R.id.image_bt_cases);
        // Hidden on this page; onBackPressed shows it again when returning from a case detail to
        // the case list.
        imageBtCases.setVisibility(View.GONE);
        title = findViewById(R.id.title);
    }

    private void setListener() {
        imageBtBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebviewSettings() {
        wbView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wbView.getSettings().setJavaScriptEnabled(true);
        wbView.getSettings().setDomStorageEnabled(true);
        // The custom client shows and hides the shared progress dialog as loads start, finish or
        // fail.
        wbView.setWebViewClient(new MyWebClient());
    }

    @Override
    public void onBackPressed() {
        // Three cases: the all-cases fragment is popped and the container hidden; a case detail is
        // popped back to the list with the container and cases button visible; otherwise the
        // default back behaviour closes the activity.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment fragment = supportFragmentManager.findFragmentById(R.id.container);
        if (fragment != null && fragment instanceof Sp_AllCasesFragment) {
            findViewById(R.id.container).setVisibility(View.GONE);
            getSupportFragmentManager().popBackStackImmediate();
            title.setText(getString(R.string.sp_support));
        } else if (fragment != null && fragment instanceof Sp_CaseDetailFragment) {
            isCasesFragVisible = false;
            imageBtCases.setVisibility(View.VISIBLE);
            findViewById(R.id.container).setVisibility(View.VISIBLE);
            getSupportFragmentManager().popBackStackImmediate();
            title.setText(getString(R.string.sp_all_cases_title_string));
        } else {
            title.setText(getResources().getString(R.string.sp_support));
            super.onBackPressed();
        }
    }

    /**
     * A null or empty URL, missing identifiers, or no connection each log and skip loading; only
     * the offline case also prompts the user.
     */
    private void loadWebView(String serialNumber, String regId, String url) {
        if (url == null || url.isEmpty()) {
            Sp_Utility.showErrorLog(TAG, "loadWebView:web page not loaded");
        } else if (Sp_Utility.isConnectingToInternet(Sp_SeeOffersWebPageActivity.this)) {
            if (serialNumber != null && regId != null) {
                // Builds a form-style body; for example serial "ABC", registration id "42" and an
                // English locale give
                // "authToken=<token>&serialNumber=ABC&registrationId=42&lang=en", with the token
                // from the SDK singleton.
                String post = "authToken=" + Sp_SupportSDKInit.getInstance().getOcToken()
                        + "&serialNumber=" + serialNumber
                        + "&registrationId=" + regId
                        + "&lang=" + getResources().getConfiguration().locale.getLanguage();
                wbView.postUrl(url, post.getBytes());
            } else {
                Sp_Utility.showErrorLog(TAG, "loadWebView:web page not loaded");
            }
        } else {
            // Passing 1 makes the OK button retry loadWebView with the fields stored in onCreate.
            noInternetConnection(1);
            Sp_Utility.showErrorLog(TAG, "loadWebView:web page not loaded");
        }
    }

    private void noInternetConnection(final int apiCheck) {
        Sp_Utility.showOkCancelDialog(Sp_SeeOffersWebPageActivity.this, getString(R.string.sp_connection_failed),
                getString(R.string.sp_connection_failed_desc), true, "", "",
                new Sp_OkCancelCallbackInterface() {
                    @Override
                    public void onOkClick(Dialog dialog) {
                        if (dialog.isShowing()) dialog.dismiss();
                        // Only 1 is passed in this activity, so OK always retries here.
                        if (apiCheck == 1) {
                            loadWebView(serialNumber, regId, seeOffersUrl);
                        } else {
                            Sp_Utility.showErrorLog(TAG, "Not loaded");
                        }
                    }

                    @Override
                    public void onCancelClick(Dialog dialog) {
                        if (dialog.isShowing()) dialog.dismiss();
                    }
                });
    }

    private class MyWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Sp_Utility.showErrorLog(TAG, "lonPageStarted: ");
            showDialog(getString(R.string.sp_dialog_fetch_info));
        }

        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url) {
            Sp_Utility.showErrorLog(TAG, "shouldOverrideUrlLoading");
            showDialog(getString(R.string.sp_dialog_fetch_info));
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default handler cancels the load on an SSL error, so the dialog is hidden here
            // because no finished page may follow.
            super.onReceivedSslError(view, handler, error);
            Sp_Utility.hideProgressDialog();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This fires for failed subresources as well as the main page, and each one hides the
            // progress dialog.
            super.onReceivedError(view, request, error);
            Sp_Utility.showErrorLog(TAG, error + " - onReceivedError");
            Sp_Utility.hideProgressDialog();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Sp_Utility.showErrorLog(TAG, errorResponse + " - onReceivedHttpError");
            Sp_Utility.hideProgressDialog();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Sp_Utility.showErrorLog(TAG, url + " - Finish");
            Sp_Utility.hideProgressDialog();
        }
    }

    private void showDialog(String message) {
        Sp_Utility.showProgressDialog(this, message, false);
    }

    /**
     * Returns null if called before getIds has bound the title view.
     */
    public CustomFontTextView getToolbarTitle() {
        if (title != null) {
            return title;
        }
        return null;
    }

    /**
     * Returns null if called before getIds has bound the cases button.
     */
    public ImageButton getCasesButton() {
        if (imageBtCases != null) {
            return imageBtCases;
        }
        return null;
    }
}
