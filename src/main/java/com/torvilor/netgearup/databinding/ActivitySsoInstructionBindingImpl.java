/*
 * Maps the activity_sso_instruction views into the parent's fields, wires in the included header
 * binding and tracks when a rebind is due. The static tables tell mapBindings where each view
 * lands: slot 0 holds the root ConstraintLayout, slot 1 the included common_app_header, and slots
 * 2 to 7 the views found by id. The private constructor casts those slots into fields, registers
 * the header as a contained binding, then calls invalidateAll so that a first pass is scheduled.
 * mDirtyFlags is read and written under synchronized(this): invalidateAll and
 * onChangeSsoMismatchHeader set bits, and executeBindings clears them before running the header's
 * pass.
 */
package com.torvilor.netgearup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public class ActivitySsoInstructionBindingImpl extends ActivitySsoInstructionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sizes the table at 8 slots: the root, one include and six views with ids (1 + 1 + 6 =
        // 8), the same count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Attaches the include to slot 0, the root, and places the header's binding at index 1 of
        // the bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"common_app_header"},
            new int[] {1},
            new int[] {R.layout.common_app_header});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps an id to its index in the bindings array. For example,
        // btn_contracted_support maps to 7, and the constructor reads bindings[7] as
        // btnContractedSupport.
        sViewsWithIds.put(R.id.image_sso_mismatch, 2);
        sViewsWithIds.put(R.id.device_register_head, 3);
        sViewsWithIds.put(R.id.device_register_desc, 4);
        sViewsWithIds.put(R.id.btn_use_current_Act, 5);
        sViewsWithIds.put(R.id.btn_signIn_above_account, 6);
        sViewsWithIds.put(R.id.btn_contracted_support, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySsoInstructionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 8-element array using the two tables; the private
        // constructor then reads that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySsoInstructionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, meaning one observed field with id 0, the header, which
        // onFieldChange dispatches on. Arguments follow the parent constructor's order, not slot
        // order, so bindings[7] comes first.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag once mapping is done; setRootTag below then associates this
        // binding with root.
        this.mboundView0.setTag(null);
        // Registers the header as a child binding so that its changes are reported back to this
        // binding.
        setContainedBinding(this.ssoMismatchHeader);
        setRootTag(root);
        // Puts the object in a dirty state at once, so the first rebind runs without waiting for
        // any change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1, which has no variable behind it. Assigning it, rather than
                // OR-ing, drops the header bit, because the header is invalidated directly on the
                // next line.
                mDirtyFlags = 0x2L;
        }
        ssoMismatchHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending; with all bits clear, the answer depends on the
            // header alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ssoMismatchHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and stores nothing, so no call through this method ever
        // reports an unknown variable.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included header follows the lifecycle of this binding.
        ssoMismatchHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one declared; any other id returns false, meaning nothing
        // needs rebinding.
        switch (localFieldId) {
            case 0 :
                return onChangeSsoMismatchHeader((com.torvilor.netgearup.databinding.CommonAppHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSsoMismatchHeader(com.torvilor.netgearup.databinding.CommonAppHeaderBinding SsoMismatchHeader, int fieldId) {
        // Field id 0 means all properties changed and sets the header bit; any other field id is
        // ignored and returns false.
        switch (fieldId) {
            // field id 0: all properties changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the header pass runs, so a change arriving during that pass
            // sets a fresh bit and leads to another rebind.
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the included header as part of this pass.
        executeBindingsOn(ssoMismatchHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ssoMismatchHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
