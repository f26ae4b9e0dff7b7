/*
 * Shows one product item by putting the bound Drawable into an image view and the bound label into
 * a text view. Each setter stores its value, sets its own dirty bit (0x1 for the image, 0x2 for
 * the label), notifies observers and requests a rebind. executeBindings then takes and clears the
 * flags under the lock and updates only the views whose bits are set. invalidateAll sets 0x4,
 * which both updates accept, so the first pass after construction fills both views.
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
 * Binds product_item_list_layout: the item image in mboundView2, the item label in mboundView3.
 */
public class ProductItemListLayoutBindingImpl extends ProductItemListLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only ll_item is looked up by id. The image view and the text view have no entry here and
        // are found at slots 2 and 3 through their binding tags.
        sViewsWithIds.put(R.id.ll_item, 1);
    }

    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ProductItemListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, ll_item, then the image view and the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProductItemListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (BR.itemImage == variableId) {
            setItemImage((android.graphics.drawable.Drawable) variable);
        }
        else if (BR.itemLabel == variableId) {
            setItemLabel((java.lang.String) variable);
        }
        else {
            // Any other id is declined with false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemImage(@Nullable android.graphics.drawable.Drawable itemImage) {
        this.mItemImage = itemImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemImage);
        super.requestRebind();
    }

    @Override
    public void setItemLabel(@Nullable java.lang.String itemLabel) {
        this.mItemLabel = itemLabel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemLabel);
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
            // The flags are copied and cleared in one locked step, so a setter that runs during
            // the pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x4 binds everything.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView2.setImageDrawable(mItemImage);
        }
        // Mask 0x6 is the label bit 0x2 plus bit 0x4; a null label clears the displayed text.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView3.setText(mItemLabel);
        }
    }
}
