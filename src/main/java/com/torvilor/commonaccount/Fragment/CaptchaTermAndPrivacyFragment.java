/*
 * Shows a page whose URL arrives as a fragment argument, inside a WebView with a loading dialog
 * and a no-network banner. newInstance puts the URL into the arguments and onCreate reads it back.
 * onCreateView inflates the layout and calls initView, which wires the WebView client and starts
 * the load. The client keeps every navigation inside the same WebView. It hides the page and shows
 * the dialog while a load runs, then reveals the page when the load finishes or fails.
 * goBackFromWebPage steps back through WebView history; at its start it resets a flag on the host
 * activity and pops this fragment.
 */
package com.torvilor.commonaccount.Fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.Activity.ForgotPasswordActivity;
import com.torvilor.commonaccount.Activity.LoginActivity;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.Util;

import org.jetbrains.annotations.NotNull;

public class CaptchaTermAndPrivacyFragment extends Fragment {


    private  String PRIVATE_POLICY="";
    private TextView mErrorBanner;

    private WebView webView;
    private boolean pagenotfound = false;
    private boolean redirect = false;
    private ScrollView scrollView;
    private static String POLICY_URL = "Policy_Url";
    private String mPrivatePolicyUrl = "";

    /**
     * Constructor.
     */

    public CaptchaTermAndPrivacyFragment() {
    }

    public static CaptchaTermAndPrivacyFragment newInstance(String params1) {
        CaptchaTermAndPrivacyFragment fragment = new CaptchaTermAndPrivacyFragment();
        Bundle args = new Bundle();
        // The URL travels in the arguments bundle, so it comes back with the fragment when the
        // fragment is recreated.
        args.putString(POLICY_URL, params1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so initView already sees the URL taken from the
        // arguments.
        if (getArguments() != null) {
            mPrivatePolicyUrl = getArguments().getString(POLICY_URL);
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.cam_captcha_term_and_privacy_fragment,
                container, false);
        initView(view);
        return view;

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(View view) {
        Util.getDeviceLanguageForWebView();
        PRIVATE_POLICY = mPrivatePolicyUrl;
        webView = view.findViewById(R.id.mTermsConditionWeb);
        scrollView = view.findViewById(R.id.scrollView);
        mErrorBanner = view.findViewById(R.id.error_banner);
        webView.setWebViewClient(new MyWebViewClient());
        // The client is set before loadUrl, so the first load already reports to it.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(PRIVATE_POLICY);
        // The dialog opened here is closed by the client's onPageFinished or onReceivedError.
        Util.showProgressDialog(getActivity(), getResources().getString(R.string.cam_loading), false);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * WebView Client.
     */
    private class MyWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both branches return true, so the WebView never navigates on its own. With a network
            // the URL is loaded explicitly into the same view; without one the link is dropped and
            // the error banner is shown.
            if (Util.isNetworkAvailable(getActivity())) {
                webView.loadUrl(url);
            } else {
                mErrorBanner.setText(getResources().getString(R.string.cam_error_server_not_responding));
                mErrorBanner.setVisibility(View.VISIBLE);
                Util.hideErrorBanner(mErrorBanner);
            }

            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The dialog is only touched while a live, non-finishing activity is attached.
            if (getActivity() != null && !getActivity().isFinishing()) {
                Util.showProgressDialog(getActivity(), getResources().getString(R.string.cam_loading), false);
            }
            // INVISIBLE keeps the WebView's layout space while the page loads; onPageFinished or
            // onReceivedError makes it visible again.
            webView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (getActivity() != null && !getActivity().isFinishing()) {
                Util.hideProgressDialog();
            }
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            if (getActivity() != null && !getActivity().isFinishing()) {
                Util.hideProgressDialog();
            }
            webView.setVisibility(View.VISIBLE);

        }
    }

    public void goBackFromWebPage() {
        if (null != webView) {
            // With WebView history, the WebView goes back a page. Without it, the fragment is
            // popped.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                // Only these two host types get the flag reset; any other host just has the
                // fragment popped.
                if (getActivity() != null && getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).updateGoogleTermAndConditionBool(false);
                } else if (getActivity() != null && getActivity() instanceof ForgotPasswordActivity) {
                    ((ForgotPasswordActivity) getActivity()).updateGoogleTermAndConditionBool(false);
                }
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        }
    }
}
