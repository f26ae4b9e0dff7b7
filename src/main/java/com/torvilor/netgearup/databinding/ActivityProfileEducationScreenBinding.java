package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Views of activity_profile_education_screen.
 */
public abstract class ActivityProfileEducationScreenBinding extends ViewDataBinding {
  protected ActivityProfileEducationScreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityProfileEducationScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityProfileEducationScreenBinding>inflateInternal(inflater, R.layout.activity_profile_education_screen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProfileEducationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityProfileEducationScreenBinding>inflateInternal(inflater, R.layout.activity_profile_education_screen, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityProfileEducationScreenBinding bind(@NonNull View view) {
    return (ActivityProfileEducationScreenBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_profile_education_screen);
  }
}
