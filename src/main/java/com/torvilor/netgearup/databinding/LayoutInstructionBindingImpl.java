/*
 * Implements the instruction binding. mapBindings fills ten slots from the view tree, including
 * seven included step layouts under the inner LinearLayout. The constructor hands these slots to
 * LayoutInstructionBinding and registers each step as a contained binding. Dirty state lives in
 * mDirtyFlags, where each step has its own bit and 0x80 marks a full invalidation, and
 * onFieldChange sets a step's bit when that step reports a change. Invalidation, the lifecycle
 * owner and pending-binding checks are forwarded to all seven steps, and executeBindings clears
 * this binding's flags before running each step's pending bindings.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public class LayoutInstructionBindingImpl extends LayoutInstructionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are ten slots in all, and setIncludes(1, ...) places the includes inside the view
        // at slot 1. The arrays pair each include tag with its slot (2 to 8) and its layout id, so
        // the third entry goes to slot 4, which is later cast to step3.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"layout_step", "layout_step", "layout_step", "layout_step", "layout_step", "layout_step", "layout_step"},
            new int[] {2, 3, 4, 5, 6, 7, 8},
            new int[] {com.torvilor.netgearup.R.layout.layout_step,
                com.torvilor.netgearup.R.layout.layout_step,
                com.torvilor.netgearup.R.layout.layout_step,
                com.torvilor.netgearup.R.layout.layout_step,
                com.torvilor.netgearup.R.layout.layout_step,
                com.torvilor.netgearup.R.layout.layout_step,
                com.torvilor.netgearup.R.layout.layout_step});
        // Only tv_intro needs an id lookup, and it takes slot 9, after the include slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_intro, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 1 is the LinearLayout that holds the seven step includes. It is used here only to clear
     * its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * mapBindings walks root and builds the ten-element array. For the include slots it stores the
     * step bindings themselves rather than plain views.
     */
    public LayoutInstructionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutInstructionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the local field count, one observed field per step. The casts rely on slots 2 to 8
        // holding LayoutStepBinding instances and slot 9 holding the TextView.
        super(bindingComponent, root, 7
            , (com.torvilor.netgearup.databinding.LayoutStepBinding) bindings[2]
            , (com.torvilor.netgearup.databinding.LayoutStepBinding) bindings[3]
            , (com.torvilor.netgearup.databinding.LayoutStepBinding) bindings[4]
            , (com.torvilor.netgearup.databinding.LayoutStepBinding) bindings[5]
            , (com.torvilor.netgearup.databinding.LayoutStepBinding) bindings[6]
            , (com.torvilor.netgearup.databinding.LayoutStepBinding) bindings[7]
            , (com.torvilor.netgearup.databinding.LayoutStepBinding) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Slot 0 is the root RelativeLayout. Clearing the tags on slots 0 and 1 removes the
        // markers that mapBindings used to find them.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links each step to this binding so that a rebind requested by a step goes through the
        // parent, and the parent's pass can run it.
        setContainedBinding(this.step1);
        setContainedBinding(this.step2);
        setContainedBinding(this.step3);
        setContainedBinding(this.step4);
        setContainedBinding(this.step5);
        setContainedBinding(this.step6);
        setContainedBinding(this.step7);
        setRootTag(root);
        // Runs last so the steps are registered before they are invalidated and a pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-rebind flag, separate from the seven per-step bits 0x1 to 0x40.
                mDirtyFlags = 0x80L;
        }
        // Each step is invalidated too, so its own views are rebound on the next pass and not just
        // this binding's flags.
        step1.invalidateAll();
        step2.invalidateAll();
        step3.invalidateAll();
        step4.invalidateAll();
        step5.invalidateAll();
        step6.invalidateAll();
        step7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding has any bit set or any step has pending work. It checks
        // step1 to step7 in order and stops at the first that does.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (step1.hasPendingBindings()) {
            return true;
        }
        if (step2.hasPendingBindings()) {
            return true;
        }
        if (step3.hasPendingBindings()) {
            return true;
        }
        if (step4.hasPendingBindings()) {
            return true;
        }
        if (step5.hasPendingBindings()) {
            return true;
        }
        if (step6.hasPendingBindings()) {
            return true;
        }
        if (step7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every variableId and value, including null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is passed on to each step so all seven share this binding's lifecycle
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        step1.setLifecycleOwner(lifecycleOwner);
        step2.setLifecycleOwner(lifecycleOwner);
        step3.setLifecycleOwner(lifecycleOwner);
        step4.setLifecycleOwner(lifecycleOwner);
        step5.setLifecycleOwner(lifecycleOwner);
        step6.setLifecycleOwner(lifecycleOwner);
        step7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId values are not in step order: id 1 is step3 and id 2 is step2. Each handler
        // sets the bit listed in the flag mapping, so id 3 sets 0x8 for step5.
        switch (localFieldId) {
            case 0 :
                return onChangeStep1((com.torvilor.netgearup.databinding.LayoutStepBinding) object, fieldId);
            case 1 :
                return onChangeStep3((com.torvilor.netgearup.databinding.LayoutStepBinding) object, fieldId);
            case 2 :
                return onChangeStep2((com.torvilor.netgearup.databinding.LayoutStepBinding) object, fieldId);
            case 3 :
                return onChangeStep5((com.torvilor.netgearup.databinding.LayoutStepBinding) object, fieldId);
            case 4 :
                return onChangeStep4((com.torvilor.netgearup.databinding.LayoutStepBinding) object, fieldId);
            case 5 :
                return onChangeStep7((com.torvilor.netgearup.databinding.LayoutStepBinding) object, fieldId);
            case 6 :
                return onChangeStep6((com.torvilor.netgearup.databinding.LayoutStepBinding) object, fieldId);
        }
        // Any id outside 0 to 6 is ignored and reports no change.
        return false;
    }
    // fieldId 0 is the "all properties" id
    private boolean onChangeStep1(com.torvilor.netgearup.databinding.LayoutStepBinding Step1, int fieldId) {
        // Only field id 0 marks step1 dirty, by setting bit 0x1. Any other field id returns false
        // and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStep3(com.torvilor.netgearup.databinding.LayoutStepBinding Step3, int fieldId) {
        // Step3 uses bit 0x2 because its local field id is 1, not 2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStep2(com.torvilor.netgearup.databinding.LayoutStepBinding Step2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStep5(com.torvilor.netgearup.databinding.LayoutStepBinding Step5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStep4(com.torvilor.netgearup.databinding.LayoutStepBinding Step4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Step7 uses bit 0x20, and like the other handlers it only reacts to fieldId 0.
     */
    private boolean onChangeStep7(com.torvilor.netgearup.databinding.LayoutStepBinding Step7, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStep6(com.torvilor.netgearup.databinding.LayoutStepBinding Step6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before the steps run, so a change signalled during the
        // pass sets a fresh bit and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each step's pending bindings within this same pass, from step1
        // through step7.
        executeBindingsOn(step1);
        executeBindingsOn(step2);
        executeBindingsOn(step3);
        executeBindingsOn(step4);
        executeBindingsOn(step5);
        executeBindingsOn(step6);
        executeBindingsOn(step7);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): step1
        flag 1 (0x2L): step3
        flag 2 (0x4L): step2
        flag 3 (0x8L): step5
        flag 4 (0x10L): step4
        flag 5 (0x20L): step7
        flag 6 (0x40L): step6
        flag 7 (0x80L): null
    flag mapping end*/
}
