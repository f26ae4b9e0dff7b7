/*
 * Pushes a ToolbarState onto the toolbar views. setToolbarState stores the state, sets dirty bit
 * 0x1 and requests a rebind; executeBindings later takes the dirty bits, reads every property of
 * the state and applies them to the logo, back arrow, help icon and title. Bit 0x2 is set by
 * invalidateAll, which the constructor calls, so the first pass binds even when no state exists
 * yet. mDirtyFlags is shared by the setter and the rebind and is read or written only inside
 * synchronized(this).
 */
package com.torvilor.netgearup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.ui.util.DataBindingExtensions;

public class CommonToolbarViewBindingBindingImpl extends CommonToolbarViewBindingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only the toolbar view is looked up by id, landing in slot 5 of the bindings array; the other
    // views fill slots 0 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 5);
  }
  // views
  @NonNull
  private final com.google.android.material.appbar.AppBarLayout mboundView0;

  public CommonToolbarViewBindingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and fills an array of 6 views, one slot for each index read by the
    // private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CommonToolbarViewBindingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields are declared, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (android.widget.TextView) bindings[1]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.TextView) bindings[2]
      );
    // Clears the tags of the mapped views once their references are held.
    this.headerLogo.setTag(null);
    // The AppBarLayout in slot 0 is the layout root and is kept privately, not exposed as a public
    // field.
    this.mboundView0 = (com.google.android.material.appbar.AppBarLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.toolbarBackArrow.setTag(null);
    this.toolbarHelp.setTag(null);
    this.toolbarTitle.setTag(null);
    setRootTag(root);
    // Forces a first bind, since no state has been set at this point.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, so a pending 0x1 bit is dropped, but 0x2 alone still passes
        // the 0x3 test in executeBindings and triggers the same full read.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from any change until the next executeBindings clears the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 35 is the id routed to setToolbarState; any other id returns false and the value is ignored,
    // while a value that is not a ToolbarState makes the cast throw ClassCastException.
    if (35 == variableId) {
        setToolbarState((com.torvilor.nhora.ui.ToolbarState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setToolbarState(@Nullable com.torvilor.nhora.ui.ToolbarState ToolbarState) {
    this.mToolbarState = ToolbarState;
    synchronized(this) {
      // Sets the bit under the lock so it cannot be lost against the read-and-clear in
      // executeBindings.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of property 35 first, then schedules the views to catch up.
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the flags in one locked step; a change arriving afterwards sets a fresh
      // bit and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.torvilor.nhora.ui.ToolbarState toolbarState = mToolbarState;
    java.lang.String titleJavaLangString = null;
    android.view.View.OnClickListener toolbarStateOnToolbarHelpButtonPressed = null;
    android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxToolbarStateTitleImageRContextGetContextMToolbarStateTitleImageAndroidGraphicsDrawableDrawableNull = null;
    int toolbarStateTitleImageJavaLangIntegerRInteger0000 = 0;
    boolean toolbarStateToolbarTitleImageVisibleNot = false;
    boolean toolbarStateToolbarTitleImageVisibleIntegerRBoolean00 = false;
    android.view.View.OnClickListener toolbarStateOnToolbarBackButtonPressed = null;
    boolean toolbarStateToolbarBackButtonVisibleIntegerRBoolean00 = false;
    boolean toolbarStateToolbarHelpButtonVisibleIntegerRBoolean00 = false;

    // Either bit leads to a complete read, because one variable feeds every view here.
    if ((dirtyFlags & 0x3L) != 0) {



                // With a null state every value keeps its default: null title and listeners, image
                // id 0, and all three visibility flags false.
                if (toolbarState != null) {
                    // read toolbarState.title
                    titleJavaLangString = toolbarState.getTitle();
                    // read toolbarState.onToolbarHelpButtonPressed
                    toolbarStateOnToolbarHelpButtonPressed = toolbarState.getOnToolbarHelpButtonPressed();
                    // read toolbarState.titleImage
                    toolbarStateTitleImageJavaLangIntegerRInteger0000 = toolbarState.getTitleImage();
                    // read toolbarState.toolbarTitleImageVisible
                    toolbarStateToolbarTitleImageVisibleIntegerRBoolean00 = toolbarState.getToolbarTitleImageVisible();
                    // read toolbarState.onToolbarBackButtonPressed
                    toolbarStateOnToolbarBackButtonPressed = toolbarState.getOnToolbarBackButtonPressed();
                    // read toolbarState.toolbarBackButtonVisible
                    toolbarStateToolbarBackButtonVisibleIntegerRBoolean00 = toolbarState.getToolbarBackButtonVisible();
                    // read toolbarState.toolbarHelpButtonVisible
                    toolbarStateToolbarHelpButtonVisibleIntegerRBoolean00 = toolbarState.getToolbarHelpButtonVisible();
                }


                // read !(toolbarState.toolbarTitleImageVisible)
                toolbarStateToolbarTitleImageVisibleNot = !(toolbarStateToolbarTitleImageVisibleIntegerRBoolean00);
                // Image id 0 means no image: titleImage 0 gives a null drawable that clears
                // headerLogo, while a non-zero id is resolved through the root view's context.
                androidxDatabindingViewDataBindingSafeUnboxToolbarStateTitleImageRContextGetContextMToolbarStateTitleImageAndroidGraphicsDrawableDrawableNull = toolbarStateTitleImageJavaLangIntegerRInteger0000 != 0 ? ContextCompat.getDrawable(getRoot().getContext(), toolbarStateTitleImageJavaLangIntegerRInteger0000) : null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        DataBindingExtensions.setIsVisible(this.headerLogo, toolbarStateToolbarTitleImageVisibleIntegerRBoolean00);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.headerLogo, androidxDatabindingViewDataBindingSafeUnboxToolbarStateTitleImageRContextGetContextMToolbarStateTitleImageAndroidGraphicsDrawableDrawableNull);
        // A null listener from the state replaces any earlier click handler on the arrow.
        this.toolbarBackArrow.setOnClickListener(toolbarStateOnToolbarBackButtonPressed);
        DataBindingExtensions.setIsVisible(this.toolbarBackArrow, toolbarStateToolbarBackButtonVisibleIntegerRBoolean00);
        this.toolbarHelp.setOnClickListener(toolbarStateOnToolbarHelpButtonPressed);
        DataBindingExtensions.setIsVisible(this.toolbarHelp, toolbarStateToolbarHelpButtonVisibleIntegerRBoolean00);
        // The title text is set even when the title is hidden; with a null state the logo is
        // hidden and the title is shown with null text.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, titleJavaLangString);
        // the text title is shown only when the title image is not
        DataBindingExtensions.setIsVisible(this.toolbarTitle, toolbarStateToolbarTitleImageVisibleNot);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
