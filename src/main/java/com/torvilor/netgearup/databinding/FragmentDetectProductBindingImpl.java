/*
 * Concrete binding for the product-detection layout that only looks views up and has no variables
 * or observed data. A static table gives each view ID a slot in the array that mapBindings fills
 * from the inflated hierarchy, and the private constructor casts those slots into the parent's
 * fields. Dirty flags still follow the usual cycle: invalidateAll sets one bit and schedules a
 * pass, and executeBindings only clears it because nothing is written to the views.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public class FragmentDetectProductBindingImpl extends FragmentDetectProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 of the bindings array holds the root view; the 15
        // entries plus the root make the 16 slots requested in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.netgearNameTxt, 1);
        sViewsWithIds.put(R.id.wizard_status_head, 2);
        sViewsWithIds.put(R.id.network_label, 3);
        sViewsWithIds.put(R.id.wizard_image_label, 4);
        sViewsWithIds.put(R.id.progress_percent, 5);
        sViewsWithIds.put(R.id.status_text, 6);
        sViewsWithIds.put(R.id.showIntersectionToUser, 7);
        sViewsWithIds.put(R.id.wizard_secondary_button, 8);
        sViewsWithIds.put(R.id.wizard_primary_button, 9);
        sViewsWithIds.put(R.id.tv_application_version, 10);
        sViewsWithIds.put(R.id.wizard_animation, 11);
        sViewsWithIds.put(R.id.wizard_status_description, 12);
        sViewsWithIds.put(R.id.progress_bar, 13);
        sViewsWithIds.put(R.id.bg_detecting_image, 14);
        sViewsWithIds.put(R.id.detecting_animation_image, 15);
    }

    public FragmentDetectProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills a 16-element array indexed by the
        // slot numbers in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentDetectProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed; each cast must match the slot table,
        // e.g. slot 14 is bg_detecting_image and is passed as bgDetectingImage.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (pl.droidsonroids.gif.GifImageView) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag the root view carried from the layout once it has been mapped.
        this.wizardBackground.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can return it
        // instead of building another.
        setRootTag(root);
        // Replaces the all-ones starting value of the flags with the single bit 0x1 and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so a pending invalidateAll is always
            // seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field was registered (count 0), so no change notification can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing depends on any flag, so a pass only resets the state that hasPendingBindings
            // reports.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
