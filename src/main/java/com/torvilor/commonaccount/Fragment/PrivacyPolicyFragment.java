package com.torvilor.commonaccount.Fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvilor.commonaccount.Activity.RegistrationActivity;
import com.torvilor.commonaccount.Optimizely.OptimizelyManager;
import com.torvilor.commonaccount.R;
import com.torvilor.commonaccount.util.Util;

import org.jetbrains.annotations.NotNull;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PrivacyPolicyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */


public class PrivacyPolicyFragment extends Fragment {

    private PrivatePolicyListener mListener;
    private  String PRIVATE_POLICY="https://";
    private TextView mErrorBanner;

    private WebView webView;
    /**
     * Set in onPageFinished from the page title: true when the title is null or empty.
     */
    private boolean pagenotfound = false;
    private boolean redirect = false;
    /**
     * Starts true and becomes false when a load or navigation begins; onPageFinished sets it back
     * only when no redirect is pending.
     */
    private boolean loadingFinished = true;
    private ScrollView scrollView;
    private static String POLICY_URL = "Policy_Url";
    private String mPrivatePolicyUrl = "";

    /**
     * Constructor.
     */

    public PrivacyPolicyFragment() {
    }

    public static PrivacyPolicyFragment newInstance(String params1) {
        PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
        Bundle args = new Bundle();
        args.putString(POLICY_URL, params1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPrivatePolicyUrl = getArguments().getString(POLICY_URL);
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.cam_fragment_private_policy,
                container, false);
        final Button button = view.findViewById(R.id.action_i_agree);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a tap before the first page finishes finds loadingFinished false,
                // so the listener is told false even if the page loads fine afterwards.
                if (!pagenotfound && loadingFinished) {
                    onPrivatePolicyOk(true);
                } else {
                    onPrivatePolicyOk(false);
                }
            }
        });
        initView(view);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The host is used as a RegistrationActivity to set the privacy policy title with the flag
        // true and to show its action bar.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((RegistrationActivity) getActivity()).setActionBarTitle(getActivity().getResources().getString(R.string.cam_action_privacy_policy), true);
            if (((RegistrationActivity) getActivity()).getSupportActionBar() != null) {
                ((RegistrationActivity) getActivity()).getSupportActionBar().show();
            }
        }
    }

    private void initView(View view) {
        webView = view.findViewById(R.id.mTermsConditionWeb);
        Util.getDeviceLanguageForWebView();
        PRIVATE_POLICY = "https://" + mPrivatePolicyUrl;
        scrollView = view.findViewById(R.id.scrollView);
        mErrorBanner = view.findViewById(R.id.error_banner);
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(PRIVATE_POLICY);
        if (getActivity() != null) {
            Util.showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.cam_loading), false);
        }
    }

    /**
     * Does nothing while detached, because mListener is then null. Otherwise the host is notified
     * before the pop is requested.
     */
    public void onPrivatePolicyOk(Boolean isVisited) {
        if (mListener != null) {
            mListener.onPrivatePolicyOk(isVisited);
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PrivatePolicyListener) {
            mListener = (PrivatePolicyListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface PrivatePolicyListener {
        void onPrivatePolicyOk(Boolean isVisited);
    }


    /**
     * WebView Client.
     */
    private class MyWebViewClient extends WebViewClient {


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The WebView loads a URL itself only when this returns false. With no network,
            // override stays true, so the navigation is cancelled and the banner is shown instead.
            boolean override = true;
            if (Util.isNetworkAvailable(getActivity())) {
                // A mailto link opens a chooser for a send intent of email type instead of loading
                // the link. If no app can handle it, the exception is printed and the link is
                // still consumed.
                if (url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("message/rfc822");
                    try {
                        startActivity(Intent.createChooser(intent, ""));
                    } catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                    }
                    return true;
                } else {
                    override = false;
                }
                // A new navigation while a load is still running counts as a redirect. Example:
                // page A starts and loadingFinished is false. A then navigates to B here, so
                // redirect becomes true. A finishes with redirect set, so loadingFinished stays
                // false and redirect resets. B then finishes and sets loadingFinished to true.
                if (!loadingFinished) {
                    redirect = true;
                }
                loadingFinished = false;
            } else {
                if (getActivity() != null) {
                    mErrorBanner.setText(getActivity().getResources().getString(R.string.cam_error_server_not_responding));
                    mErrorBanner.setVisibility(View.VISIBLE);
                }
                Util.hideErrorBanner(mErrorBanner);
            }

            return override;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Any start, including a redirect target, marks the page unfinished until
            // onPageFinished runs.
            loadingFinished = false;
            if (getActivity() != null && !getActivity().isFinishing()) {
                Util.showProgressDialog(getActivity(), getActivity().getResources().getString(R.string.cam_loading), false);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (getActivity() != null && !getActivity().isFinishing()) {
                Util.hideProgressDialog();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The surrounding ScrollView goes back to the top for each finished page.
            scrollView.scrollTo(0, 0);
            if (!redirect)
                loadingFinished = true;
            // The if branch is empty, so only the else acts: a finish reached while redirect was
            // set clears redirect without marking the load finished.
            if (loadingFinished && !redirect) {
            } else
                redirect = false;

            if (getActivity() != null && !getActivity().isFinishing()) {
                Util.hideProgressDialog();
            }
            String title = view.getTitle();
            // A page without a title counts as not found, and the agree button then reports false.
            if (title == null || title.equalsIgnoreCase("")) {
                pagenotfound = true;
                view.stopLoading();
            } else {
                pagenotfound = false;
            }
        }
    }

    /**
     * Steps back through WebView history first; when there is none, pops this fragment and
     * restores the registration title.
     */
    public void goBackFromWebPage() {
        if (null != webView) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }

                if (getActivity() != null) {
                    // The title flag depends on a remote feature flag keyed by this device's
                    // Android ID. False is passed only when the feature-flag client is valid,
                    // cam_launch_screen is enabled and its cam_landing_screen_visibility variable
                    // is true. A missing or invalid client, a disabled feature or a false variable
                    // each pass true.
                    if (OptimizelyManager.getmOptimizelyClient() != null && OptimizelyManager.getmOptimizelyClient().isValid()) {
                        if (OptimizelyManager.getmOptimizelyClient().isFeatureEnabled("cam_launch_screen", Util.getAndroidID(getActivity()))) {
                            if (OptimizelyManager.getmOptimizelyClient().getFeatureVariableBoolean("cam_launch_screen", "cam_landing_screen_visibility", Util.getAndroidID(getActivity()))) {
                                ((RegistrationActivity) getActivity()).setActionBarTitle(getString(R.string.cam_title_activity_registration), false);

                            } else {
                                ((RegistrationActivity) getActivity()).setActionBarTitle(getString(R.string.cam_title_activity_registration), true);

                            }
                        } else {
                            ((RegistrationActivity) getActivity()).setActionBarTitle(getString(R.string.cam_title_activity_registration), true);

                        }
                    } else {
                        ((RegistrationActivity) getActivity()).setActionBarTitle(getString(R.string.cam_title_activity_registration), true);

                    }
                }

            }
        }
    }
}
