/*
 * Connects the inflated activity_circle_time_limit_list view tree to the fields of its abstract
 * parent binding and keeps the two included layouts in step with it. The public constructor has
 * mapBindings walk the tree into a 14-slot array, and the private constructor casts those slots
 * into the parent's fields. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding first and then pass through to the header and
 * tab-layout child bindings. setVariable accepts no variable and no observable is registered, so
 * the only state of its own is mDirtyFlags, read and written under the object's lock.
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
 * Binds activity_circle_time_limit_list: finds its views and rebinds the included layouts.
 */
public class ActivityCircleTimeLimitListBindingImpl extends ActivityCircleTimeLimitListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The count of 14 covers slot 0 for the root, slots 1 and 2 for the included bindings and
        // slots 3 to 13 for the views listed below; mapBindings must be given the same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The includes hang off the view in slot 0, the root. The three arrays pair each include's
        // layout name with its slot and its layout resource, so common_app_header lands in
        // bindings[1] and circle_profile_tab_layout in bindings[2].
        sIncludes.setIncludes(0,
            new String[] {"common_app_header", "circle_profile_tab_layout"},
            new int[] {1, 2},
            new int[] {R.layout.common_app_header, R.layout.circle_profile_tab_layout});
        // Pairs view ids with array slots; while walking the tree, mapBindings stores each view
        // found with one of these ids at the paired index, and the private constructor casts it
        // back by that same index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.categories_pager, 3);
        sViewsWithIds.put(R.id.global_time_limit, 4);
        sViewsWithIds.put(R.id.ll_disable_layout, 5);
        sViewsWithIds.put(R.id.ll_time_limit_detail, 6);
        sViewsWithIds.put(R.id.profile_image, 7);
        sViewsWithIds.put(R.id.profile_name, 8);
        sViewsWithIds.put(R.id.time_limit_desc, 9);
        sViewsWithIds.put(R.id.time_limit_holder, 10);
        sViewsWithIds.put(R.id.time_limit_label, 11);
        sViewsWithIds.put(R.id.tv_profile_pic, 12);
        sViewsWithIds.put(R.id.tv_time_limit_title, 13);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCircleTimeLimitListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count passed here must equal the one given to sIncludes, or the higher slots read by
        // the private constructor would not exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityCircleTimeLimitListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout for that slot. The 0 is the number of
        // observed local fields, so no observable field is registered for this binding.
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[1]
            , (android.widget.CompoundButton) bindings[4]
            , (com.torvilor.netgearup.databinding.CircleProfileTabLayoutBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]);
        // Registering the included bindings as contained makes their rebind requests go through
        // this binding instead of each scheduling its own pass.
        setContainedBinding(this.circleHeader);
        setContainedBinding(this.inclTabLayout);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so a later bind call on that view returns it
        // instead of mapping the tree again.
        setRootTag(root);
        // Queues the first binding pass, which is what first binds the included layouts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value here makes hasPendingBindings report true until executeBindings
            // clears it.
            mDirtyFlags = 0x1L;
        }
        // The children are marked dirty before requestRebind, so the scheduled pass, which reaches
        // them through executeBindingsOn, finds work to do in them as well.
        circleHeader.invalidateAll();
        inclTabLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, because their bindings run as part
        // of this binding's pass.
        if (circleHeader.hasPendingBindings()) {
            return true;
        }
        if (inclTabLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused by returning false.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children receive the same owner, so any lifecycle-aware observation in them follows
        // the same lifecycle as this binding.
        circleHeader.setLifecycleOwner(lifecycleOwner);
        inclTabLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the children run, so an invalidateAll
            // arriving during the pass sets them again and schedules another pass rather than
            // being lost.
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings and then the tab layout's; this binding has no
        // expressions of its own.
        executeBindingsOn(circleHeader);
        executeBindingsOn(inclTabLayout);
    }
}
