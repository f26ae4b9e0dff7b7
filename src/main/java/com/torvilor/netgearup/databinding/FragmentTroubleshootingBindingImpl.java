/*
 * Fills fragment_troubleshooting's title, error code, button labels and check box text from a
 * TroubleshootingViewModel, and wires both buttons to it. The layout includes
 * common_toolbar_view_binding, whose own binding is kept as a child. Invalidation, pending-binding
 * checks, the lifecycle owner and each rebind pass are all forwarded to it, so the toolbar stays
 * in step with this screen. setViewModel marks a dirty bit and asks for a rebind, and
 * executeBindings later reads the model and pushes its values to the views.
 */
package com.torvilor.netgearup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.BR;
import com.torvilor.netgearup.R;

/**
 * Binds fragment_troubleshooting: finds its views, keeps its variables and rebinds the included layouts.
 */
public class FragmentTroubleshootingBindingImpl extends FragmentTroubleshootingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 14 slots: index 0 is the root, 1 is the included toolbar and 2 to 13 are the views with
        // ids below, matching the size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The toolbar include sits under slot 0, the root, and is stored at slot 1, which is why
        // the views with ids start at 2.
        sIncludes.setIncludes(0,
            new String[] {"common_toolbar_view_binding"},
            new int[] {1},
            new int[] {R.layout.common_toolbar_view_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_primary, 2);
        sViewsWithIds.put(R.id.button_secondary, 3);
        sViewsWithIds.put(R.id.error_code, 4);
        sViewsWithIds.put(R.id.explanation_bottom, 5);
        sViewsWithIds.put(R.id.explanation_top, 6);
        sViewsWithIds.put(R.id.layout_check, 7);
        sViewsWithIds.put(R.id.main_parent, 8);
        sViewsWithIds.put(R.id.option_check, 9);
        sViewsWithIds.put(R.id.option_text, 10);
        sViewsWithIds.put(R.id.primary_image, 11);
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.warning, 13);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTroubleshootingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentTroubleshootingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]);
        // Registers the toolbar binding as a child, so the base class treats it as part of this
        // binding.
        setContainedBinding(this.toolbar);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 asks for a full rebind, while 0x1 is kept for viewModel changes.
            mDirtyFlags = 0x2L;
        }
        // Invalidating the toolbar too makes a full rebind redraw the included layout as well.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar pass counts as pending here, so callers that wait on this binding also
        // wait for the toolbar.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; a value of another type fails the cast with
        // ClassCastException, and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to clear the flags, so
            // the two updates cannot interleave.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner keeps the toolbar's bindings tied to the same lifecycle as this
        // screen.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the model is read. A setViewModel that lands during this
            // pass sets its bit again and triggers another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        com.torvilor.nhora.onboarding.cob.troubleshooting.TroubleshootingViewModel viewModel = mViewModel;
        // With a null view model the views keep whatever they last showed; nothing is reset.
        if (viewModel != null) {
            // the texts the view model formatted, and its primary action
            this.title.setText(viewModel.getTitle());
            this.errorCode.setText(viewModel.getErrorCodeText());
            this.btnPrimary.setText(viewModel.getPrimaryButtonText());
            // The listeners capture this pass's local viewModel, so a click calls the model that
            // was bound in this pass until the next pass replaces them.
            this.btnPrimary.setOnClickListener(v -> viewModel.onPrimaryCTAClicked());
            // the secondary action and the box's words where the view model has them
            this.buttonSecondary.setText(viewModel.getSecondaryButtonText());
            this.buttonSecondary.setVisibility(viewModel.isSecondaryButtonVisible() ? View.VISIBLE : View.GONE);
            this.buttonSecondary.setOnClickListener(v -> viewModel.onSecondaryCTAClicked());
            this.optionText.setText(viewModel.getCheckBoxText());
            this.layoutCheck.setVisibility(viewModel.isCheckBoxVisible() ? View.VISIBLE : View.GONE);
        }
        // Runs the toolbar's pending bindings after this layout's own, in the same pass.
        executeBindingsOn(toolbar);
    }
}
