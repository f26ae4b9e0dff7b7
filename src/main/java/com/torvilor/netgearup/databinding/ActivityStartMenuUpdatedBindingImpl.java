/*
 * Maps the activity_start_menu_updated views into the parent's fields and keeps two included
 * bindings, the header and the body, in step with this one. The static tables place the root
 * RelativeLayout in slot 0, common_app_header in slot 1, layout_value_image_header_body in slot 2,
 * and ll_bottom, btn_secondary and btn_primary in slots 3 to 5. Each included binding is a local
 * field (header 0, body 1) with its own dirty bit, plus a third bit used only by invalidateAll.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each fan out to both
 * children, always header first, then body.
 */
package com.torvilor.netgearup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public class ActivityStartMenuUpdatedBindingImpl extends ActivityStartMenuUpdatedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sizes the table at 6 slots: the root, two includes and three views with ids (1 + 2 + 3 =
        // 6).
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Both includes hang off slot 0. Names, indices and layout ids line up by position, so the
        // header goes to index 1 and the body to index 2.
        sIncludes.setIncludes(0, 
            new String[] {"common_app_header", "layout_value_image_header_body"},
            new int[] {1, 2},
            new int[] {R.layout.common_app_header, R.layout.layout_value_image_header_body});
        sViewsWithIds = new SparseIntArray();
        // Maps ids to array indices, for example btn_primary to 5, which the constructor reads as
        // btnPrimary.
        sViewsWithIds.put(R.id.ll_bottom, 3);
        sViewsWithIds.put(R.id.btn_secondary, 4);
        sViewsWithIds.put(R.id.btn_primary, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityStartMenuUpdatedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-element array from root, and the private constructor reads it by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityStartMenuUpdatedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: field 0 is the header and field 1 the body, matching the
        // cases in onFieldChange. Arguments follow the parent's order, so body (bindings[2]) comes
        // before the buttons.
        super(bindingComponent, root, 2
            , (com.torvilor.netgearup.databinding.LayoutValueImageHeaderBodyBinding) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Registers both includes as child bindings so that their changes reach onFieldChange
        // here.
        setContainedBinding(this.body);
        setContainedBinding(this.headerLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag associates this binding with root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that a first pass is scheduled straight away.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 2 (0x4L), which has no variable; the header and body bits are not
                // set because both children are invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        headerLayout.invalidateAll();
        body.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if any local bit is set, otherwise asks the header and then the
            // body.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        if (body.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and keeps nothing, so setting a variable never fails here.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner to both includes so that all three bindings share one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
        body.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id: 0 is the header and 1 the body; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderLayout((com.torvilor.netgearup.databinding.CommonAppHeaderBinding) object, fieldId);
            case 1 :
                return onChangeBody((com.torvilor.netgearup.databinding.LayoutValueImageHeaderBodyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderLayout(com.torvilor.netgearup.databinding.CommonAppHeaderBinding HeaderLayout, int fieldId) {
        switch (fieldId) {
            // field id 0: all properties changed
            case 0: {
                synchronized(this) {
                        // Field id 0 means all properties changed, so the header bit 0x1L is set;
                        // other ids return false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBody(com.torvilor.netgearup.databinding.LayoutValueImageHeaderBodyBinding Body, int fieldId) {
        switch (fieldId) {
            // field id 0: all properties changed
            case 0: {
                synchronized(this) {
                        // Sets the body bit 0x2L when all of the body's properties change.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets flags first, so a change that arrives while the children rebind is recorded
            // and leads to another pass.
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings, then the body's, in that fixed order.
        executeBindingsOn(headerLayout);
        executeBindingsOn(body);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerLayout
        flag 1 (0x2L): body
        flag 2 (0x4L): null
    flag mapping end*/
}
