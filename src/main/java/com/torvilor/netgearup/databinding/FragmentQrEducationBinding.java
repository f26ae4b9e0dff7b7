/*
 * Holds direct references to every view of the QR education screen, including the included toolbar
 * binding, and keeps the screen's view model. The inflate overloads build the tree from
 * R.layout.fragment_qr_education, and bind wraps a tree that is already inflated. The forms
 * without a component argument pass the default binding component on to the deprecated forms,
 * which do the work. FragmentQrEducationBindingImpl implements setViewModel and the update pass.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.onboarding.cob.qr.ScanQREducationViewModel;

public abstract class FragmentQrEducationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bodyView;

  @NonNull
  public final AppCompatButton btnEnableCameraScan;

  @NonNull
  public final AppCompatButton btnManual;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout layoutQrFirst;

  @NonNull
  public final ConstraintLayout layoutQrSecond;

  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View noQrText;

  @NonNull
  public final ConstraintLayout productOverview;

  /**
   * Root of the layout; the Impl takes it from slot 0 of its slot array.
   */
  @NonNull
  public final ConstraintLayout qrEducationBackground;

  @NonNull
  public final TextView qrEducationTextBody;

  @NonNull
  public final TextView qrEducationTextHeader;

  /**
   * Binding of the included toolbar layout. Toolbar state is set through it, not through a view.
   */
  @NonNull
  public final CommonToolbarViewBindingBinding qrEducationToolbar;

  @NonNull
  public final ImageView qrFirstImage;

  @NonNull
  public final TextView qrFirstText;

  @NonNull
  public final ImageView qrSecondImage;

  @NonNull
  public final TextView qrSecondText;

  /**
   * Null until setViewModel stores a value. getViewModel returns this field as it is.
   */
  @Bindable
  protected ScanQREducationViewModel mViewModel;

  /**
   * Arguments arrive in the order the Impl unpacks its slot array, so a new view must be added in
   * the same position in both places. The Impl passes 2 for _localFieldCount: one slot for the
   * toolbar, one for the state LiveData.
   */
  protected FragmentQrEducationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bodyView, AppCompatButton btnEnableCameraScan, AppCompatButton btnManual,
      Guideline guideline, ConstraintLayout layoutQrFirst, ConstraintLayout layoutQrSecond,
      View noQrText, ConstraintLayout productOverview, ConstraintLayout qrEducationBackground,
      TextView qrEducationTextBody, TextView qrEducationTextHeader,
      CommonToolbarViewBindingBinding qrEducationToolbar, ImageView qrFirstImage,
      TextView qrFirstText, ImageView qrSecondImage, TextView qrSecondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyView = bodyView;
    this.btnEnableCameraScan = btnEnableCameraScan;
    this.btnManual = btnManual;
    this.guideline = guideline;
    this.layoutQrFirst = layoutQrFirst;
    this.layoutQrSecond = layoutQrSecond;
    this.noQrText = noQrText;
    this.productOverview = productOverview;
    this.qrEducationBackground = qrEducationBackground;
    this.qrEducationTextBody = qrEducationTextBody;
    this.qrEducationTextHeader = qrEducationTextHeader;
    this.qrEducationToolbar = qrEducationToolbar;
    this.qrFirstImage = qrFirstImage;
    this.qrFirstText = qrFirstText;
    this.qrSecondImage = qrSecondImage;
    this.qrSecondText = qrSecondText;
  }

  public abstract void setViewModel(@Nullable ScanQREducationViewModel viewModel);

  @Nullable
  public ScanQREducationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentQrEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new root view is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQrEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is forwarded unchanged together with the layout id. The cast to this
    // type comes from the type argument.
    return ViewDataBinding.<FragmentQrEducationBinding>inflateInternal(inflater, R.layout.fragment_qr_education, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQrEducationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and the caller must add it to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQrEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout as above, with no parent and no attaching.
    return ViewDataBinding.<FragmentQrEducationBinding>inflateInternal(inflater, R.layout.fragment_qr_education, null, false, component);
  }

  public static FragmentQrEducationBinding bind(@NonNull View view) {
    // Delegates with the default component, like the inflate forms.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrEducationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (FragmentQrEducationBinding)bind(component, view, R.layout.fragment_qr_education);
  }
}
