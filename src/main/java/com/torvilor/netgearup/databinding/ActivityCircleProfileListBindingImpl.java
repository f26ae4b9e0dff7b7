/*
 * Binds the profile list screen, whose layout pulls in three other layouts: the header, the expiry
 * banner and the network pause banner. mapBindings places them in slots 1 to 3 and seven
 * id-bearing views in slots 4 to 10. The constructor registers all three as children. Each later
 * invalidation, pending check, lifecycle change and rebind is then repeated for all three includes
 * in the same fixed order.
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
 * Binds activity_circle_profile_list: finds its views and rebinds the included layouts.
 */
public class ActivityCircleProfileListBindingImpl extends ActivityCircleProfileListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 11 slots: the root at 0, the three includes at 1 to 3, and the seven views with ids at 4
        // to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // All three includes sit under the root, slot 0. The tags, slots and layout resources are
        // matched by position, so common_app_header goes to slot 1, layout_expiry_banner to 2 and
        // layout_network_pause_banner to 3.
        sIncludes.setIncludes(0,
            new String[] {"common_app_header", "layout_expiry_banner", "layout_network_pause_banner"},
            new int[] {1, 2, 3},
            new int[] {R.layout.common_app_header, R.layout.layout_expiry_banner, R.layout.layout_network_pause_banner});
        // View ids start at slot 4 because slots 1 to 3 are taken by the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_basic_info, 4);
        sViewsWithIds.put(R.id.ll_pc_profile_list_error, 5);
        sViewsWithIds.put(R.id.ll_premium, 6);
        sViewsWithIds.put(R.id.profilelist_swipe_refresh_layout, 7);
        sViewsWithIds.put(R.id.rv_profile_list, 8);
        sViewsWithIds.put(R.id.tv_add_profile, 9);
        sViewsWithIds.put(R.id.tv_unlock_premium, 10);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCircleProfileListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityCircleProfileListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, hence 0. The casts follow slot order here, because the parent's
        // parameter order happens to match it.
        super(bindingComponent, root, 0
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[1]
            , (com.torvilor.netgearup.databinding.LayoutExpiryBannerBinding) bindings[2]
            , (com.torvilor.netgearup.databinding.LayoutNetworkPauseBannerBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]);
        // Each include is registered as a child so that its own rebind requests go through this
        // binding. A new include needs the same call here and in every override below.
        setContainedBinding(this.circleHeader);
        setContainedBinding(this.includeExpiryBanner);
        setContainedBinding(this.includeNetworkPauseBanner);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // All three includes are invalidated with this binding, so one pass refreshes the whole
        // screen.
        circleHeader.invalidateAll();
        includeExpiryBanner.invalidateAll();
        includeNetworkPauseBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the includes in turn and stops at the first one with pending work. If none has
        // any and the own flags are clear, the result is false.
        if (circleHeader.hasPendingBindings()) {
            return true;
        }
        if (includeExpiryBanner.hasPendingBindings()) {
            return true;
        }
        if (includeNetworkPauseBanner.hasPendingBindings()) {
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
        circleHeader.setLifecycleOwner(lifecycleOwner);
        includeExpiryBanner.setLifecycleOwner(lifecycleOwner);
        // Each include gets the same owner, so all of them follow this screen's lifecycle.
        includeNetworkPauseBanner.setLifecycleOwner(lifecycleOwner);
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
        // Runs the header, then the expiry banner, then the network pause banner, all inside this
        // binding's pass.
        executeBindingsOn(circleHeader);
        executeBindingsOn(includeExpiryBanner);
        executeBindingsOn(includeNetworkPauseBanner);
    }
}
