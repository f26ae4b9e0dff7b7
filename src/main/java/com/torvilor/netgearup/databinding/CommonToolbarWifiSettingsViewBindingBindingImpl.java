/*
 * Concrete binding that copies ToolbarState values onto the toolbar's back arrow and title. The
 * constructor takes its views from the array built by mapBindings, clears their tags, and calls
 * invalidateAll so that the first pass binds everything. setToolbarState, or setVariable with id
 * 35, stores the state, sets dirty bit 0x1 and requests a rebind. executeBindings later takes and
 * clears mDirtyFlags and applies the title, the visibility and the click listener. The setters and
 * executeBindings share mDirtyFlags, and every access to it is guarded by synchronized(this).
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public class CommonToolbarWifiSettingsViewBindingBindingImpl extends CommonToolbarWifiSettingsViewBindingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots; R.id.toolbar goes to
        // slot 3 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout boundView0;

    public CommonToolbarWifiSettingsViewBindingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into 4 slots: slot 0 is the root AppBarLayout,
        // slot 1 the back arrow, slot 2 the title and slot 3 the toolbar container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommonToolbarWifiSettingsViewBindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means no observable object is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.boundView0 = (com.google.android.material.appbar.AppBarLayout) bindings[0];
        // mapBindings found these views by their tags; clearing the tags leaves no binding markers
        // on the views.
        this.boundView0.setTag(null);
        this.toolbarBackArrow.setTag(null);
        this.toolbarTitle.setTag(null);
        // Stores this binding on the root view so that a later bind call on the same view can find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x2 is enough, because executeBindings tests the mask 0x3 and
                // so reapplies every value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 35 is the id of the toolbarState variable; any other id returns false, telling the
        // caller that this layout has no such variable.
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
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 35 are notified first, and only then is executeBindings scheduled.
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
            // Reading and zeroing the flags under one lock means a setter that runs during this
            // pass sets a fresh bit and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are applied when toolbarState is null: false for visibility, a null title
        // and a null listener.
        boolean toolbarStateToolbarBackButtonVisible = false;
        com.torvilor.nhora.ui.ToolbarState toolbarState = mToolbarState;
        java.lang.String toolbarStateTitle = null;
        android.view.View.OnClickListener toolbarStateOnToolbarBackButtonPressed = null;

        // Both tests use the mask 0x3. For example, after setToolbarState the flags are 0x1, and
        // 0x1 & 0x3 = 1, so all three values are read and applied.
        if ((dirtyFlags & 0x3L) != 0) {



                if (toolbarState != null) {
                    // read toolbarState.toolbarBackButtonVisible
                    toolbarStateToolbarBackButtonVisible = toolbarState.getToolbarBackButtonVisible();
                    // read toolbarState.title
                    toolbarStateTitle = toolbarState.getTitle();
                    // read toolbarState.onToolbarBackButtonPressed
                    toolbarStateOnToolbarBackButtonPressed = toolbarState.getOnToolbarBackButtonPressed();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener, which comes from a null state, replaces any listener set earlier.
            this.toolbarBackArrow.setOnClickListener(toolbarStateOnToolbarBackButtonPressed);
            com.torvilor.nhora.ui.util.DataBindingExtensions.setIsVisible(this.toolbarBackArrow, toolbarStateToolbarBackButtonVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitle, toolbarStateTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarState
        flag 1 (0x2L): null
    flag mapping end*/
}
