/*
 * Exposes the bottom call-to-action button of the dialog_n_plus_intro layout and holds one
 * bindable variable, the intro model. The subclass implements the setter and decides when a rebind
 * follows; the getter here only reads the stored field. Inflation and bind go through
 * ViewDataBinding with the layout id and the default binding component.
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
 * Views and variables of dialog_n_plus_intro.
 */
public abstract class DialogNPlusIntroBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnBottomCta;

  /**
   * Written only by the subclass setter. It is null until a model is set, and it may be set back
   * to null.
   */
  @Bindable
  protected com.torvilor.nhora.nplus.onboarding.intro.model.NPlusIntroDataModel mIntroModel;

  /**
   * Stores the button found by the subclass. The field is final, so it is fixed for the binding's
   * life.
   */
  protected DialogNPlusIntroBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnBottomCta) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBottomCta = btnBottomCta;
  }

  /**
   * Each implementation must store the model and mark it dirty so that the next pass sees it.
   */
  public abstract void setIntroModel(@Nullable com.torvilor.nhora.nplus.onboarding.intro.model.NPlusIntroDataModel introModel);

  @Nullable
  public com.torvilor.nhora.nplus.onboarding.intro.model.NPlusIntroDataModel getIntroModel() {
    return mIntroModel;
  }

  /**
   * With attachToRoot false, root only lends layout parameters.
   */
  @NonNull
  public static DialogNPlusIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogNPlusIntroBinding>inflateInternal(inflater, R.layout.dialog_n_plus_intro, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNPlusIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogNPlusIntroBinding>inflateInternal(inflater, R.layout.dialog_n_plus_intro, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogNPlusIntroBinding bind(@NonNull View view) {
    // Builds the binding for a view already inflated from dialog_n_plus_intro.
    return (DialogNPlusIntroBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_n_plus_intro);
  }
}
