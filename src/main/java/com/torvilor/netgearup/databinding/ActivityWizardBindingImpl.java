/*
 * Binds the wizard activity layout. Static tables assign the included terms bottom sheet to slot 1
 * and named views to slots 2 to 29. mapBindings fills a 30-slot array from the view tree, and the
 * private constructor casts each slot to its view type for the superclass. The only observed field
 * is the included bottom-sheet binding. Changes in it and calls to invalidateAll set bits in
 * mDirtyFlags; executeBindings clears them and runs the included binding's pending work. Lifecycle
 * owner and invalidation are always forwarded to the included binding so both stay in step.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityWizardBindingImpl extends ActivityWizardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity of 30 equals the slot count passed to mapBindings, so slots 0 to 29 all
        // have a place.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        // Includes found under slot 0 (the root) are listed by tag name, slot and layout, so
        // bindings[1] receives a TermsConditionsBottomSheetBinding rather than a plain view.
        sIncludes.setIncludes(0, 
            new String[] {"terms_conditions_bottom_sheet"},
            new int[] {1},
            new int[] {com.torvilor.netgearup.R.layout.terms_conditions_bottom_sheet});
        // Each entry maps a view id to its slot in the bindings array. An index here must match
        // the slot the constructor casts, for example netgearNameTxt at 3 is passed as an
        // ImageView, or the cast fails at runtime.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvilor.netgearup.R.id.animation_web, 2);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.netgearNameTxt, 3);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.wizard_status_head, 4);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.network_label, 5);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.wizard_image_label, 6);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.progress_bar_determinate, 7);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.progress_percent, 8);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.status_text, 9);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.showIntersectionToUser, 10);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.wizard_secondary_button, 11);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.wizard_primary_button, 12);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.tv_application_version, 13);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.wizard_animation, 14);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.wizard_status_description, 15);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.progress_bar, 16);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.guideline_top, 17);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.splash_logo, 18);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.ll_terms_conditions, 19);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.cb_terms_conditions, 20);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.tv_terms_conditions, 21);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.tv_analytics_privacy, 22);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.tv_armor_trail, 23);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.btn_agree, 24);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.bg_logo_image, 25);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.pb_splash_slider, 26);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.tv_splash_progressbar, 27);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.bg_detecting_image, 28);
        sViewsWithIds.put(com.torvilor.netgearup.R.id.detecting_animation_image, 29);
    }

    public ActivityWizardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and returns the filled array that the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityWizardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the included binding, which arrives
        // in onFieldChange as localFieldId 0. The view arguments follow the superclass parameter
        // order, not slot order, and bindings[0] is the root CoordinatorLayout.
        super(bindingComponent, root, 1
            , (android.webkit.WebView) bindings[2]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.Button) bindings[24]
            , (android.widget.CheckBox) bindings[20]
            , (com.airbnb.lottie.LottieAnimationView) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (TermsConditionsBottomSheetBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[26]
            , (android.widget.ProgressBar) bindings[16]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[21]
            , (pl.droidsonroids.gif.GifImageView) bindings[14]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            );
        // Links the included binding to this one as its container, so the two are driven together.
        setContainedBinding(this.inclBottomSheet);
        this.wizardBackground.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind on the same view can
        // find it instead of mapping again.
        setRootTag(root);
        // Runs last, after every field is set, so the first bind pass sees all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any pending bits with flag 1, which keeps
                // hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        inclBottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock; the included binding is asked separately because its
        // pending work is tracked in its own flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inclBottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner so any LiveData it observes follows this
        // activity's lifecycle.
        inclBottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the bottom-sheet binding, is watched; any other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeInclBottomSheet((TermsConditionsBottomSheetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclBottomSheet(TermsConditionsBottomSheetBinding InclBottomSheet, int fieldId) {
        // field id 0 means any property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets flag 0 and returns true so a rebind is scheduled; other fieldIds return
                    // false and are ignored.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work runs, so a change arriving during this pass sets
            // them again and leads to another pass.
            mDirtyFlags = 0;
        }
        // This layout has no binding expressions of its own, so running the included binding's
        // pending work is the whole pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(inclBottomSheet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inclBottomSheet
        flag 1 (0x2L): null
    flag mapping end*/
}
