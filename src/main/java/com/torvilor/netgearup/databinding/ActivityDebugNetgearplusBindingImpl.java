/*
 * Implements the activity_debug_netgearplus binding. The constructor resolves sixteen views into
 * an indexed array and passes them to the parent's fields. It then registers the included header
 * binding as the one observed local field. Invalidation, pending checks, lifecycle owner and
 * rebinds are passed on to the header. The only local state is a dirty-flag word: bit 0x1 marks a
 * header change and bit 0x2 marks a full invalidation.
 */
package com.torvilor.netgearup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public class ActivityDebugNetgearplusBindingImpl extends ActivityDebugNetgearplusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: the root FrameLayout is slot 0, the include inside slot 1 (the
        // ConstraintLayout) yields the header binding in slot 2, and the id map below fills slots
        // 3 to 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"common_app_header"},
            new int[] {2},
            new int[] {R.layout.common_app_header});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its array slot, so for example seaparator_7 lands in slot 15 and is
        // passed as seaparator7.
        sViewsWithIds.put(R.id.lL_netgear_plus_eligibility, 3);
        sViewsWithIds.put(R.id.tv_netgear_plus_eligibility, 4);
        sViewsWithIds.put(R.id.seaparator_1, 5);
        sViewsWithIds.put(R.id.lL_netgear_pluse_value_prop, 6);
        sViewsWithIds.put(R.id.seaparator_3, 7);
        sViewsWithIds.put(R.id.lL_netgear_plus_learn_more, 8);
        sViewsWithIds.put(R.id.seaparator_4, 9);
        sViewsWithIds.put(R.id.lL_netgear_pluse_widget_trial, 10);
        sViewsWithIds.put(R.id.seaparator_5, 11);
        sViewsWithIds.put(R.id.lL_netgear_pluse_widget_subscribed, 12);
        sViewsWithIds.put(R.id.seaparator_6, 13);
        sViewsWithIds.put(R.id.lL_netgear_pluse_support_tab, 14);
        sViewsWithIds.put(R.id.seaparator_7, 15);
    }

    public ActivityDebugNetgearplusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityDebugNetgearplusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order: slot 14 becomes the
        // support-tab row and slot 4 becomes the eligibility TextView.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[4]
            );
        // These two views are not in the id map, so mapBindings finds them by their tags; the tags
        // are cleared once mapping is done.
        this.frameLayout.setTag(null);
        this.parentLayout.setTag(null);
        // Registers the header as local field 0 so that its full changes reach onFieldChange.
        setContainedBinding(screenHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with flag 1 alone, so a pending pass is
                // still reported until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        screenHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested header counts as pending for this binding as well.
        if (screenHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps no variables and returns true for any id it is given.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner so that any observation it does follows this screen's
        // lifecycle.
        screenHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Any other local field id returns false and schedules nothing.
                return onChangeScreenHeader((com.torvilor.netgearup.databinding.CommonAppHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScreenHeader(com.torvilor.netgearup.databinding.CommonAppHeaderBinding ScreenHeader, int fieldId) {
        // 0 is the id for "all fields changed"
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: 0x2 after invalidateAll becomes 0x3 when the header changes; other
                    // field ids leave the flags as they are and return false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before acting means that changes made during the pass mark the binding
            // dirty again; the header then executes its own pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(screenHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): screenHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
