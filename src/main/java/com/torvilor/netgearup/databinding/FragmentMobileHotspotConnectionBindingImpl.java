/*
 * Keeps the views of fragment_mobile_hotspot_connection in step with four LiveData values of its
 * view model. Each value is observed in its own slot, and a change sets one dirty bit.
 * executeBindings then refreshes only the views that depend on the changed value: toolbar and
 * heading from the state, the progress bar, and the visibility of the sub heading and the done
 * button. Setting a new view model or requesting a full rebind refreshes all of them. The done
 * button's clicks reach the current model's onPrimaryCtaClicked through mCallback1.
 */
package com.torvilor.netgearup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torvilor.netgearup.BR;
import com.torvilor.netgearup.R;
import com.torvilor.nhora.mhs.MobileHotspotConnectionViewModel;

/**
 * Binds fragment_mobile_hotspot_connection: the toolbar and heading from viewModel.state (slot 1; the included
 * toolbar is slot 0), the progress from viewModel.progressValue (slot 2), the sub heading's and the done button's
 * visibility from viewModel.subHeaderVisibility and setupCompleteVisibility (slots 3, 4); the done button calls
 * viewModel.onPrimaryCtaClicked().
 */
public class FragmentMobileHotspotConnectionBindingImpl extends FragmentMobileHotspotConnectionBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: [0] root, [1] heading, [2] sub heading, [3] progress bar, [4] done button,
        // [5] toolbar include placed inside the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"common_toolbar_view_binding"},
            new int[] {5},
            new int[] {R.layout.common_toolbar_view_binding});
        // The bound views are found by their binding tags, so there is no id map.
        sViewsWithIds = null;
    }

    @NonNull
    private final CommonToolbarViewBindingBinding toolbar;
    @NonNull
    private final TextView heading;
    @NonNull
    private final TextView subHeading;
    @NonNull
    private final ProgressBar progress;
    @NonNull
    private final AppCompatButton doneButton;
    @NonNull
    private final View.OnClickListener mCallback1;

    // 0x1 toolbar, 0x2 state, 0x4 progressValue, 0x8 subHeaderVisibility, 0x10 setupCompleteVisibility,
    // 0x20 viewModel, 0x40 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMobileHotspotConnectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentMobileHotspotConnectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, 0 to 4, matching dirty bits 0x1 to 0x10.
        super(bindingComponent, root, 5);
        ((View) bindings[0]).setTag(null);
        heading = (TextView) bindings[1];
        heading.setTag(null);
        subHeading = (TextView) bindings[2];
        subHeading.setTag(null);
        progress = (ProgressBar) bindings[3];
        progress.setTag(null);
        doneButton = (AppCompatButton) bindings[4];
        doneButton.setTag(null);
        toolbar = (CommonToolbarViewBindingBinding) bindings[5];
        // Marks the toolbar as contained, so its rebind requests are scheduled through this
        // binding.
        setContainedBinding(toolbar);
        setRootTag(root);
        // The handler ignores the id 1.
        mCallback1 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit in place of the all-ones starting value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 appears in every mask in executeBindings, so every view is refreshed.
            mDirtyFlags = 0x40L;
        }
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
        // The included toolbar's pending work also counts.
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((MobileHotspotConnectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        // false means this layout has no variable with that id.
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MobileHotspotConnectionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Observers of the getter are told; the four LiveData values are read again on the next
        // pass because 0x20 is part of every mask.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is forwarded so that the toolbar's LiveData is observed too.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all) {
            // Only whole-object changes (BR._all) mark work.
            return false;
        }
        synchronized(this) {
            // Slot n sets bit 1 << n. For example, a progressValue change on slot 2 sets 0x4, so
            // only the progress block runs.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Take a snapshot and clear it under the lock, so changes that arrive mid-pass trigger
            // another pass.
            mDirtyFlags = 0;
        }
        MobileHotspotConnectionViewModel viewModel = mViewModel;
        // 0x62 covers state 0x2, view model 0x20 and full rebind 0x40; the toolbar and the heading
        // read the same state value, and each receives null when that value is absent.
        if ((dirtyFlags & 0x62L) != 0) {
            // read viewModel.state
            LiveData<MobileHotspotConnectionViewModel.MobileHotspotConnectionState> state = viewModel != null ? viewModel.getState() : null;
            // Each updateLiveDataRegistration call moves its slot to the current LiveData and
            // releases the previous one.
            updateLiveDataRegistration(1, state);
            MobileHotspotConnectionViewModel.MobileHotspotConnectionState value = state != null ? state.getValue() : null;
            toolbar.setToolbarState(value != null ? value.getToolbarState() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(heading, value != null ? value.getTextHeading() : null);
        }
        // 0x64 covers progress 0x4; safeUnbox turns a missing value into 0, so the bar shows
        // empty.
        if ((dirtyFlags & 0x64L) != 0) {
            // read viewModel.progressValue
            LiveData<Integer> progressValue = viewModel != null ? viewModel.getProgressValue() : null;
            updateLiveDataRegistration(2, progressValue);
            progress.setProgress(safeUnbox(progressValue != null ? progressValue.getValue() : null));
        }
        // 0x68 covers 0x8; until a value exists the sub heading stays VISIBLE.
        if ((dirtyFlags & 0x68L) != 0) {
            // read viewModel.subHeaderVisibility
            LiveData<Integer> visibility = viewModel != null ? viewModel.getSubHeaderVisibility() : null;
            updateLiveDataRegistration(3, visibility);
            Integer value = visibility != null ? visibility.getValue() : null;
            subHeading.setVisibility(value != null ? value : View.VISIBLE);
        }
        // 0x70 covers 0x10; with no value the done button is INVISIBLE and still keeps its space
        // in the layout.
        if ((dirtyFlags & 0x70L) != 0) {
            // read viewModel.setupCompleteVisibility
            LiveData<Integer> visibility = viewModel != null ? viewModel.getSetupCompleteVisibility() : null;
            updateLiveDataRegistration(4, visibility);
            Integer value = visibility != null ? visibility.getValue() : null;
            doneButton.setVisibility(value != null ? value : View.INVISIBLE);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The listener is constant, so it is attached only on a full rebind.
            doneButton.setOnClickListener(mCallback1);
        }
        // The toolbar's bindings run on every pass.
        executeBindingsOn(toolbar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        MobileHotspotConnectionViewModel viewModel = mViewModel;
        // Clicks are ignored while no view model is set.
        if (viewModel != null) {
            viewModel.onPrimaryCtaClicked();
        }
    }
}
