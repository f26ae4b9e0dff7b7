/*
 * Holds references to the four views of the threats layout (a progress bar, a list, its parent and
 * an empty-state text), with no bindable variables. The static `inflate` and `bind` overloads all
 * resolve to the framework's `inflateInternal` or `bind` with
 * `R.layout.fragment_threats_blocked_unblocked`.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvilor.netgearup.R;

/**
 * Abstract because the concrete binding for the layout supplies the rebind logic; callers obtain
 * instances only through the static factories.
 */
public abstract class FragmentThreatsBlockedUnblockedBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBarThreats;

    @NonNull
    public final RecyclerView shieldedDeviceList;

    @NonNull
    public final RelativeLayout shieldedParent;

    @NonNull
    public final TextView tvNoShieldedThreat;

    /**
     * `_localFieldCount` is passed through to the base class, which sizes its tracking of
     * observable fields from it.
     */
    protected FragmentThreatsBlockedUnblockedBinding(Object _bindingComponent, View _root,
                                                     int _localFieldCount, ProgressBar progressBarThreats, RecyclerView shieldedDeviceList,
                                                     RelativeLayout shieldedParent, TextView tvNoShieldedThreat) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBarThreats = progressBarThreats;
        this.shieldedDeviceList = shieldedDeviceList;
        this.shieldedParent = shieldedParent;
        this.tvNoShieldedThreat = tvNoShieldedThreat;
    }

    @NonNull
    public static FragmentThreatsBlockedUnblockedBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so this and the deprecated overload below end up in
        // the same `inflateInternal` call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentThreatsBlockedUnblockedBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With `attachToRoot` false, `root` only supplies layout parameters, and the caller adds
        // the view itself.
        return ViewDataBinding.<FragmentThreatsBlockedUnblockedBinding>inflateInternal(inflater, R.layout.fragment_threats_blocked_unblocked, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentThreatsBlockedUnblockedBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, which inflates with no parent and does not
        // attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentThreatsBlockedUnblockedBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable Object component) {
        // Passes a null parent and false, so the returned root has no parent and no parent layout
        // parameters.
        return ViewDataBinding.<FragmentThreatsBlockedUnblockedBinding>inflateInternal(inflater, R.layout.fragment_threats_blocked_unblocked, null, false, component);
    }

    public static FragmentThreatsBlockedUnblockedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentThreatsBlockedUnblockedBinding bind(@NonNull View view,
                                                              @Nullable Object component) {
        // The cast relies on the view having been inflated from this same layout; the layout id is
        // passed so that the base class can look up the matching binding.
        return (FragmentThreatsBlockedUnblockedBinding)bind(component, view, R.layout.fragment_threats_blocked_unblocked);
    }
}
