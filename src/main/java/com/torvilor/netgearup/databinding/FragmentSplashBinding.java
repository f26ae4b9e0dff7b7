/*
 * Gives typed access to the two views with ids in fragment_splash and to its SplashViewModel
 * variable, and offers static inflate and bind entry points that build the matching binding
 * through the data binding library. Every path ends in inflateInternal or the base bind with
 * R.layout.fragment_splash, so the library returns the subclass made for that layout. The
 * overloads that are not deprecated only add DataBindingUtil's default component and then delegate
 * to the deprecated ones.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.startup.SplashViewModel;

/**
 * Holds the views with ids from fragment_splash and its view model variable.
 */
public abstract class FragmentSplashBinding extends ViewDataBinding {

    /**
     * Both views are handed in by the subclass constructor and sit in final fields, so they stay
     * fixed for the binding's whole life.
     */
    @NonNull
    public final ImageView bgLogoImage;

    @NonNull
    public final TextView tvApplicationVersion;

    /**
     * The subclass's setViewModel writes this field, so getViewModel returns null until that has
     * been called.
     */
    @Bindable
    protected SplashViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass watches.
     */
    protected FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView bgLogoImage, TextView tvApplicationVersion) {
      super(_bindingComponent, _root, _localFieldCount);
      this.bgLogoImage = bgLogoImage;
      this.tvApplicationVersion = tvApplicationVersion;
    }

    public abstract void setViewModel(@Nullable SplashViewModel viewModel);

    @Nullable
    public SplashViewModel getViewModel() {
      return mViewModel;
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the deprecated overload passes null and false, so the root gets no layout
      // params from a container and is not attached.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, null, false, component);
    }

    public static FragmentSplashBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSplashBinding bind(@NonNull View view,
        @Nullable Object component) {
      return (FragmentSplashBinding)bind(component, view, R.layout.fragment_splash);
    }
  }
