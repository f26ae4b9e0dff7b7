/*
 * Holds a Category and a click listener for one learn-more row and pushes them into the views: the
 * title goes to the text view, and a click on the root calls the listener with that category.
 * setVariable stores a value, marks the binding dirty and requests a rebind. executeBindings later
 * clears the flags and reads both fields to set the text and the click handler. A single dirty bit
 * covers every change, so each pass rewrites both views.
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
 * Binds list_item_learn_more: the category's title, and a tap on the row hands the category to the listener.
 */
public class ListItemLearnMoreBindingImpl extends ListItemLearnMoreBinding {

    /**
     * With no included layouts and no id table, mapBindings locates the two bound views only
     * through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final View mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @Nullable
    private com.torvilor.nhora.onboarding.cob.configurestatus.model.Category mCategory;
    @Nullable
    private com.torvilor.nhora.onboarding.cob.configurestatus.learnmore.LearnMoreRecyclerAdapter.OnClickListener mOnClickListener;

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemLearnMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests two slots from mapBindings, index 0 for the root and index 1 for the title text
        // view, then hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ListItemLearnMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (View) bindings[0];
        // Clears the binding tag on each view once it has been captured into a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass fills the title and the click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        if (BR.category == variableId) {
            // Both variables share bit 0x1, so setting either one schedules a rewrite of the title
            // and the click handler.
            mCategory = (com.torvilor.nhora.onboarding.cob.configurestatus.model.Category) variable;
        } else if (BR.onClickListener == variableId) {
            mOnClickListener = (com.torvilor.nhora.onboarding.cob.configurestatus.learnmore.LearnMoreRecyclerAdapter.OnClickListener) variable;
        } else {
            // Any other variable id is refused with false, which tells the caller the variable
            // does not belong to this layout.
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the fields are read, so a setVariable that arrives
            // during the pass sets the bit again and schedules another pass.
            mDirtyFlags = 0;
        }
        com.torvilor.nhora.onboarding.cob.configurestatus.model.Category category = mCategory;
        com.torvilor.nhora.onboarding.cob.configurestatus.learnmore.LearnMoreRecyclerAdapter.OnClickListener listener = mOnClickListener;
        // android:text="@{category.title}", android:onClick="@{() -> onClickListener.onLearnMoreItemClicked(category)}"
        this.mboundView1.setText(category == null ? null : category.getTitle());
        // With no category or no listener, the click handler is removed. For example, a category
        // with a null listener still shows its title but the row does nothing when tapped. The
        // lambda captures the local copies, so a later setVariable does not change a handler that
        // is already installed.
        this.mboundView0.setOnClickListener(category == null || listener == null ? null : v -> listener.onLearnMoreItemClicked(category));
    }
}
