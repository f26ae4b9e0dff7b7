/*
 * Renders one feature list item. setArmorFeatureText stores the string and sets dirty bit 0x1,
 * then executeBindings parses it as HTML and writes the result into armorFeatureListItem. Nothing
 * is observed, so updates arrive only through the setter or invalidateAll. Dirty bits are read and
 * cleared under the instance lock, so work requested during a pass is kept for the next one.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemArmorAutoActivationFeatureListBindingImpl extends ItemArmorAutoActivationFeatureListBinding  {

    /**
     * This layout includes no other layouts, so the table is null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * dotView has an id but no binding expression, so slot 2 only lets the superclass receive it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvilor.netgearup.R.id.dotView, 2);
    }
    // views
    @NonNull
    private final com.rey.material.widget.LinearLayout mboundView0;

    public ItemArmorAutoActivationFeatureListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 slots are the root (0), the feature text view (1) and dotView (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemArmorAutoActivationFeatureListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Only views with binding expressions carry a layout tag to clear; dotView is found by its
        // id.
        this.armorFeatureListItem.setTag(null);
        this.mboundView0 = (com.rey.material.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 marks a full pass; the mask 0x3 in executeBindings includes it, so the
                // text view is written even if the setter was never called.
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
        // 6 is the armorFeatureText variable id, also passed to notifyPropertyChanged; other ids
        // return false.
        if (6 == variableId) {
            setArmorFeatureText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArmorFeatureText(@Nullable java.lang.String ArmorFeatureText) {
        this.mArmorFeatureText = ArmorFeatureText;
        synchronized(this) {
            // Bit 0x1 records the new text; the rebind request then schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
            mDirtyFlags = 0;
        }
        // The field is read once, so the null check and the parse use the same string.
        java.lang.String armorFeatureText = mArmorFeatureText;
        android.text.Spanned armorFeatureTextJavaLangObjectNullArmorFeatureTextJavaLangStringFormatArmorFeatureTextJavaLangObjectNullArmorFeatureText = null;

        // Null text stays null and skips HTML parsing. Non-null text is parsed as HTML directly.
        if ((dirtyFlags & 0x3L) != 0) {



                // read armorFeatureText != null ? android.text.Html.fromHtml(armorFeatureText) : null
                armorFeatureTextJavaLangObjectNullArmorFeatureTextJavaLangStringFormatArmorFeatureTextJavaLangObjectNullArmorFeatureText = ((armorFeatureText) != (null)) ? android.text.Html.fromHtml(armorFeatureText) : null;
        }
        // Same mask as the computation, so the view is written exactly when the value was rebuilt;
        // a null result is still passed to the adapter.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.armorFeatureListItem, armorFeatureTextJavaLangObjectNullArmorFeatureTextJavaLangStringFormatArmorFeatureTextJavaLangObjectNullArmorFeatureText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): armorFeatureText
        flag 1 (0x2L): null
    flag mapping end*/
}
