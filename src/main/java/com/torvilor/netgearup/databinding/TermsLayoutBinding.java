/*
 * Exposes the views of terms_layout to the code that loads a legal page into the sheet: a progress
 * bar, the close and title texts and the web view for the body. Instances come from the inflate
 * overloads or from bind on an existing root. Each overload without a component argument takes the
 * default component from DataBindingUtil and delegates to its deprecated twin, which inflates or
 * binds.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Holds the views with ids from terms_layout, the sheet that shows one legal document. It has no
 * variables.
 */
public abstract class TermsLayoutBinding extends ViewDataBinding {

    /**
     * Progress bar of the layout; the root itself is not exposed, as the concrete binding keeps it
     * privately.
     */
    @NonNull
    public final ProgressBar progressBarDeterminate;

    /**
     * Text view used as the close control.
     */
    @NonNull
    public final TextView tvTermsConditionsClose;

    /**
     * Title text above the body.
     */
    @NonNull
    public final TextView tvTermsConditionsTitle;

    /**
     * Web view that displays the document.
     */
    @NonNull
    public final WebView wvTermsConditionsBody;

    /**
     * Views arrive already found; the parameter order decides which field each fills.
     */
    protected TermsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progressBarDeterminate, TextView tvTermsConditionsClose,
        TextView tvTermsConditionsTitle, WebView wvTermsConditionsBody) {
      super(_bindingComponent, _root, _localFieldCount);
      this.progressBarDeterminate = progressBarDeterminate;
      this.tvTermsConditionsClose = tvTermsConditionsClose;
      this.tvTermsConditionsTitle = tvTermsConditionsTitle;
      this.wvTermsConditionsBody = wvTermsConditionsBody;
    }

    /**
     * Adds the default component and delegates.
     */
    @NonNull
    public static TermsLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with the given component; root and attachToRoot behave as in
     * LayoutInflater.inflate.
     */
    @Deprecated
    @NonNull
    public static TermsLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<TermsLayoutBinding>inflateInternal(inflater, R.layout.terms_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root comes back unattached.
     */
    @NonNull
    public static TermsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Parentless inflation with an explicit component.
     */
    @Deprecated
    @NonNull
    public static TermsLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      return ViewDataBinding.<TermsLayoutBinding>inflateInternal(inflater, R.layout.terms_layout, null, false, component);
    }

    /**
     * Binds an existing terms_layout root with the default component.
     */
    public static TermsLayoutBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be a terms_layout root, as the cast to this type requires.
     */
    @Deprecated
    public static TermsLayoutBinding bind(@NonNull View view,
        @Nullable Object component) {
      return (TermsLayoutBinding)bind(component, view, R.layout.terms_layout);
    }
  }
