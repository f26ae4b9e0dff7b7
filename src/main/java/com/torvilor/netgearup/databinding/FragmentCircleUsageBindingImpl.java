/*
 * Creates the binding for the circle usage screen. mapBindings walks the tree once into a 23-slot
 * array: the root at 0, child bindings for three included layouts at 1 to 3, and 19 id views at 4
 * to 22. After the superclass stores them, each child is marked as contained. Then invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings pass down to all three children, so
 * included layouts refresh together with this one. The binding has no variables or observed fields
 * of its own, so a pass only clears its flags and runs the children's bindings.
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
 * Binds fragment_circle_usage: finds its views and rebinds the included layouts.
 */
public class FragmentCircleUsageBindingImpl extends FragmentCircleUsageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 23 is the total slot count: 1 root, 3 included layouts and 19 id views.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // Says that the view at slot 0 directly holds three includes. The name, slot and layout
        // arrays are parallel, so the first include goes to slot 1 as a
        // layout_basic_profile_screen binding, and so on. Reordering one array without the others
        // shifts which binding lands in which slot.
        sIncludes.setIncludes(0,
            new String[] {"layout_basic_profile_screen", "circle_content_filter_none_upsell_layout", "circle_profile_tab_layout"},
            new int[] {1, 2, 3},
            new int[] {R.layout.layout_basic_profile_screen, R.layout.circle_content_filter_none_upsell_layout, R.layout.circle_profile_tab_layout});
        sViewsWithIds = new SparseIntArray();
        // The id views start at slot 4 because slots 1 to 3 are taken by the included-layout
        // bindings.
        sViewsWithIds.put(R.id.iv_average_arrow_down, 4);
        sViewsWithIds.put(R.id.iv_average_arrow_up, 5);
        sViewsWithIds.put(R.id.ll_basic_info, 6);
        sViewsWithIds.put(R.id.ll_premium, 7);
        sViewsWithIds.put(R.id.ll_today_usage, 8);
        sViewsWithIds.put(R.id.ll_tool_tip, 9);
        sViewsWithIds.put(R.id.ll_usage_filter, 10);
        sViewsWithIds.put(R.id.ll_usage_filter_none_label, 11);
        sViewsWithIds.put(R.id.ll_usage_tool_tip_cancell, 12);
        sViewsWithIds.put(R.id.nested_scroll_view, 13);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 14);
        sViewsWithIds.put(R.id.tv_average_value, 15);
        sViewsWithIds.put(R.id.tv_daily_average_label, 16);
        sViewsWithIds.put(R.id.tv_time, 17);
        sViewsWithIds.put(R.id.tv_today_total_label, 18);
        sViewsWithIds.put(R.id.tv_today_total_value, 19);
        sViewsWithIds.put(R.id.usage_chart, 20);
        sViewsWithIds.put(R.id.usage_pager, 21);
        sViewsWithIds.put(R.id.view_below_graph, 22);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCircleUsageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // This must equal the size given to IncludedLayouts, and it must cover the highest slot
        // read, which is 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private FragmentCircleUsageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.torvilor.netgearup.databinding.LayoutBasicProfileScreenBinding) bindings[1]
            , (com.torvilor.netgearup.databinding.CircleContentFilterNoneUpsellLayoutBinding) bindings[2]
            , (com.torvilor.netgearup.databinding.CircleProfileTabLayoutBinding) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.github.mikephil.charting.charts.BarChart) bindings[20]
            , (com.torvilor.netgearup.core.view.components.NonSwipeableDynamicHeightViewPager) bindings[21]
            , (android.view.View) bindings[22]);
        // Marks each child as contained by this binding, so a rebind a child requests is routed
        // through this binding instead of being scheduled on its own.
        setContainedBinding(this.iclBasicInfo);
        setContainedBinding(this.inclFilterLayout);
        setContainedBinding(this.inclTabLayout);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // A full invalidate also reaches the included layouts. Otherwise they would keep their
        // current state while this binding rebinds.
        iclBasicInfo.invalidateAll();
        inclFilterLayout.invalidateAll();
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
        // Each child's work runs inside this binding's executeBindings. A child with pending work
        // therefore makes the whole binding pending, even when this binding's own flags are zero.
        if (iclBasicInfo.hasPendingBindings()) {
            return true;
        }
        if (inclFilterLayout.hasPendingBindings()) {
            return true;
        }
        if (inclTabLayout.hasPendingBindings()) {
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
        // Each child binding keeps its own lifecycle owner, so the owner is passed to all three
        // after the superclass stores it for this binding.
        super.setLifecycleOwner(lifecycleOwner);
        iclBasicInfo.setLifecycleOwner(lifecycleOwner);
        inclFilterLayout.setLifecycleOwner(lifecycleOwner);
        inclTabLayout.setLifecycleOwner(lifecycleOwner);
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
        // Runs each child's pending bindings as part of this pass, in declaration order. Children
        // that have no pending work do nothing here.
        executeBindingsOn(iclBasicInfo);
        executeBindingsOn(inclFilterLayout);
        executeBindingsOn(inclTabLayout);
    }
}
