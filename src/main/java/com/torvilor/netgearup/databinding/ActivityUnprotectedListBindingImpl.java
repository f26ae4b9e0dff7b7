/*
 * Turns an inflated activity_unprotected_list tree into a binding object. mapBindings walks the
 * tree once and fills a five-slot array, and the constructor hands the two included layout
 * bindings, the device-count text and the view pager from that array to the parent class. The
 * layout has no variables, so the only state is mDirtyFlags: invalidateAll sets it and
 * executeBindings clears it, both under the instance lock. Lifecycle owner, invalidation and
 * execution are each passed on to both included bindings, so the header and tab layout rebind in
 * step with this screen.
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
 * Binds activity_unprotected_list: finds its views and rebinds the included layouts.
 */
public class ActivityUnprotectedListBindingImpl extends ActivityUnprotectedListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root is slot 0, the two includes placed inside it take slots 1 and 2,
        // and the two views found only by id take 3 and 4 (1 + 2 + 2 = 5).
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"circle_profile_tab_layout", "common_app_header"},
            new int[] {1, 2},
            new int[] {R.layout.circle_profile_tab_layout, R.layout.common_app_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_device_count, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityUnprotectedListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count passed here must match the highest slot used above plus one, because the
        // private constructor reads bindings[1] to bindings[4].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityUnprotectedListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (com.torvilor.netgearup.databinding.CircleProfileTabLayoutBinding) bindings[1]
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[4]);
        // Makes this binding the container of each include, so their rebind requests are routed
        // through this binding.
        setContainedBinding(this.includeTabLayout);
        setContainedBinding(this.securityHeader);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later; the
        // layout tag on slot 0 was cleared just before.
        setRootTag(root);
        // Replaces the all-ones starting value with the single full-rebind bit and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs because, with no variables, 0x1 is the only bit this binding
            // uses.
            mDirtyFlags = 0x1L;
        }
        // The includes are marked dirty before the rebind request, so the one scheduled pass
        // covers all three bindings.
        includeTabLayout.invalidateAll();
        securityHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock that executeBindings uses to clear them; only
        // then is each include asked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTabLayout.hasPendingBindings()) {
            return true;
        }
        if (securityHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Handing the owner down lets LiveData-backed expressions inside the includes observe the
        // same lifecycle as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        includeTabLayout.setLifecycleOwner(lifecycleOwner);
        securityHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work, so an invalidate that arrives during the pass
            // sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the includes' pending bindings inside this same pass.
        executeBindingsOn(includeTabLayout);
        executeBindingsOn(securityHeader);
    }
}
