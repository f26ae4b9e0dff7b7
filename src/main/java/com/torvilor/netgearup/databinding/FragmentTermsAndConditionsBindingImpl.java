/*
 * Binds a terms-and-conditions screen to a `TermsViewModel.State` and a `TermsViewModel`. The
 * setters store a value, set a bit in `mDirtyFlags` and request a rebind. `executeBindings` then
 * takes and clears those bits under the lock. It pushes the state's three flags into the agree
 * button and the two progress views, and attaches the listeners only on a full invalidation.
 * Checkbox changes and agree-button clicks come back through the two callback methods, which
 * forward them to the current view model. The view model is read only when an event fires.
 */
package com.torvilor.netgearup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.generated.callback.OnCheckedChangeListener;
import com.torvilor.netgearup.generated.callback.OnClickListener;
import com.torvilor.nhora.terms.TermsViewModel;
import com.torvilor.nhora.ui.util.DataBindingExtensions;

/**
 * Implements both callback listener interfaces so that the two listener objects built in the
 * constructor can route events back into this instance.
 */
public class FragmentTermsAndConditionsBindingImpl extends FragmentTermsAndConditionsBinding implements com.torvilor.netgearup.generated.callback.OnCheckedChangeListener.Listener, com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions go into slots 5 to 9 of the bindings
        // array; slots 0 to 4 hold the root and the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_logo_image, 5);
        sViewsWithIds.put(R.id.tv_analytics_privacy, 6);
        sViewsWithIds.put(R.id.tv_armor_trail, 7);
        sViewsWithIds.put(R.id.terms_conditions_box, 8);
        sViewsWithIds.put(R.id.tv_terms_conditions, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentTermsAndConditionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 10 covers the root at index 0, tagged views 1 to 4, and the id-only views 5
        // to 9 from `sViewsWithIds`.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentTermsAndConditionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags that were used to locate these views during mapping, so the views carry
        // no leftover marker.
        this.btnAgree.setTag(null);
        this.cbTermsConditions.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbSplashSlider.setTag(null);
        this.tvSplashProgressbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.torvilor.netgearup.generated.callback.OnCheckedChangeListener(this, 1);
        mCallback2 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 2);
        // Must run last, after the views and both callbacks exist, so that the first pass has
        // every field it touches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; the 0x4 bit alone still satisfies the 0x5 check in
                // `executeBindings`, so a full invalidation refreshes the state views as well as
                // the listeners.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 32 and 37 are the same ids that `setState` and `setViewModel` pass to
        // `notifyPropertyChanged`; any other id returns false and stores nothing.
        if (32 == variableId) {
            setState((com.torvilor.nhora.terms.TermsViewModel.State) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.torvilor.nhora.terms.TermsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.torvilor.nhora.terms.TermsViewModel.State State) {
        this.mState = State;
        synchronized(this) {
            // Bit 0x1 marks the state as dirty, which makes the next pass re-read its three flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.terms.TermsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is set, but no block in `executeBindings` tests it alone; the new view model
            // takes effect because the callbacks read `mViewModel` at event time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvilor.nhora.terms.TermsViewModel.State state = mState;

        // 0x5 is the state bit or the full-invalidation bit. For example, after `setState` alone
        // the flags are 0x1, so this block runs and the listener block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            boolean stateProgressBarVisible = false;
            boolean stateContinueEnabled = false;
            boolean stateProgressTextVisible = false;

            // A null state leaves all three flags false: the agree button is disabled and both
            // progress views are hidden.
            if (state != null) {
                // read state.progressBarVisible
                stateProgressBarVisible = state.getProgressBarVisible();
                // read state.continueEnabled
                stateContinueEnabled = state.getContinueEnabled();
                // read state.progressTextVisible
                stateProgressTextVisible = state.getProgressTextVisible();
            }

            this.btnAgree.setEnabled(stateContinueEnabled);
            com.torvilor.nhora.ui.util.DataBindingExtensions.setIsVisible(this.pbSplashSlider, stateProgressBarVisible);
            com.torvilor.nhora.ui.util.DataBindingExtensions.setIsVisible(this.tvSplashProgressbar, stateProgressTextVisible);
        }
        // Only the full-invalidation bit reaches here, so the listeners are attached once on the
        // first pass and again only after `invalidateAll`.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnAgree.setOnClickListener(mCallback2);
            // A null inverse listener means the checked state is not written back to any bound
            // value; only `mCallback1` sees the change.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbTermsConditions, mCallback1, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // viewModel
        com.torvilor.nhora.terms.TermsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // With no view model set, checkbox changes are dropped silently.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onCheckChanged(callbackArg_1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        com.torvilor.nhora.terms.TermsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // With no view model set, clicks on the agree button do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onAcceptClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
