/*
 * Shows a web page inside a bottom sheet dialog that is stretched to almost the full display
 * height. newInstance stores the URL in the fragment arguments, and onCreate reads it back.
 * onCreateView builds the toolbar, the back and refresh/stop controls and the progress bar, then
 * starts loading the page; WebViewClient and WebChromeClient callbacks keep the URL label,
 * progress bar and refresh button in step with each load. onStart sizes the sheet and posts
 * handleUIChanges, which runs after layout to style the sheet container and pin it open.
 */
package com.torvilor.netgearup.core.view.circlemodule.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.core.view.BaseActivity;

import org.apache.commons.lang3.StringUtils;

public class BrowseUrlBSDialogFragment extends BottomSheetDialogFragment
{
    public static final String CLASS_NAME = "BrowseUrlBSDialogFragment";




    /**
     * Starts as an empty string and is replaced in onCreate by the "url" argument when arguments
     * exist.
     */
    private String browseUrl = StringUtils.EMPTY;


    /**
     * Assigned in onCreateView; the click listeners and page callbacks all read it, so they rely
     * on onCreateView having run first.
     */
    private WebView webView;

    @Nullable
    protected TextView msgURL;

    @Nullable
    protected ProgressBar progressBar;

    @Nullable
    protected ImageButton refreshButton;

    /**
     * Set in onStart; before that, pressing back with no page history has nothing to cancel and
     * does nothing.
     */
    @Nullable
    private Dialog bottomSheetDialog;

    @Nullable
    private Activity mActivity;

    @NonNull
    public static BrowseUrlBSDialogFragment newInstance(@NonNull final String url)
    {
        BrowseUrlBSDialogFragment fragment = new BrowseUrlBSDialogFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            browseUrl = getArguments().getString("url");
        }
        // Captured here so onCreateView can check whether the host is a BaseActivity.
        mActivity = getActivity();
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.fragment_browse_url_b_s_dialog, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolBar);
        // Only a BaseActivity host installs the toolbar as its action bar; any other host leaves
        // the toolbar as a plain view.
        if(mActivity instanceof BaseActivity)
        {
            ((BaseActivity)mActivity).setSupportActionBar(toolbar);
        }

        TextView back = view.findViewById(R.id.back);
        // Back walks the WebView history first, and only when there is no earlier page does it
        // cancel the dialog, which closes the sheet.
        back.setOnClickListener(v -> {

            if (webView.canGoBack())
            {
                webView.goBack();
            }
            else
            {
                if (bottomSheetDialog != null)
                {
                    bottomSheetDialog.cancel();
                }
            }
        });

        refreshButton = view.findViewById(R.id.refresh);
        if(refreshButton!=null)
        {
            // The tag holds the button's mode: "refresh" while idle and "cross" while a page
            // loads. The page callbacks switch it, and the click handler reads it to choose
            // between stopping and reloading.
            refreshButton.setTag("refresh");
            refreshButton.setOnClickListener(view1 -> {
                if(refreshButton.getTag().equals("cross"))
                {
                    webView.stopLoading();

                }
                else
                {
                    webView.reload();
                }

            });
        }

        progressBar = view.findViewById(R.id.progressBar);
        if(progressBar!=null)
        {
            // The progress drawable is tinted with gray5 using SRC_IN, and the maximum of 100
            // matches the 0 to 100 values that onProgressChanged delivers.
            progressBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.gray5), android.graphics.PorterDuff.Mode.SRC_IN);
            progressBar.setMax(100);

        }
        msgURL = view.findViewById(R.id.webURL);
        webView = view.findViewById(R.id.webView);
        // JavaScript is enabled, wide viewport plus overview mode makes pages fit the sheet's
        // width, and pinch zoom works without on-screen zoom buttons.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        if(msgURL!=null)
        {
            msgURL.setText(browseUrl);
        }
        webView.loadUrl(browseUrl);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
                msgURL.setText(url);

                if(refreshButton!=null)
                {
                    refreshButton.setImageResource(R.drawable.ic_cross);
                    refreshButton.setTag("cross");
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
                msgURL.setText(url);
                if(refreshButton!=null)
                {
                    refreshButton.setImageResource(R.drawable.ic_refresh);
                    refreshButton.setTag("refresh");
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }

            }
        });
        return view;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        bottomSheetDialog = getDialog();


        if(bottomSheetDialog != null)
        {
            // System resources report the display height in pixels, not the height of this window.
            int deviceHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            int bsHeight = deviceHeight-200;

            @NonNull View findViewBottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            findViewBottomSheet.getLayoutParams().height = bsHeight;

            @Nullable View view = getView();
            if(view!=null)
            {
                // Posting defers the styling until after the current layout pass, when the
                // fragment view is attached to the sheet container.
                view.post(() -> handleUIChanges(bsHeight, findViewBottomSheet, view));
            }
        }
    }

    private void handleUIChanges(int bsHeight, @NonNull View findViewBottomSheet, @NonNull  View view)
    {
        // The view's parent is the sheet container inside the CoordinatorLayout, and its layout
        // params hold the BottomSheetBehavior that controls dragging and peek height.
        @NonNull View parent = (View) view.getParent();
        parent.setBackgroundResource(R.drawable.rounded_rect_top_left_and_right);

        @Nullable CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        @Nullable BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) layoutParams.getBehavior();

        if(bottomSheetBehavior!=null)
        {
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback()
            {
                @Override
                public void onStateChanged(@NonNull View view, int i)
                {
                    // Any drag is turned straight back into the expanded state, so the user cannot
                    // drag the sheet down, and the rounded background is applied again.
                    if(i==BottomSheetBehavior.STATE_DRAGGING)
                    {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        parent.setBackgroundResource(R.drawable.rounded_rect_top_left_and_right);
                    }

                }

                @Override
                public void onSlide(@NonNull  View view, float v)
                {

                }
            });

            // Setting the peek height to the full sheet height means the collapsed state shows the
            // whole sheet, and the transparent outer container lets the rounded corners show.
            bottomSheetBehavior.setPeekHeight(bsHeight);
            ((View)findViewBottomSheet.getParent()).setBackgroundColor(Color.TRANSPARENT);

        }
    }




}
