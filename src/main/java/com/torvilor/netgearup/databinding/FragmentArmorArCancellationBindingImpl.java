/*
 * Connects the cancellation screen layout to its view model: the constructor maps 22 views by
 * index, embeds a toolbar binding and builds three click callbacks. Setting the view model, or a
 * change in its state LiveData, marks bits in mDirtyFlags and requests a rebind. executeBindings
 * later reads and clears those bits, re-reads the state, sets the secondary button's visibility
 * and the toolbar state, and attaches click listeners on a full invalidate. Clicks come back
 * through _internalCallbackOnClick, which calls the matching view model method.
 */
package com.torvilor.netgearup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.torvilor.netgearup.R;
import com.torvilor.netgearup.generated.callback.OnClickListener;
import com.torvilor.nhora.arincentive.cancelSubscription.ArmorARCancellationViewModel;
import com.torvilor.nhora.ui.ToolbarState;

public class FragmentArmorArCancellationBindingImpl extends FragmentArmorArCancellationBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final View.OnClickListener mCallback96;
    @Nullable
    private final View.OnClickListener mCallback94;
    @Nullable
    private final View.OnClickListener mCallback95;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bits: 1 means the toolbar changed, 2 the state LiveData value changed, 4 the view model was
     * replaced, 8 a full invalidate; 0xe tests any of the last three.
     */
    private long mDirtyFlags;

    static {
        // 22 slots: index 0 is the root, 1 to 3 are the three buttons, 4 is the included toolbar
        // and 5 to 21 are the views listed below by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, new String[]{"common_toolbar_view_binding"}, new int[]{4}, new int[]{R.layout.common_toolbar_view_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.lbl_remember, 6);
        sViewsWithIds.put(R.id.armor_shield, 7);
        sViewsWithIds.put(R.id.tv_lbl_security, 8);
        sViewsWithIds.put(R.id.tv_security_description, 9);
        sViewsWithIds.put(R.id.armor_lantavia, 10);
        sViewsWithIds.put(R.id.tv_lbl_onthego, 11);
        sViewsWithIds.put(R.id.tv_bd_desc, 12);
        sViewsWithIds.put(R.id.armor_vpn, 13);
        sViewsWithIds.put(R.id.tv_vpn, 14);
        sViewsWithIds.put(R.id.tv_vpn_desc, 15);
        sViewsWithIds.put(R.id.armor_threat, 16);
        sViewsWithIds.put(R.id.tv_threat_blocking, 17);
        sViewsWithIds.put(R.id.tv_threat_desc, 18);
        sViewsWithIds.put(R.id.armor_vulnerability, 19);
        sViewsWithIds.put(R.id.tv_vulnerability_scans, 20);
        sViewsWithIds.put(R.id.tv_vulnerability_desc, 21);
    }

    public FragmentArmorArCancellationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 22 views indexed as declared above, which the private
        // constructor casts in place.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentArmorArCancellationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: 0 is the toolbar binding and 1 is the view
        // model's state LiveData, matching onFieldChange.
        super(bindingComponent, root, 2, (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[16], (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[19], (AppCompatButton) bindings[3], (AppCompatButton) bindings[1], (AppCompatButton) bindings[2], (AppCompatTextView) bindings[6], (ScrollView) bindings[5], (CommonToolbarViewBindingBinding) bindings[4], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[20]);
        // All bits are set at first; invalidateAll at the end narrows this to 8, which still runs
        // every branch of executeBindings once.
        mDirtyFlags = -1L;
        btnCancelNow.setTag(null);
        btnContinue.setTag(null);
        btnSecondary.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Each callback carries its source id: 1 for continue, 2 for the secondary button and 3
        // for cancel now, matched in _internalCallbackOnClick.
        mCallback96 = new OnClickListener(this, 3);
        mCallback94 = new OnClickListener(this, 1);
        mCallback95 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        // The included toolbar is invalidated too, so both bindings refresh on the next pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, since executeBindings runs it through
        // executeBindingsOn.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 38 is the only variable id this binding accepts; any other id returns false and changes
        // nothing.
        if (38 == variableId) {
            setViewModel((ArmorARCancellationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ArmorARCancellationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 4 makes executeBindings re-read the state from the new view model and register
            // its LiveData.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registration order; fieldId 0 means the whole observed object
        // changed, and any other fieldId is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((CommonToolbarViewBindingBinding) object, fieldId);
            case 1 :
                return onChangeViewModelState((LiveData<ArmorARCancellationViewModel.ArmorARCancellationState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(CommonToolbarViewBindingBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelState(LiveData<ArmorARCancellationViewModel.ArmorARCancellationState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShouldShowChatWithUs = false;
        int viewModelShouldShowChatWithUsViewVISIBLEViewGONE = 0;
        ToolbarState viewModelToolbarState = null;
        com.torvilor.nhora.arincentive.cancelSubscription.ArmorARCancellationViewModel viewModel = mViewModel;
        LiveData<ArmorARCancellationViewModel.ArmorARCancellationState> viewModelState = null;
        com.torvilor.nhora.arincentive.cancelSubscription.ArmorARCancellationViewModel.ArmorARCancellationState viewModelStateGetValue = null;

        // Runs for bits 2, 4 or 8; a toolbar-only change (bit 1) skips the state read. Example:
        // after setViewModel the flags are 4, and 4 & 0xe = 4, so the state is read and bound.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Registering on every pass keeps the observer on the current view model's
                // LiveData, so changes to a new view model's state set bit 2.
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }


                // With no view model, no state or a null value, the defaults stand: the secondary
                // button is hidden and the toolbar gets a null state.
                if (viewModelStateGetValue != null) {
                    // read viewModel.state.getValue().shouldShowChatWithUs
                    viewModelShouldShowChatWithUs = viewModelStateGetValue.getShouldShowChatWithUs();
                    // read viewModel.state.getValue().toolbarState
                    viewModelToolbarState = viewModelStateGetValue.getToolbarState();
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelShouldShowChatWithUs) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.state.getValue().shouldShowChatWithUs ? View.VISIBLE : View.GONE
                viewModelShouldShowChatWithUsViewVISIBLEViewGONE = viewModelShouldShowChatWithUs ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 8L) != 0) {

            // Listeners are attached only on a full invalidate (bit 8), which the constructor
            // triggers, so they are set once and call into whichever view model is current at
            // click time.
            this.btnCancelNow.setOnClickListener(mCallback96);
            this.btnContinue.setOnClickListener(mCallback94);
            this.btnSecondary.setOnClickListener(mCallback95);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.btnSecondary.setVisibility(viewModelShouldShowChatWithUsViewVISIBLEViewGONE);
            this.toolbar.setToolbarState(viewModelToolbarState);
        }
        // Runs the toolbar's own pending bindings, including the state just set, in the same pass.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

// callback impl
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg) {
        // sourceId is the id given to each callback in the constructor; a null view model makes
        // the click a no-op.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.torvilor.nhora.arincentive.cancelSubscription.ArmorARCancellationViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPrimaryCtaClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.torvilor.nhora.arincentive.cancelSubscription.ArmorARCancellationViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSecondaryCtaClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.torvilor.nhora.arincentive.cancelSubscription.ArmorARCancellationViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCancelNowCtaClicked();
                }
                break;
            }
        }
    }
}
