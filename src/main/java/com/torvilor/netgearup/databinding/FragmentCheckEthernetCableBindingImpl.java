/*
 * Binds fragment_check_ethernet_cable to CheckEthernetCableViewModel. Each pass reads the current
 * value of the state LiveData, writes the toolbar state, three texts and an image from it, and
 * then runs the nested toolbar binding. invalidateAll, pending checks and the lifecycle owner are
 * all forwarded to the toolbar. Clicks on the primary button call onPrimaryCtaClicked on whatever
 * view model is set at click time.
 */
package com.torvilor.netgearup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torvilor.netgearup.BR;
import com.torvilor.netgearup.R;
import com.torvilor.nhora.onboarding.checkEthernetCable.CheckEthernetCableViewModel;

/**
 * Binds fragment_check_ethernet_cable: the toolbar, header, body, router image and button text from
 * viewModel.state (slot 1; the included toolbar is slot 0); the button calls viewModel.onPrimaryCtaClicked().
 */
public class FragmentCheckEthernetCableBindingImpl extends FragmentCheckEthernetCableBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: the root at 0, the four views tagged in the layout at 1 to 4, and the
        // included toolbar at 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"common_toolbar_view_binding"},
            new int[] {5},
            new int[] {R.layout.common_toolbar_view_binding});
        sViewsWithIds = null;
    }

    @NonNull
    private final CommonToolbarViewBindingBinding toolbar;
    @NonNull
    private final TextView header;
    @NonNull
    private final TextView body;
    @NonNull
    private final ImageView image;
    @NonNull
    private final AppCompatButton primaryButton;
    @NonNull
    private final View.OnClickListener mCallback1;

    // 0x1 toolbar, 0x2 viewModel.state, 0x4 viewModel, 0x8 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCheckEthernetCableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentCheckEthernetCableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: slot 0 maps to the toolbar bit 0x1 and slot 1 to the state
        // LiveData.
        super(bindingComponent, root, 2);
        ((View) bindings[0]).setTag(null);
        header = (TextView) bindings[1];
        header.setTag(null);
        body = (TextView) bindings[2];
        body.setTag(null);
        image = (ImageView) bindings[3];
        image.setTag(null);
        primaryButton = (AppCompatButton) bindings[4];
        primaryButton.setTag(null);
        toolbar = (CommonToolbarViewBindingBinding) bindings[5];
        // Registers the toolbar as a child binding so that its bindings run through this one.
        setContainedBinding(toolbar);
        setRootTag(root);
        mCallback1 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        // Keeps the toolbar dirty too, so a forced rebind of the parent also refreshes the
        // toolbar's own views.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CheckEthernetCableViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CheckEthernetCableViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is in the 0xe mask, so the next pass re-reads state from the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar needs the same owner for any LiveData it observes, because LiveData is not
        // observed without an owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // Slot 0 sets 0x1 and any other slot sets 0x2; for example, a new state value arriving
            // on slot 1 sets 0x2.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CheckEthernetCableViewModel viewModel = mViewModel;
        // The 0xe mask covers state, viewModel and full rebind but not 0x1, so a change on the
        // toolbar slot alone skips this block.
        if ((dirtyFlags & 0xeL) != 0) {
            // read viewModel.state
            LiveData<CheckEthernetCableViewModel.CheckEthernetCableWifiState> state = viewModel != null ? viewModel.getState() : null;
            // Re-registering moves the observer to the current LiveData; with no view model it
            // registers null and stops observing.
            updateLiveDataRegistration(1, state);
            CheckEthernetCableViewModel.CheckEthernetCableWifiState value = state != null ? state.getValue() : null;
            toolbar.setToolbarState(value != null ? value.getToolbarState() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(header, value != null ? value.getHeaderText() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(body, value != null ? value.getBodyText() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(primaryButton, value != null ? value.getPrimaryCtaText() : null);
            // An image id of 0 names no resource, so the image is cleared instead; a nonzero id is
            // loaded with setImageResource.
            if (value != null && value.getImage() != 0) {
                image.setImageResource(value.getImage());
            } else {
                image.setImageDrawable(null);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener needs setting only when everything is rebound, not on every state
            // change.
            primaryButton.setOnClickListener(mCallback1);
        }
        // Runs last so that the toolbar state set above reaches the toolbar's views in this same
        // pass.
        executeBindingsOn(toolbar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the view model at click time, so with none set the click does nothing. sourceId is
        // not consulted, because only the one callback is created.
        CheckEthernetCableViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onPrimaryCtaClicked();
        }
    }
}
