/*
 * Builds the credit card details binding by finding its 23 views by ID and passing them, cast to
 * their types, to the base constructor. There are no variables or observed fields, so the dirty
 * flags hold only a full-rebind bit, which executeBindings clears without writing to any view. The
 * ID table and the constructor's argument order must agree, or a view lands in the wrong field or
 * fails its cast.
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
 * Binds fragment_costco_credit_card_details: finds its views; the layout has no expressions.
 */
public class FragmentCostcoCreditCardDetailsBindingImpl extends FragmentCostcoCreditCardDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view IDs and values are indexes into the 24-entry array mapBindings fills;
        // index 0 is the root, so the views use 1 to 23.
        sViewsWithIds = new SparseIntArray();
        // E.g. btn_activate maps to 1, and bindings[1] is the first view argument, btnActivate.
        sViewsWithIds.put(R.id.btn_activate, 1);
        sViewsWithIds.put(R.id.edt_card_name, 2);
        sViewsWithIds.put(R.id.edt_city, 3);
        sViewsWithIds.put(R.id.edt_country, 4);
        sViewsWithIds.put(R.id.edt_credit_card, 5);
        sViewsWithIds.put(R.id.edt_cvv, 6);
        sViewsWithIds.put(R.id.edt_month, 7);
        sViewsWithIds.put(R.id.edt_state, 8);
        sViewsWithIds.put(R.id.edt_year, 9);
        sViewsWithIds.put(R.id.edt_zipcode, 10);
        // The nine error views take 11 to 19, after the nine inputs at 2 to 10.
        sViewsWithIds.put(R.id.error_card, 11);
        sViewsWithIds.put(R.id.error_cardname, 12);
        sViewsWithIds.put(R.id.error_city, 13);
        sViewsWithIds.put(R.id.error_country, 14);
        sViewsWithIds.put(R.id.error_cvv, 15);
        sViewsWithIds.put(R.id.error_month, 16);
        sViewsWithIds.put(R.id.error_state, 17);
        sViewsWithIds.put(R.id.error_year, 18);
        sViewsWithIds.put(R.id.error_zipcode, 19);
        // The checkbox sits at 20, so bindings[20] is cast to CheckBox rather than TextView.
        sViewsWithIds.put(R.id.term_checkbox, 20);
        sViewsWithIds.put(R.id.text_info, 21);
        sViewsWithIds.put(R.id.text_term_condition, 22);
        sViewsWithIds.put(R.id.top_header_text, 23);
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCostcoCreditCardDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 must exceed the largest index in the table, 23, since the root takes slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private FragmentCostcoCreditCardDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves only 0x1 set and schedules the first pass, which just clears it.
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
        // The layout has no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this hasPendingBindings reports false; no view is written.
            mDirtyFlags = 0;
        }
    }
}
