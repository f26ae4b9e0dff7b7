/*
 * Declares typed view references for the scan-QR-code screen, plus one bindable
 * ScanQRCodeViewModel that layout expressions can read. Views are passed in once through the
 * protected constructor and never change. The toolbar arrives as a nested
 * CommonToolbarViewBindingBinding, and scanning is shown in a CompoundBarcodeView from the ZXing
 * embedded library. Callers get an instance from inflate or bind, then supply the model through
 * setViewModel, and getViewModel hands it back. The inflate overloads without a component use
 * DataBindingUtil's default component.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.torvilor.netgearup.R;
import com.torvilor.nhora.onboarding.cob.qr.ScanQRCodeViewModel;

public abstract class ActivityScanQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bodyView;

  @NonNull
  public final AppCompatButton btnManual;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout layoutQrFirst;

  @NonNull
  public final ConstraintLayout layoutQrSecond;

  /**
   * Typed as a plain View, so only View methods can be used without a cast.
   */
  @NonNull
  public final View noQrText;

  @NonNull
  public final TextView qrEducationTextBody;

  @NonNull
  public final TextView qrEducationTextHeader;

  @NonNull
  public final ImageView qrFirstImage;

  @NonNull
  public final TextView qrFirstText;

  /**
   * Nested binding for the included toolbar layout; the toolbar's views live inside it.
   */
  @NonNull
  public final CommonToolbarViewBindingBinding qrScanToolbar;

  @NonNull
  public final ImageView qrSecondImage;

  @NonNull
  public final TextView qrSecondText;

  @NonNull
  public final CardView scannerView;

  /**
   * Barcode view from the ZXing embedded library that shows the camera preview and decodes codes
   * from it.
   */
  @NonNull
  public final CompoundBarcodeView zxingBarcodeScanner;

  @Bindable
  protected ScanQRCodeViewModel mViewModel;

  /**
   * Arguments follow alphabetical field order, and a subclass must keep that order. Each is stored
   * once in a final field, and _localFieldCount sizes the base class's table of watched fields.
   */
  protected ActivityScanQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bodyView, AppCompatButton btnManual, Guideline guideline,
      ConstraintLayout layoutQrFirst, ConstraintLayout layoutQrSecond, View noQrText,
      TextView qrEducationTextBody, TextView qrEducationTextHeader, ImageView qrFirstImage,
      TextView qrFirstText, CommonToolbarViewBindingBinding qrScanToolbar, ImageView qrSecondImage,
      TextView qrSecondText, CardView scannerView, CompoundBarcodeView zxingBarcodeScanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyView = bodyView;
    this.btnManual = btnManual;
    this.guideline = guideline;
    this.layoutQrFirst = layoutQrFirst;
    this.layoutQrSecond = layoutQrSecond;
    this.noQrText = noQrText;
    this.qrEducationTextBody = qrEducationTextBody;
    this.qrEducationTextHeader = qrEducationTextHeader;
    this.qrFirstImage = qrFirstImage;
    this.qrFirstText = qrFirstText;
    this.qrScanToolbar = qrScanToolbar;
    this.qrSecondImage = qrSecondImage;
    this.qrSecondText = qrSecondText;
    this.scannerView = scannerView;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  /**
   * Abstract, so the concrete binding decides how a new model is stored and when expressions are
   * evaluated again.
   */
  public abstract void setViewModel(@Nullable ScanQRCodeViewModel viewModel);

  @Nullable
  public ScanQRCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null. With attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_scan_qrcode and returns its binding, attaching
    // the tree to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityScanQrcodeBinding>inflateInternal(inflater, R.layout.activity_scan_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters stay unresolved until the tree is
    // added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScanQrcodeBinding>inflateInternal(inflater, R.layout.activity_scan_qrcode, null, false, component);
  }

  public static ActivityScanQrcodeBinding bind(@NonNull View view) {
    // The view must be the root of an activity_scan_qrcode tree, since that layout id is what the
    // base bind receives.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityScanQrcodeBinding)bind(component, view, R.layout.activity_scan_qrcode);
  }
}
