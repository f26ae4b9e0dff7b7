/*
 * Holds typed handles to the twenty-two id-bearing views of fragment_circle_setting and the static
 * factories that inflate or bind that layout. The fields, the constructor parameters and the slots
 * the subclass passes in all follow the sorted order of the view ids. That keeps the constructor's
 * positional arguments lined up with the array mapBindings fills. Each factory returns the
 * concrete subclass with every field assigned, so callers can read the fields right after
 * inflating.
 */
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
 * Views of fragment_circle_setting.
 */
public abstract class FragmentCircleSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView bedTimeIcon;

  @NonNull
  public final android.widget.TextView bedTimeSetup;

  @NonNull
  public final android.widget.TextView bedTimeSubtitle;

  @NonNull
  public final android.widget.ImageView bedtimeArrowRight;

  @NonNull
  public final android.widget.Button btnContinue;

  @NonNull
  public final android.widget.TextView contentIcon;

  /**
   * Declared as a plain View, so callers needing the methods of a specific widget must cast it.
   */
  @NonNull
  public final android.view.View contentLevelArrowRight;

  @NonNull
  public final android.widget.TextView contentSetUp;

  @NonNull
  public final android.widget.TextView contentTypeSubtitle;

  /**
   * Also a plain View, with the same need to cast.
   */
  @NonNull
  public final android.view.View delete;

  @NonNull
  public final android.widget.ImageView downtimeArrowRight;

  @NonNull
  public final android.widget.LinearLayout llBedTime;

  @NonNull
  public final android.widget.LinearLayout llContentLevel;

  @NonNull
  public final android.widget.LinearLayout llOfftime;

  @NonNull
  public final android.widget.LinearLayout llTimeLimit;

  @NonNull
  public final android.widget.TextView offTimeIcon;

  @NonNull
  public final android.widget.TextView offtimeSetup;

  @NonNull
  public final android.widget.TextView offtimeSubtitle;

  @NonNull
  public final android.widget.TextView timeLimitIcon;

  @NonNull
  public final android.widget.TextView timeLimitSubtitle;

  @NonNull
  public final android.widget.TextView timeSetup;

  @NonNull
  public final android.widget.ImageView timelimitArrowRight;

  /**
   * Parameters are positional and many share a type, so swapping two TextView arguments would
   * still compile yet wire the wrong views. Each field is assigned once here and is final.
   */
  protected FragmentCircleSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView bedTimeIcon, android.widget.TextView bedTimeSetup, android.widget.TextView bedTimeSubtitle, android.widget.ImageView bedtimeArrowRight, android.widget.Button btnContinue, android.widget.TextView contentIcon, android.view.View contentLevelArrowRight, android.widget.TextView contentSetUp, android.widget.TextView contentTypeSubtitle, android.view.View delete, android.widget.ImageView downtimeArrowRight, android.widget.LinearLayout llBedTime, android.widget.LinearLayout llContentLevel, android.widget.LinearLayout llOfftime, android.widget.LinearLayout llTimeLimit, android.widget.TextView offTimeIcon, android.widget.TextView offtimeSetup, android.widget.TextView offtimeSubtitle, android.widget.TextView timeLimitIcon, android.widget.TextView timeLimitSubtitle, android.widget.TextView timeSetup, android.widget.ImageView timelimitArrowRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bedTimeIcon = bedTimeIcon;
    this.bedTimeSetup = bedTimeSetup;
    this.bedTimeSubtitle = bedTimeSubtitle;
    this.bedtimeArrowRight = bedtimeArrowRight;
    this.btnContinue = btnContinue;
    this.contentIcon = contentIcon;
    this.contentLevelArrowRight = contentLevelArrowRight;
    this.contentSetUp = contentSetUp;
    this.contentTypeSubtitle = contentTypeSubtitle;
    this.delete = delete;
    this.downtimeArrowRight = downtimeArrowRight;
    this.llBedTime = llBedTime;
    this.llContentLevel = llContentLevel;
    this.llOfftime = llOfftime;
    this.llTimeLimit = llTimeLimit;
    this.offTimeIcon = offTimeIcon;
    this.offtimeSetup = offtimeSetup;
    this.offtimeSubtitle = offtimeSubtitle;
    this.timeLimitIcon = timeLimitIcon;
    this.timeLimitSubtitle = timeLimitSubtitle;
    this.timeSetup = timeSetup;
    this.timelimitArrowRight = timelimitArrowRight;
  }

  @NonNull
  public static FragmentCircleSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates fragment_circle_setting into root when attachToRoot is true; otherwise root only
    // supplies layout params.
    return ViewDataBinding.<FragmentCircleSettingBinding>inflateInternal(inflater, R.layout.fragment_circle_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCircleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentCircleSettingBinding>inflateInternal(inflater, R.layout.fragment_circle_setting, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCircleSettingBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_circle_setting rather than creating a new tree.
    return (FragmentCircleSettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_circle_setting);
  }
}
