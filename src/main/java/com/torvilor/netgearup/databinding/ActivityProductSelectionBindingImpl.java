/*
 * Binds activity_product_selection by wrapping seven included layouts in one parent binding. After
 * the tree is mapped, the six product entries and the header are registered as children. Every
 * invalidate, pending check and lifecycle owner change fans out to all seven children. On a dirty
 * pass the binding writes fixed labels into four of the entries. It then runs each child's
 * bindings in field order.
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
 * Binds activity_product_selection: finds its views and rebinds the included layouts.
 */
public class ActivityProductSelectionBindingImpl extends ActivityProductSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 to 6 are the product entries in field order (llProduct,
        // llProductCable, llProductLte, llProductMesh, llProductMobileHotspot, llProductRouter),
        // and 7 is the header.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"product_item_list_layout", "product_item_list_layout", "product_item_list_layout", "product_item_list_layout", "product_item_list_layout", "product_item_list_layout", "common_app_header_primary"},
            new int[] {1, 2, 3, 4, 5, 6, 7},
            new int[] {R.layout.product_item_list_layout, R.layout.product_item_list_layout, R.layout.product_item_list_layout, R.layout.product_item_list_layout, R.layout.product_item_list_layout, R.layout.product_item_list_layout, R.layout.common_app_header_primary});
        // No plain view is looked up by id, so each non-root slot holds an include binding.
        sViewsWithIds = null;
    }

    // one dirty bit per variable, the last one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityProductSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityProductSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] to bindings[7] map one to one onto the constructor parameters. Reordering
        // the include list in sIncludes would silently swap entries.
        super(bindingComponent, root, 0
            , (com.torvilor.netgearup.databinding.ProductItemListLayoutBinding) bindings[1]
            , (com.torvilor.netgearup.databinding.ProductItemListLayoutBinding) bindings[2]
            , (com.torvilor.netgearup.databinding.ProductItemListLayoutBinding) bindings[3]
            , (com.torvilor.netgearup.databinding.ProductItemListLayoutBinding) bindings[4]
            , (com.torvilor.netgearup.databinding.ProductItemListLayoutBinding) bindings[5]
            , (com.torvilor.netgearup.databinding.ProductItemListLayoutBinding) bindings[6]
            , (com.torvilor.netgearup.databinding.CommonAppHeaderPrimaryBinding) bindings[7]);
        // Registering all seven children makes a label change or other rebind request in any child
        // flow up through this binding.
        setContainedBinding(this.llProduct);
        setContainedBinding(this.llProductCable);
        setContainedBinding(this.llProductLte);
        setContainedBinding(this.llProductMesh);
        setContainedBinding(this.llProductMobileHotspot);
        setContainedBinding(this.llProductRouter);
        setContainedBinding(this.rlHeader);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The flags become 1, so the first executeBindings call also writes the four labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag set here. Any nonzero value makes the next pass reapply the
            // labels.
            mDirtyFlags = 0x1L;
        }
        llProduct.invalidateAll();
        llProductCable.invalidateAll();
        llProductLte.invalidateAll();
        llProductMesh.invalidateAll();
        llProductMobileHotspot.invalidateAll();
        llProductRouter.invalidateAll();
        rlHeader.invalidateAll();
        // Called after all children are invalidated, so one scheduled pass covers both this
        // binding and them.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in field order and the first dirty one ends the search. The result
        // is the same whichever child is dirty.
        if (llProduct.hasPendingBindings()) {
            return true;
        }
        if (llProductCable.hasPendingBindings()) {
            return true;
        }
        if (llProductLte.hasPendingBindings()) {
            return true;
        }
        if (llProductMesh.hasPendingBindings()) {
            return true;
        }
        if (llProductMobileHotspot.hasPendingBindings()) {
            return true;
        }
        if (llProductRouter.hasPendingBindings()) {
            return true;
        }
        if (rlHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Every child receives the same owner, so all of them follow one lifecycle.
        llProduct.setLifecycleOwner(lifecycleOwner);
        llProductCable.setLifecycleOwner(lifecycleOwner);
        llProductLte.setLifecycleOwner(lifecycleOwner);
        llProductMesh.setLifecycleOwner(lifecycleOwner);
        llProductMobileHotspot.setLifecycleOwner(lifecycleOwner);
        llProductRouter.setLifecycleOwner(lifecycleOwner);
        rlHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, and the work is done outside it. An
        // invalidateAll that arrives during the pass therefore leaves a fresh flag for the next
        // pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) { // the labels the layout gives the entries the screen leaves unlabelled
            // Strings are read from the root view's resources only on a dirty pass, that is the
            // first pass and each pass after invalidateAll. llProduct and llProductRouter are
            // given no label here.
            llProductCable.setItemLabel(getRoot().getResources().getString(R.string.text_prod_sel_cable_router));
            llProductLte.setItemLabel(getRoot().getResources().getString(R.string.text_prod_sel_lte_router));
            llProductMesh.setItemLabel(getRoot().getResources().getString(R.string.text_prod_sel_orbi_router));
            llProductMobileHotspot.setItemLabel(getRoot().getResources().getString(R.string.text_prod_sel_mobile_hotspot));
        }
        // The children run after their labels are set, so each entry applies its new label in this
        // same pass rather than in a later one.
        executeBindingsOn(llProduct);
        executeBindingsOn(llProductCable);
        executeBindingsOn(llProductLte);
        executeBindingsOn(llProductMesh);
        executeBindingsOn(llProductMobileHotspot);
        executeBindingsOn(llProductRouter);
        executeBindingsOn(rlHeader);
    }
}
