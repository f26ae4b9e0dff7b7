/*
 * Exposes the bottom sheet's attachment container, two texts and a log button as public final
 * fields, set once by the subclass constructor, and gives static factories to inflate the layout
 * or bind a view inflated from it. The factories use the default binding component.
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
 * Views of score_activity_bottom_sheet.
 */
public abstract class ScoreActivityBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout bottomSheetAttachment;

  @NonNull
  public final android.widget.TextView riskName;

  @NonNull
  public final android.widget.TextView riskSubject;

  /**
   * Typed Button; the subclass casts its slot 4 to it.
   */
  @NonNull
  public final android.widget.Button scoreViewLog;

  /**
   * The subclass supplies these from slots 1 to 4 in parameter order.
   */
  protected ScoreActivityBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout bottomSheetAttachment, android.widget.TextView riskName, android.widget.TextView riskSubject, android.widget.Button scoreViewLog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetAttachment = bottomSheetAttachment;
    this.riskName = riskName;
    this.riskSubject = riskSubject;
    this.scoreViewLog = scoreViewLog;
  }

  @NonNull
  public static ScoreActivityBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ScoreActivityBottomSheetBinding>inflateInternal(inflater, R.layout.score_activity_bottom_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScoreActivityBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated root gets no container layout parameters.
    return ViewDataBinding.<ScoreActivityBottomSheetBinding>inflateInternal(inflater, R.layout.score_activity_bottom_sheet, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ScoreActivityBottomSheetBinding bind(@NonNull View view) {
    // The view has to be the root of score_activity_bottom_sheet.
    return (ScoreActivityBottomSheetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.score_activity_bottom_sheet);
  }
}
