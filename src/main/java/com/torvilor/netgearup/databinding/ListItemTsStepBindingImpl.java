/*
 * Fills a step row from a ConnectToWiFiScreen.Step: the step's text goes into the text view, and
 * its optional button sets the call-to-action label and visibility. setStep, or setVariable with
 * the step id, stores the step, sets flag 0 and schedules a rebind. executeBindings later
 * snapshots and clears the flags and pushes the values into the views. Flag 1 is set only by
 * invalidateAll, so the first pass runs even if no step was ever set.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.dashboard.ConnectToWiFiScreen;

public class ListItemTsStepBindingImpl extends ListItemTsStepBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the step number view is found by id, and its slot 3 must match the stepNumber cast
        // in the constructor. The other views are located through their layout tags.
        sViewsWithIds.put(R.id.step_number, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemTsStepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are used: root at 0, text at 1, primaryCta at 2 and stepNumber at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemTsStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryCta.setTag(null);
        // Clearing the tags after mapping removes the layout markers from the bound views.
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags, so a pending step flag is replaced. No work
                // is lost, because both bits fall under the 0x3 mask used in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 is the generated id of the "step" variable
        if (33 == variableId) {
            setStep((ConnectToWiFiScreen.Step) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStep(@Nullable ConnectToWiFiScreen.Step Step) {
        this.mStep = Step;
        synchronized(this) {
            // ORs flag 0 in under the lock so a concurrent flag update is not overwritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags in one locked block means a setStep arriving during
            // the pass keeps its own flag for the next pass.
            mDirtyFlags = 0;
        }
        com.torvilor.nhora.dashboard.ConnectToWiFiScreen.Step step = mStep;

        java.lang.String stepText = null;
        boolean stepButtonVisible = false;
        java.lang.String stepButtonText = null;
        com.torvilor.nhora.dashboard.ConnectToWiFiScreen.Button stepButton = null;

        // Either bit triggers the same reads. For example, with a null step the text and button
        // label stay null and the visibility value is false.
        if ((dirtyFlags & 0x3L) != 0) {

                if (step != null) {
                    // read step.button
                    stepButton = step.getButton();
                    // read step.text
                    stepText = step.getText();
                }

                // read step.button != null
                stepButtonVisible = (stepButton) != (null);
                if (stepButton != null) {
                    // read step.button.text
                    stepButtonText = stepButton.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryCta, stepButtonText);
            // The visibility passed here is true exactly when the step has a non-null button.
            com.torvilor.nhora.ui.util.ViewExtensionsKt.showView(this.primaryCta, stepButtonVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, stepText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): step
        flag 1 (0x2L): null
    flag mapping end*/
}
