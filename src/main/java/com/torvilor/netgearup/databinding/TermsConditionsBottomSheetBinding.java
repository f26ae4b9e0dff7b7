/*
 * Exposes the views of the terms_conditions_bottom_sheet layout to code that fills and closes the
 * sheet: its root container, its title and close texts, and the web view for the body. Instances
 * come from the inflate overloads or from bind on an already inflated root. Each overload without
 * a component argument fetches the default component from DataBindingUtil and passes the call to
 * its deprecated twin, which does the actual inflation or binding.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Holds the views of terms_conditions_bottom_sheet, the sheet that shows a terms or privacy page.
 * Its root is the sheet itself. It has no variables.
 */
public abstract class TermsConditionsBottomSheetBinding extends ViewDataBinding {

    /**
     * The root LinearLayout of the sheet; the concrete binding fills it from slot 0.
     */
    @NonNull
    public final LinearLayout bottomSheetAttachment;

    /**
     * Text view that serves as the close control.
     */
    @NonNull
    public final TextView tvTermsConditionsClose;

    /**
     * Title text shown above the body.
     */
    @NonNull
    public final TextView tvTermsConditionsTitle;

    /**
     * Web view that shows the page of the sheet.
     */
    @NonNull
    public final WebView wvTermsConditionsBody;

    /**
     * The four views arrive already found by the subclass; the order of the parameters, not their
     * layout slots, decides which field each fills.
     */
    protected TermsConditionsBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout bottomSheetAttachment, TextView tvTermsConditionsClose,
        TextView tvTermsConditionsTitle, WebView wvTermsConditionsBody) {
      super(_bindingComponent, _root, _localFieldCount);
      this.bottomSheetAttachment = bottomSheetAttachment;
      this.tvTermsConditionsClose = tvTermsConditionsClose;
      this.tvTermsConditionsTitle = tvTermsConditionsTitle;
      this.wvTermsConditionsBody = wvTermsConditionsBody;
    }

    @NonNull
    public static TermsConditionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      // Adds the default component and delegates.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with the given component; root and attachToRoot act as with LayoutInflater.inflate.
     */
    @Deprecated
    @NonNull
    public static TermsConditionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<TermsConditionsBottomSheetBinding>inflateInternal(inflater, R.layout.terms_conditions_bottom_sheet, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the returned root is not attached to a view group.
     */
    @NonNull
    public static TermsConditionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same parentless inflation with an explicit component.
     */
    @Deprecated
    @NonNull
    public static TermsConditionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      return ViewDataBinding.<TermsConditionsBottomSheetBinding>inflateInternal(inflater, R.layout.terms_conditions_bottom_sheet, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout using the default component.
     */
    public static TermsConditionsBottomSheetBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of terms_conditions_bottom_sheet, as the cast to this type
     * requires.
     */
    @Deprecated
    public static TermsConditionsBottomSheetBinding bind(@NonNull View view,
        @Nullable Object component) {
      return (TermsConditionsBottomSheetBinding)bind(component, view, R.layout.terms_conditions_bottom_sheet);
    }
  }
