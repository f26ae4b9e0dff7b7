/*
 * Maps the inflated layout into 13 slots and copies the current state of the view model's state
 * LiveData onto texts, images, visibilities and the included toolbar. mDirtyFlags records what
 * changed: 0x1 for the toolbar, 0x2 for the state LiveData, 0x4 for the view model, and 0x8 for a
 * full invalidation. setViewModel, the change callbacks and invalidateAll set these bits and
 * request a rebind. executeBindings then takes and clears the bits under the lock and rebinds only
 * when any of 0x2, 0x4 or 0x8 is set. Every pass ends by running the toolbar binding's own pending
 * work.
 */
package com.torvilor.netgearup.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.core.BaseToolbarNavViewModel;
import com.torvilor.nhora.onboarding.checkInternet.CheckInternetStatusViewModel;
import com.torvilor.nhora.ui.ToolbarState;
import com.torvilor.nhora.ui.util.ViewExtensionsKt;

public class FragmentCheckInternetStatusBindingImpl extends FragmentCheckInternetStatusBinding {

  /**
   * Declares that root slot 0 contains the common toolbar layout, whose binding lands in slot 9.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views that have ids but no expressions; they are mapped to slots 10 to 12 so the fields can be
   * filled.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Must match the 13 passed to mapBindings, because slots 0 to 12 index the same array.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(0, 
        new String[] {"common_toolbar_view_binding_no_shadow"},
        new int[] {9},
        new int[] {R.layout.common_toolbar_view_binding_no_shadow});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline, 10);
    sViewsWithIds.put(R.id.ethernet_check_flow, 11);
    sViewsWithIds.put(R.id.internet_check_flow, 12);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x8.
   */
  private long mDirtyFlags = -1L;
  public FragmentCheckInternetStatusBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root view and returns an array that is indexed by slot number.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentCheckInternetStatusBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The value 2 is the number of observed local fields: 0 is the toolbar and 1 is the state
    // LiveData, the same ids that onFieldChange switches on. Each cast picks a slot; for example,
    // slot 4 becomes checkEthernetIv.
    super(bindingComponent, root, 2
        , (ImageView) bindings[4]
        , (ProgressBar) bindings[3]
        , (TextView) bindings[5]
        , (ImageView) bindings[7]
        , (ProgressBar) bindings[6]
        , (TextView) bindings[8]
        , (Flow) bindings[11]
        , (Guideline) bindings[10]
        , (ImageView) bindings[2]
        , (Flow) bindings[12]
        , (TextView) bindings[1]
        , (CommonToolbarViewBindingNoShadowBinding) bindings[9]
        );
    // Once the views are held in fields, their tags are reset to null.
    this.checkEthernetIv.setTag(null);
    this.checkEthernetProgressBar.setTag(null);
    this.checkEthernetTv.setTag(null);
    this.checkInternetIv.setTag(null);
    this.checkInternetProgressBar.setTag(null);
    this.checkInternetTv.setTag(null);
    this.heroImage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.title.setTag(null);
    // Registers the toolbar binding as a child of this binding.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    // Marks everything dirty, so the first executeBindings fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies inside the 0xe mask that executeBindings tests (0x8 & 0xe = 0x8), so a full
        // invalidation rebinds all views.
        mDirtyFlags = 0x8L;
    }
    // The toolbar keeps its own dirty flags, so it is invalidated separately.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The binding counts as pending if any of its own bits is set or if the toolbar still has
        // work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 37 is the same id that setViewModel notifies with. Any other id is rejected by returning
    // false.
    if (37 == variableId) {
      setViewModel((CheckInternetStatusViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CheckInternetStatusViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Setting bit 0x4 makes the next pass re-read viewModel.state, even when the new model is
      // null.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the included toolbar's observers use the same lifecycle.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning true asks the base class to rebind, and unknown field ids are ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((CommonToolbarViewBindingNoShadowBinding) object, fieldId);
      case 1 :
        return onChangeViewModelState((LiveData<CheckInternetStatusViewModel.CheckInternetStatusWifiState>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(CommonToolbarViewBindingNoShadowBinding Toolbar, int fieldId) {
    // Only fieldId 0 marks the toolbar dirty; changes with any other field id return false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelState(LiveData<CheckInternetStatusViewModel.CheckInternetStatusWifiState> ViewModelState, int fieldId) {
    // Only fieldId 0 marks the state dirty. That bit, 0x2, falls inside the 0xe mask, so the views
    // are refreshed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are taken and cleared together under the lock, so a change that arrives during
      // binding sets fresh bits and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ToolbarState viewModelStateToolbarState = null;
    String viewModelStateEthernetCheckText = null;
    String viewModelStateInternetCheckText = null;
    String viewModelStateHeaderText = null;
    boolean viewModelStateShowInternetCheckImage = false;
    boolean viewModelStateShowInternetCheckText = false;
    boolean viewModelStateShowInternetProgressBar = false;
    boolean viewModelStateShowEthernetProgressBar = false;
    int viewModelStateHeroImageId = 0;
    int viewModelStateInternetCheckResultImage = 0;
    int viewModelStateEthernetCheckResultImage = 0;
    Drawable heroImageDrawable = null;
    Drawable internetCheckResultImageDrawable = null;
    Drawable ethernetCheckResultImageDrawable = null;
    // The model is read through its base type; getState's value is then cast to the Wi-Fi state
    // type.
    BaseToolbarNavViewModel viewModel = mViewModel;
    LiveData viewModelState = null;
    CheckInternetStatusViewModel.CheckInternetStatusWifiState viewModelStateValue = null;

    // 0xe covers bits 0x2, 0x4 and 0x8. With dirtyFlags of 0x1 (a toolbar change only), 0x1 & 0xe
    // = 0, so only the toolbar binding runs below.
    if ((dirtyFlags & 0xeL) != 0) {
      if (viewModel != null) {
        // read viewModel.state
        viewModelState = viewModel.getState();
      }
      // Re-points local field 1 at the current state LiveData, so its updates reach
      // onChangeViewModelState.
      updateLiveDataRegistration(1, viewModelState);

      if (viewModelState != null) {
        // read viewModel.state.getValue()
        viewModelStateValue = (CheckInternetStatusViewModel.CheckInternetStatusWifiState) viewModelState.getValue();
      }

      // With no model, no LiveData or no value, the defaults stay in place: false flags, null
      // texts, resource ids of 0 and a null toolbar state.
      if (viewModelStateValue != null) {
        // read viewModel.state.getValue().getShowInternetCheckText()
        viewModelStateShowInternetCheckText = viewModelStateValue.getShowInternetCheckText();
        // read viewModel.state.getValue().getHeroImageId()
        viewModelStateHeroImageId = viewModelStateValue.getHeroImageId();
        // read viewModel.state.getValue().getHeaderText()
        viewModelStateHeaderText = viewModelStateValue.getHeaderText();
        // read viewModel.state.getValue().getEthernetCheckText()
        viewModelStateEthernetCheckText = viewModelStateValue.getEthernetCheckText();
        // read viewModel.state.getValue().getInternetCheckResultImage()
        viewModelStateInternetCheckResultImage = viewModelStateValue.getInternetCheckResultImage();
        // read viewModel.state.getValue().getInternetCheckText()
        viewModelStateInternetCheckText = viewModelStateValue.getInternetCheckText();
        // read viewModel.state.getValue().getEthernetCheckResultImage()
        viewModelStateEthernetCheckResultImage = viewModelStateValue.getEthernetCheckResultImage();
        // read viewModel.state.getValue().getShowInternetProgressBar()
        viewModelStateShowInternetProgressBar = viewModelStateValue.getShowInternetProgressBar();
        // read viewModel.state.getValue().getShowEthernetProgressBar()
        viewModelStateShowEthernetProgressBar = viewModelStateValue.getShowEthernetProgressBar();
        // read viewModel.state.getValue().getToolbarState()
        viewModelStateToolbarState = viewModelStateValue.getToolbarState();
        // read viewModel.state.getValue().getShowInternetCheckImage()
        viewModelStateShowInternetCheckImage = viewModelStateValue.getShowInternetCheckImage();
      }

      // Converts the resource ids into drawables using the root view's context.
      heroImageDrawable = ContextCompat.getDrawable(getRoot().getContext(), viewModelStateHeroImageId);
      internetCheckResultImageDrawable = ContextCompat.getDrawable(getRoot().getContext(), viewModelStateInternetCheckResultImage);
      ethernetCheckResultImageDrawable = ContextCompat.getDrawable(getRoot().getContext(), viewModelStateEthernetCheckResultImage);
    }

    if ((dirtyFlags & 0xeL) != 0) {
      // the ethernet result icon shows while the ethernet progress bar is hidden
      ViewExtensionsKt.showView(this.checkEthernetIv, !viewModelStateShowEthernetProgressBar);
      ImageViewBindingAdapter.setImageDrawable(this.checkEthernetIv, ethernetCheckResultImageDrawable);
      ViewExtensionsKt.showView(this.checkEthernetProgressBar, viewModelStateShowEthernetProgressBar);
      TextViewBindingAdapter.setText(this.checkEthernetTv, viewModelStateEthernetCheckText);
      // The internet icon, progress bar and text each have their own flag, unlike the ethernet
      // icon, which follows the inverse of its progress flag.
      ViewExtensionsKt.showView(this.checkInternetIv, viewModelStateShowInternetCheckImage);
      ImageViewBindingAdapter.setImageDrawable(this.checkInternetIv, internetCheckResultImageDrawable);
      ViewExtensionsKt.showView(this.checkInternetProgressBar, viewModelStateShowInternetProgressBar);
      ViewExtensionsKt.showView(this.checkInternetTv, viewModelStateShowInternetCheckText);
      TextViewBindingAdapter.setText(this.checkInternetTv, viewModelStateInternetCheckText);
      ImageViewBindingAdapter.setImageDrawable(this.heroImage, heroImageDrawable);
      TextViewBindingAdapter.setText(this.title, viewModelStateHeaderText);
      // Hands the toolbar state to the nested binding, which applies it when its own bindings run.
      this.toolbar.setToolbarState(viewModelStateToolbarState);
    }
    // Runs on every pass, even when the mask above skipped this binding's views, so pending
    // toolbar changes are still applied.
    ViewDataBinding.executeBindingsOn(this.toolbar);
  }
}
