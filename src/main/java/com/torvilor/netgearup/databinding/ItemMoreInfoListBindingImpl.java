/*
 * Fills one more-info row by parsing its text as HTML and showing the result in a text view.
 * setMoreInfoText stores the string, sets dirty bit 0x1 and requests a rebind. executeBindings
 * then takes and clears the bits and writes the parsed text whenever the text bit or the
 * full-invalidate bit 0x2 is set.
 */
package com.torvilor.netgearup.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public class ItemMoreInfoListBindingImpl extends ItemMoreInfoListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The dot view has only an id, so it gets fixed slot 2 in the 3-slot bindings array; slots
        // 0 and 1 hold the tagged root and text view.
        sViewsWithIds.put(R.id.dotView, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * mapBindings walks the inflated tree once and returns the three views by slot for the private
     * constructor.
     */
    public ItemMoreInfoListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMoreInfoListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The root layout and text view are kept only here, not exposed as public fields like
        // dotView; their tags are cleared once they are mapped.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x2, which the 0x3 test still matches, so a full pass rewrites the text view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only id 19, the id setMoreInfoText reports, is accepted; any other id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setMoreInfoText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null value is allowed and later clears the text view.
     */
    @Override
    public void setMoreInfoText(@Nullable java.lang.String MoreInfoText) {
        this.mMoreInfoText = MoreInfoText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * No observable fields are watched, so the only way to change the text is to call the setter
     * again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copying and zeroing the flags under the lock lets a setter that runs during this pass mark
     * work for the next pass instead of losing it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String moreInfoText = mMoreInfoText;
        Spanned moreInfoTextAndroidViewViewHtmltohtmlMoreInfoText = null;

        // 0x3 covers both the text bit and the full-invalidate bit. Null text skips parsing and
        // stays null, so the view is cleared rather than showing a string.
        if ((dirtyFlags & 0x3L) != 0) {



                    // The text is parsed as HTML, so any markup in it shows as styling.
                    moreInfoTextAndroidViewViewHtmltohtmlMoreInfoText = moreInfoText != null ? android.text.Html.fromHtml(moreInfoText) : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, moreInfoTextAndroidViewViewHtmltohtmlMoreInfoText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
