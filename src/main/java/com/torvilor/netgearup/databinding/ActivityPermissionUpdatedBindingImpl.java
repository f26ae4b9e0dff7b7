/*
 * Connects the activity_permission_updated view tree to its abstract binding type. At construction
 * it collects eight slots by index: the root, the included common_app_header binding, and six
 * views found by id. The layout declares no variables and observes no fields, so all later work
 * runs through the nested header binding. Invalidation, pending-binding checks, lifecycle owner
 * changes and each rebind pass are forwarded to that header.
 */
package com.torvilor.netgearup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Binds activity_permission_updated: finds its views and rebinds the included layouts.
 */
public class ActivityPermissionUpdatedBindingImpl extends ActivityPermissionUpdatedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all: index 0 is the root, index 1 the header include, and 2 to 7 the
        // views put in sViewsWithIds below. This count has to agree with the 8 handed to
        // mapBindings and with the highest index the private constructor reads.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"common_app_header"},
            new int[] {1},
            new int[] {R.layout.common_app_header});
        // Keys are view ids and values are slot numbers, so the constructor can cast bindings[n]
        // straight to each view's type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_primary, 2);
        sViewsWithIds.put(R.id.btn_secondary, 3);
        sViewsWithIds.put(R.id.permission_view_pager, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.tv_body, 6);
        sViewsWithIds.put(R.id.tv_header, 7);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPermissionUpdatedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the Object array described by the two static
        // tables. The private constructor then casts that array slot by slot into the fields of
        // the abstract class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityPermissionUpdatedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]);
        // Makes the header a child of this binding, so a rebind request raised inside the header
        // is routed up through this binding.
        setContainedBinding(this.permissionHeader);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding, so a later lookup on the same view finds it without
        // mapping the tree again.
        setRootTag(root);
        // After this call the flags hold 1 rather than the all-ones initial value, and a first
        // pass is scheduled even if no caller asks for one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag this class ever sets. It stays 1 until executeBindings sets
            // it back to 0.
            mDirtyFlags = 0x1L;
        }
        permissionHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty header counts as pending here, so executePendingBindings is still worth calling
        // when only the header has changed.
        if (permissionHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        permissionHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression reads the flags, so clearing them is the whole local step. The header
            // then runs its own pending bindings in the same pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(permissionHeader);
    }
}
