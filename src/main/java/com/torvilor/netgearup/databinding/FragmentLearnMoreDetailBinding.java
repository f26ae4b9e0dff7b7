/*
 * Declares the RecyclerView reference and two bindable slots, a title string and a view model, for
 * the fragment_learn_more_detail layout. A concrete subclass implements the setters, which record
 * changes and schedule a rebind. The getters return the last assigned values, or null before any
 * assignment. The static methods create the binding by inflating the layout or by attaching to an
 * existing root.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Views and variables of fragment_learn_more_detail.
 */
public abstract class FragmentLearnMoreDetailBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvLearnMoreDetail;

  /**
   * Set through setTitle; null is allowed and is what getTitle returns before a title is assigned.
   */
  @Bindable
  protected java.lang.String mTitle;

  /**
   * Set through setViewModel; it is held alongside the title, and each setter marks its own change
   * independently.
   */
  @Bindable
  protected com.torvilor.nhora.onboarding.cob.configurestatus.learnmore.details.LearnMoreDetailViewModel mViewModel;

  /**
   * Only the list view is passed up, because the layout exposes no other view by id.
   */
  protected FragmentLearnMoreDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvLearnMoreDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLearnMoreDetail = rvLearnMoreDetail;
  }

  /**
   * The subclass implementation stores the title and sets its own dirty bit, 0x1.
   */
  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  public abstract void setViewModel(@Nullable com.torvilor.nhora.onboarding.cob.configurestatus.learnmore.details.LearnMoreDetailViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.onboarding.cob.configurestatus.learnmore.details.LearnMoreDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot false leaves the inflated root detached, and root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentLearnMoreDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentLearnMoreDetailBinding>inflateInternal(inflater, R.layout.fragment_learn_more_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLearnMoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentLearnMoreDetailBinding>inflateInternal(inflater, R.layout.fragment_learn_more_detail, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated fragment_learn_more_detail layout for the cast to
   * hold.
   */
  public static FragmentLearnMoreDetailBinding bind(@NonNull View view) {
    return (FragmentLearnMoreDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_learn_more_detail);
  }
}
