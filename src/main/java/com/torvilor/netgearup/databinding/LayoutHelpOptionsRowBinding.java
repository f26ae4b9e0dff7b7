/*
 * Exposes the help-options row as an abstract binding that holds its button and two text views.
 * Static factories either inflate R.layout.layout_help_options_row or attach to a view that is
 * already inflated. Overloads without a component fetch DataBindingUtil's default component and
 * delegate to the component variants. Those variants call ViewDataBinding.inflateInternal or bind.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public abstract class LayoutHelpOptionsRowBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnPrimaryHelpOptions;
    @NonNull
    public final TextView tvHelpOptionBody;
    @NonNull
    public final TextView tvHelpOptionHeader;

    /**
     * Subclass constructors supply the views already found in the inflated hierarchy.
     * _localFieldCount is the number of observed fields that the subclass tracks.
     */
    protected LayoutHelpOptionsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton btnPrimaryHelpOptions, TextView tvHelpOptionBody,
            TextView tvHelpOptionHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPrimaryHelpOptions = btnPrimaryHelpOptions;
        this.tvHelpOptionBody = tvHelpOptionBody;
        this.tvHelpOptionHeader = tvHelpOptionHeader;
    }

    /**
     * Follows LayoutInflater rules. With attachToRoot true the row is added to root. With
     * attachToRoot false, root only supplies layout params and may be null.
     */
    @NonNull
    public static LayoutHelpOptionsRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHelpOptionsRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutHelpOptionsRowBinding>inflateInternal(inflater, R.layout.layout_help_options_row, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the binding's root view to
     * a container itself.
     */
    @NonNull
    public static LayoutHelpOptionsRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHelpOptionsRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The Object component is passed to inflateInternal unchanged, with a null parent and
        // attachToRoot false.
        return ViewDataBinding.<LayoutHelpOptionsRowBinding>inflateInternal(inflater, R.layout.layout_help_options_row, null, false, component);
    }

    /**
     * Wraps a view already inflated from layout_help_options_row, using the default component.
     */
    public static LayoutHelpOptionsRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutHelpOptionsRowBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that this layout id resolves to a LayoutHelpOptionsRowBinding.
        return (LayoutHelpOptionsRowBinding)bind(component, view, R.layout.layout_help_options_row);
    }
}
