/*
 * Builds the binding for activity_shielded_threat by mapping seven tagged children plus the root
 * in one pass over the tree. The bottom sheet and tab layout includes become child bindings, and
 * every lifecycle, invalidation and rebind call is forwarded to both. Because no variables or
 * observed fields exist, a rebind here clears one flag and then runs each child's pending work,
 * with the bottom sheet first.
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
 * Binds activity_shielded_threat: finds its views and rebinds the included layouts.
 */
public class ActivityShieldedThreatBindingImpl extends ActivityShieldedThreatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 and 2 are the includes, and 3 to 7 are the views listed
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include names pair by position with slots 1 and 2 and with their layout resources.
        sIncludes.setIncludes(0,
            new String[] {"score_activity_bottom_sheet", "circle_profile_tab_layout"},
            new int[] {1, 2},
            new int[] {R.layout.score_activity_bottom_sheet, R.layout.circle_profile_tab_layout});
        // The five ids fill slots 3 through 7, and the constructor casts each slot to its expected
        // widget type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionbar_top_layout, 3);
        sViewsWithIds.put(R.id.netgear_logo_header, 4);
        sViewsWithIds.put(R.id.nighthawk_back, 5);
        sViewsWithIds.put(R.id.swipe_message_tv, 6);
        sViewsWithIds.put(R.id.threats_pager, 7);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityShieldedThreatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 8 must cover index 7, the highest slot set in the tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityShieldedThreatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the parent's parameter order, so slot 3 comes first and the
        // includes from 1 and 2 come second and third.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.torvilor.netgearup.databinding.ScoreActivityBottomSheetBinding) bindings[1]
            , (com.torvilor.netgearup.databinding.CircleProfileTabLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (com.torvilor.netgearup.core.view.components.CustomViewPager) bindings[7]);
        // Both includes are registered as contained so that their rebinds run under this parent.
        setContainedBinding(this.inclBottomSheet);
        setContainedBinding(this.inclTabLayout);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts dirty, so the first frame binds both children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is set, and it is the full-rebind bit because the layout has no
            // variables.
            mDirtyFlags = 0x1L;
        }
        inclBottomSheet.invalidateAll();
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
        // Children are checked in the same order in which executeBindings runs them: the bottom
        // sheet first, then the tab layout.
        if (inclBottomSheet.hasPendingBindings()) {
            return true;
        }
        if (inclTabLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id because nothing can be set on this layout.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is stored here and then handed to both children, so their observers follow the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        inclBottomSheet.setLifecycleOwner(lifecycleOwner);
        inclTabLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change notice never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the child passes lets a change raised during them set the flag again
            // and schedule another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(inclBottomSheet);
        executeBindingsOn(inclTabLayout);
    }
}
