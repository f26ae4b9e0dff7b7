/*
 * Links the inflated fragment_circle_reward tree to FragmentCircleRewardBinding, including two
 * child bindings for included layouts. mapBindings fills ten slots: slot 0 is the root, slots 1
 * and 2 are the child bindings, and slots 3 to 9 are the views keyed by id. The layout has no
 * variables of its own. Each rebind method therefore handles its own flag and then forwards to
 * both children, so invalidation, pending checks, execution and the lifecycle owner all reach the
 * included views.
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
 * Binds fragment_circle_reward: finds its views and rebinds the included layouts.
 */
public class FragmentCircleRewardBindingImpl extends FragmentCircleRewardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the ten slots. Index 0 means both includes sit directly in the root; they fill
        // slots 1 and 2, with the layout ids in the same order as the names.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"layout_basic_profile_screen", "circle_content_filter_none_upsell_layout"},
            new int[] {1, 2},
            new int[] {R.layout.layout_basic_profile_screen, R.layout.circle_content_filter_none_upsell_layout});
        sViewsWithIds = new SparseIntArray();
        // For example, ll_basic_info goes to slot 3, which the private constructor casts to
        // LinearLayout and passes on as llBasicInfo.
        sViewsWithIds.put(R.id.ll_basic_info, 3);
        sViewsWithIds.put(R.id.ll_extend_today_time_limit, 4);
        sViewsWithIds.put(R.id.ll_premium, 5);
        sViewsWithIds.put(R.id.ll_reward_layout, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.tv_give_reward, 8);
        sViewsWithIds.put(R.id.tv_no_data_message, 9);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCircleRewardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentCircleRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torvilor.netgearup.databinding.LayoutBasicProfileScreenBinding) bindings[1]
            , (com.torvilor.netgearup.databinding.CircleContentFilterNoneUpsellLayoutBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]);
        // Registers each child as contained, so a change inside it asks this binding to rebind
        // rather than scheduling its own pass.
        setContainedBinding(this.iclBasicInfo);
        setContainedBinding(this.inclContentFilterNoneLayout);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after super has assigned both child fields, which invalidateAll dereferences.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        iclBasicInfo.invalidateAll();
        inclContentFilterNoneLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child can be dirty while this binding is clean, so both children are checked before
        // reporting nothing pending.
        if (iclBasicInfo.hasPendingBindings()) {
            return true;
        }
        if (inclContentFilterNoneLayout.hasPendingBindings()) {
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
        iclBasicInfo.setLifecycleOwner(lifecycleOwner);
        inclContentFilterNoneLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Brings each child up to date inside this pass, so the included views are current when
        // executePendingBindings returns.
        executeBindingsOn(iclBasicInfo);
        executeBindingsOn(inclContentFilterNoneLayout);
    }
}
