/*
 * Concrete binding for the help dialog. At construction it walks the inflated tree into a 24-slot
 * array, hands the slots to the parent constructor, clears the marker tags and schedules a first
 * bind. The static sViewsWithIds table says which slot each view with an id lands in. Slots 0 and
 * 1 hold the tagged root and an inner LinearLayout that has no id. One dirty-flag field tracks
 * whether a bind is pending: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock. No variables or observable fields are
 * bound, so a bind only consumes the flag.
 */
package com.torvilor.netgearup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public class DialogWizardHelpBindingImpl extends DialogWizardHelpBinding  {

    /**
     * No included layouts, so null is handed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 2 to 23 are assigned here and
        // must match the indices read in the private constructor. Adding a view therefore means
        // extending this table, the constructor's argument list and the count of 24 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.help_link, 2);
        sViewsWithIds.put(R.id.white_blur_view, 3);
        sViewsWithIds.put(R.id.orbi_blur_view, 4);
        sViewsWithIds.put(R.id.router_blur_view, 5);
        sViewsWithIds.put(R.id.textView_close, 6);
        sViewsWithIds.put(R.id.orbi_wizard_help_block1, 7);
        sViewsWithIds.put(R.id.orbi_wizard_help_headline1, 8);
        sViewsWithIds.put(R.id.dialog_divider1, 9);
        sViewsWithIds.put(R.id.orbi_wizard_help_text1, 10);
        sViewsWithIds.put(R.id.orbi_wizard_help_block2, 11);
        sViewsWithIds.put(R.id.orbi_wizard_help_headline2, 12);
        sViewsWithIds.put(R.id.orbi_wizard_help_text2, 13);
        sViewsWithIds.put(R.id.orbi_wizard_help_block3, 14);
        sViewsWithIds.put(R.id.orbi_wizard_help_headline3, 15);
        sViewsWithIds.put(R.id.dialog_divider3, 16);
        sViewsWithIds.put(R.id.orbi_wizard_help_text3, 17);
        sViewsWithIds.put(R.id.ll_bottom_layout, 18);
        sViewsWithIds.put(R.id.try_again_btn, 19);
        sViewsWithIds.put(R.id.tv_lte_adv_btn, 20);
        sViewsWithIds.put(R.id.bottom_button_layout, 21);
        sViewsWithIds.put(R.id.advance_btn, 22);
        sViewsWithIds.put(R.id.try_again_btn2, 23);
    }
    // views
    @NonNull
    private final LinearLayout mboundView1;

    /**
     * The library enters here. mapBindings walks root once and fills 24 slots, then the private
     * constructor unpacks them by index.
     */
    public DialogWizardHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private DialogWizardHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[18]
            , (com.torvilor.netgearup.core.view.components.OrbiBlurView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (com.torvilor.netgearup.core.view.components.RouterBlurView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (com.torvilor.netgearup.core.view.components.WhiteBlurView) bindings[3]
            );
        // Clears the layout tags that mapBindings used to find the views without ids, so those
        // tags do not stay on the views.
        this.layoutBackground.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root, which lets DataBindingUtil.getBinding find it again
        // from that view.
        setRootTag(root);
        // Starts with a rebind scheduled. hasPendingBindings stays true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Any nonzero value marks a bind as pending. Bit 1 is the only one used.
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

    /**
     * Stores nothing and returns true for any variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to apply, a bind only clears the flag. hasPendingBindings then
        // returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
