/*
 * Applies a ToolbarState to the views of the no-shadow toolbar through two dirty bits: 0x1 is
 * raised by setToolbarState and 0x2 by invalidateAll, which runs during construction. A state
 * change stores the state, raises its bit under the lock and requests a rebind; executeBindings
 * then takes and clears the bits, reads the state and sets visibility, click listeners, logo
 * drawable and title text. mDirtyFlags is the only state shared between these methods and is
 * always accessed in synchronized(this).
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

public class CommonToolbarViewBindingNoShadowBindingImpl extends CommonToolbarViewBindingNoShadowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The toolbar view alone is found by id and goes to slot 5; slots 0 to 4 hold the other mapped
    // views.
    sViewsWithIds.put(R.id.toolbar, 5);
  }

  public CommonToolbarViewBindingNoShadowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 6-element array from root, sized to cover slots 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CommonToolbarViewBindingNoShadowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root AppBarLayout and becomes the public appBar field; no local fields are
    // observed, matching onFieldChange returning false.
    super(bindingComponent, root, 0
      , (com.google.android.material.appbar.AppBarLayout) bindings[0]
      , (android.widget.ImageView) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (android.widget.TextView) bindings[1]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.TextView) bindings[2]
      );
    // Clears the tags of the mapped views after their references are stored.
    this.appBar.setTag(null);
    this.headerLogo.setTag(null);
    this.toolbarBackArrow.setTag(null);
    this.toolbarHelp.setTag(null);
    this.toolbarTitle.setTag(null);
    setRootTag(root);
    // Schedules the initial bind so the views start from the no-state defaults.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags with 0x2; a pending 0x1 is lost, but 0x2 still satisfies the 0x3
        // mask, so the next pass reads everything anyway.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reports pending work while either bit is set.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 35 is accepted; other ids return false untouched, and a value of the wrong type
    // fails the cast with ClassCastException.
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
      // ORs in bit 0x1 under the lock so a rebind running concurrently cannot erase it between its
      // read and its clear.
      mDirtyFlags |= 0x1L;
    }
    // Property 35 is announced to listeners before the rebind request.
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
      // Copying and zeroing happen in one locked step, so a later change always leaves a fresh bit
      // for the following pass.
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

    // Bit 0x1 and bit 0x2 lead to the same full read, since a single variable drives all views.
    if ((dirtyFlags & 0x3L) != 0) {



                // When the state is null the defaults stand: null title and listeners, image id 0,
                // and false for every visibility flag.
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
                // A titleImage of 0 gives a null drawable and empties headerLogo; any other id is
                // loaded with the root view's context.
                androidxDatabindingViewDataBindingSafeUnboxToolbarStateTitleImageRContextGetContextMToolbarStateTitleImageAndroidGraphicsDrawableDrawableNull = toolbarStateTitleImageJavaLangIntegerRInteger0000 != 0 ? ContextCompat.getDrawable(getRoot().getContext(), toolbarStateTitleImageJavaLangIntegerRInteger0000) : null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        DataBindingExtensions.setIsVisible(this.headerLogo, toolbarStateToolbarTitleImageVisibleIntegerRBoolean00);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.headerLogo, androidxDatabindingViewDataBindingSafeUnboxToolbarStateTitleImageRContextGetContextMToolbarStateTitleImageAndroidGraphicsDrawableDrawableNull);
        // The state's listener, even null, replaces whatever handler the back arrow had.
        this.toolbarBackArrow.setOnClickListener(toolbarStateOnToolbarBackButtonPressed);
        DataBindingExtensions.setIsVisible(this.toolbarBackArrow, toolbarStateToolbarBackButtonVisibleIntegerRBoolean00);
        this.toolbarHelp.setOnClickListener(toolbarStateOnToolbarHelpButtonPressed);
        DataBindingExtensions.setIsVisible(this.toolbarHelp, toolbarStateToolbarHelpButtonVisibleIntegerRBoolean00);
        // Text is applied even when the title is hidden; with titleImage visible true the logo
        // shows and the title is hidden.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, titleJavaLangString);
        // the text title is shown only when the title image is not
        DataBindingExtensions.setIsVisible(this.toolbarTitle, toolbarStateToolbarTitleImageVisibleNot);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
