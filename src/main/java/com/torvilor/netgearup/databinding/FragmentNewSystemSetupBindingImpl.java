/*
 * Copies the texts of the view model's content onto the title, description and both buttons, and
 * wires the buttons' clicks back to the view model. Bit 0x1 marks a new view model and bit 0x2 a
 * full rebind. setViewModel and invalidateAll set these bits and request a rebind. executeBindings
 * takes and clears the flags under the lock before touching any view.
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
 * Binds fragment_new_system_setup: the view model's texts (getContent()) on the title, description and the two
 * buttons (the second hidden when the screen has none); the buttons call onPrimaryCtaClicked / onSecondaryCtaClicked.
 */
public class FragmentNewSystemSetupBindingImpl extends FragmentNewSystemSetupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id table: all four views are found through the tags that data binding adds
        // to the layout, giving five slots with the root at 0.
        sViewsWithIds = null;
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentNewSystemSetupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentNewSystemSetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order is title 1, description 2, primary button 3 and secondary button 4, which
        // is why the arguments appear out of order.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[3], (android.widget.Button) bindings[4],
            (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]);
        // Clears the binding tag on the root and on each bound view once they have been found.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full rebind uses 0x2 because 0x1 is the view-model bit.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is stored; any other id returns false, and a value of the wrong type
        // makes the cast throw.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.torvilor.nhora.onboarding.welcome.BaseNewSystemSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.onboarding.welcome.BaseNewSystemSetupViewModel viewModel) {
        // The field is written before the bit is raised, so the rebind pass reads the new value.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and resets the flags in one locked step, so a setViewModel that arrives during
        // the pass raises a bit again and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.torvilor.nhora.onboarding.welcome.BaseNewSystemSetupViewModel viewModel = mViewModel;
        // Mask 0x3 covers both bits, so flags of 0x1 after setViewModel and 0x2 after
        // invalidateAll both pass. With a null view model nothing is written, and the views keep
        // what they last showed.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // The content is read once per pass and used for all four texts.
            com.torvilor.nhora.onboarding.welcome.WelcomeUIModel content = viewModel.getContent();
            tvTitle.setText(content.getTitle());
            tvDescription.setText(content.getDescription());
            btnPrimary.setText(content.getPrimaryCtaText());
            btnSecondary.setText(content.getSecondaryCtaText());
            // Only null hides the second button; an empty string keeps it visible with no text.
            btnSecondary.setVisibility(content.getSecondaryCtaText() == null ? View.GONE : View.VISIBLE);
            // The listeners capture this pass's view model, so clicks reach it until a later pass
            // installs new listeners.
            btnPrimary.setOnClickListener(v -> viewModel.onPrimaryCtaClicked());
            btnSecondary.setOnClickListener(v -> viewModel.onSecondaryCtaClicked());
        }
    }
}
