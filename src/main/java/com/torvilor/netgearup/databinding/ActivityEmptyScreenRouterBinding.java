/*
 * Exposes the layout's one FrameLayout and the static factories that inflate or bind that layout.
 * Each factory without a component argument forwards to its deprecated twin, passing
 * DataBindingUtil.getDefaultComponent(). Those twins call into ViewDataBinding with
 * R.layout.activity_empty_screen_router, which creates the concrete binding subclass. A caller
 * therefore only chooses between inflating a new tree and wrapping a view that already holds this
 * layout.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Holds the fragment container of activity_empty_screen_router, the layout of the routed screens'
 * activities. It has no variables.
 */
public abstract class ActivityEmptyScreenRouterBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * The concrete binding calls this with the FrameLayout it found. The field is final, so the
     * same container is returned for the binding's whole life.
     */
    protected ActivityEmptyScreenRouterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout fragmentContainer) {
      super(_bindingComponent, _root, _localFieldCount);
      this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static ActivityEmptyScreenRouterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      // Same as the four-argument overload, but with the default component filled in.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityEmptyScreenRouterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // With attachToRoot false, root only supplies layout parameters and the new view is not
      // added to it.
      return ViewDataBinding.<ActivityEmptyScreenRouterBinding>inflateInternal(inflater, R.layout.activity_empty_screen_router, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEmptyScreenRouterBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityEmptyScreenRouterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      // Inflates with no parent, so the caller must add the binding's root view to a hierarchy
      // itself.
      return ViewDataBinding.<ActivityEmptyScreenRouterBinding>inflateInternal(inflater, R.layout.activity_empty_screen_router, null, false, component);
    }

    public static ActivityEmptyScreenRouterBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEmptyScreenRouterBinding bind(@NonNull View view,
        @Nullable Object component) {
      // The layout id tells ViewDataBinding which binding class to create for the view; the result
      // is then cast to this type.
      return (ActivityEmptyScreenRouterBinding)bind(component, view, R.layout.activity_empty_screen_router);
    }
  }
