/*
 * Keeps the security-question screen in step with its view model: executeBindings pushes two
 * selected question positions, two answers and the state into the views, while inverse listeners
 * write selections and typing back into the view model's LiveData. Setters and LiveData changes
 * only set bits in mDirtyFlags and request a rebind; executeBindings takes and clears them and
 * refreshes only the groups whose masks match. The included toolbar binding is invalidated, given
 * the lifecycle owner and executed together with this one.
 */
package com.torvilor.netgearup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.torvilor.netgearup.BR;
import com.torvilor.netgearup.R;
import com.torvilor.nhora.onboarding.cob.customize.CustomizeViewModel;

/**
 * Binds fragment_customize_security_qa: the toolbar and the continue button's enabled state from state, each
 * question's list both ways to viewModel.question1/question2 (the selected position), each answer field both ways
 * to viewModel.answer1/answer2 (the second's go key to viewModel.onGoClicked), and the continue button to
 * viewModel.onContinueClick().
 */
public class FragmentCustomizeSecurityQaBindingImpl extends FragmentCustomizeSecurityQaBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the nine binding slots; setIncludes(0, …) puts the toolbar layout inside the
        // root, slot 0, with its binding in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"common_toolbar_view_binding"},
            new int[] {6},
            new int[] {R.layout.common_toolbar_view_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_layout_1, 7);
        // The two input layouts take slots 7 and 8, after the toolbar at 6.
        sViewsWithIds.put(R.id.input_layout_2, 8);
    }

    @NonNull
    private final CommonToolbarViewBindingBinding toolbar;
    @NonNull
    private final Spinner question1;
    @NonNull
    private final TextView answer1Edittext;
    @NonNull
    private final Spinner question2;
    @NonNull
    private final TextView answer2Edittext;
    @NonNull
    private final AppCompatButton continueButton;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final TextView.OnEditorActionListener mCallback2 = (v, actionId, event) -> {
        CustomizeViewModel viewModel = mViewModel;
        // Returns false with no view model, so the field handles the action itself; otherwise
        // onGoClicked's result decides whether the action is consumed.
        return viewModel != null && viewModel.onGoClicked(actionId);
    };
    // the chosen questions and typed answers go to the view model's LiveData
    private final InverseBindingListener question1androidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            CustomizeViewModel viewModel = mViewModel;
            // A selection made while there is no view model, or no question1 LiveData, is not
            // stored.
            if (viewModel != null && viewModel.getQuestion1() != null) {
                // Stores the position, not the item; the rebind that follows calls
                // setSelectedItemPosition, which does nothing when the position already matches,
                // so no loop arises.
                viewModel.getQuestion1().setValue(question1.getSelectedItemPosition());
            }
        }
    };
    private final InverseBindingListener answer1EdittextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            CustomizeViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getAnswer1() != null) {
                // Setting the LiveData causes a rebind whose setText sees the same text and skips
                // it, so typing does not echo back.
                viewModel.getAnswer1().setValue(TextViewBindingAdapter.getTextString(answer1Edittext));
            }
        }
    };
    private final InverseBindingListener question2androidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            CustomizeViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getQuestion2() != null) {
                // Same as question1, with the position going to question2.
                viewModel.getQuestion2().setValue(question2.getSelectedItemPosition());
            }
        }
    };
    private final InverseBindingListener answer2EdittextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            CustomizeViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getAnswer2() != null) {
                // Same as answer1, with the text going to answer2.
                viewModel.getAnswer2().setValue(TextViewBindingAdapter.getTextString(answer2Edittext));
            }
        }
    };

    // 0x1 viewModel.question1, 0x2 viewModel.answer1, 0x4 viewModel.question2, 0x8 viewModel.answer2,
    // 0x10 sharedViewModel, 0x20 state, 0x40 viewModel, 0x80 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCustomizeSecurityQaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: the root, five bound views, the toolbar include and the two input
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentCustomizeSecurityQaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed slots: 0 question1, 1 answer1, 2 question2, 3 answer2, matching the dirty
        // bits 0x1 to 0x8.
        super(bindingComponent, root, 4
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]);
        ((View) bindings[0]).setTag(null);
        question1 = (Spinner) bindings[1];
        question1.setTag(null);
        answer1Edittext = (TextView) bindings[2];
        answer1Edittext.setTag(null);
        question2 = (Spinner) bindings[3];
        question2.setTag(null);
        answer2Edittext = (TextView) bindings[4];
        answer2Edittext.setTag(null);
        continueButton = (AppCompatButton) bindings[5];
        continueButton.setTag(null);
        toolbar = (CommonToolbarViewBindingBinding) bindings[6];
        setContainedBinding(toolbar);
        setRootTag(root);
        // Built once here, but attached to the button only during a full rebind.
        mCallback1 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is the full-rebind bit, and every mask in executeBindings includes it, so the
            // next pass refreshes everything and attaches the listeners.
            mDirtyFlags = 0x80L;
        }
        // The toolbar keeps its own flags, so it is invalidated separately.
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
        // True until both this binding and the toolbar have nothing pending.
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.sharedViewModel == variableId) {
            setSharedViewModel((com.torvilor.nhora.onboarding.cob.customize.CustomizeShareViewModel) variable);
        }
        else if (BR.state == variableId) {
            setState((CustomizeViewModel.CustomizeState) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CustomizeViewModel) variable);
        }
        else {
            // Unknown ids return false, so a caller setting variables by id can tell that the
            // layout lacks them.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSharedViewModel(@Nullable com.torvilor.nhora.onboarding.cob.customize.CustomizeShareViewModel sharedViewModel) {
        this.mSharedViewModel = sharedViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.sharedViewModel);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable CustomizeViewModel.CustomizeState state) {
        this.mState = state;
        synchronized(this) {
            // 0x20 appears only in mask 0xa0, so a new state refreshes just the toolbar and the
            // continue button.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CustomizeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x40 is in each of the four LiveData masks (0xc1 to 0xc8), so a new view model
            // re-reads all four values and moves their observers.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar needs the same owner for its own LiveData to be observed.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData changes arrive with BR._all; other field ids are ignored and request no rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // Slot n sets bit 2^n: slot 2, question2, gives 0x4, which matches mask 0xc4. With
            // only slots 0 to 3 registered, these bits stay below 0x10.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock keeps bits set during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every group in this pass sees the same view model and state.
        CustomizeViewModel viewModel = mViewModel;
        CustomizeViewModel.CustomizeState state = mState;
        // 0xc1 = 0x80|0x40|0x1: a full rebind, a new view model, or a question1 change.
        if ((dirtyFlags & 0xc1L) != 0) {
            // read viewModel.question1
            MutableLiveData<Integer> question = viewModel != null ? viewModel.getQuestion1() : null;
            // Moves observer slot 0 to the current LiveData, or clears it on null; changes are
            // observed only once a lifecycle owner is set.
            updateLiveDataRegistration(0, question);
            // safeUnbox gives 0 for a missing value, so with no question1 value the first item is
            // selected.
            AdapterViewBindingAdapter.setSelectedItemPosition(question1, safeUnbox(question != null ? question.getValue() : null));
        }
        // 0xc2 = 0x80|0x40|0x2: answer1 is refreshed on a full rebind, a new view model or its own
        // change.
        if ((dirtyFlags & 0xc2L) != 0) {
            // read viewModel.answer1
            MutableLiveData<String> answer = viewModel != null ? viewModel.getAnswer1() : null;
            updateLiveDataRegistration(1, answer);
            TextViewBindingAdapter.setText(answer1Edittext, answer != null ? answer.getValue() : null);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // read viewModel.question2
            MutableLiveData<Integer> question = viewModel != null ? viewModel.getQuestion2() : null;
            updateLiveDataRegistration(2, question);
            // As with question1, a missing value selects position 0.
            AdapterViewBindingAdapter.setSelectedItemPosition(question2, safeUnbox(question != null ? question.getValue() : null));
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // read viewModel.answer2
            MutableLiveData<String> answer = viewModel != null ? viewModel.getAnswer2() : null;
            updateLiveDataRegistration(3, answer);
            // A null view model or value leaves the field empty.
            TextViewBindingAdapter.setText(answer2Edittext, answer != null ? answer.getValue() : null);
        }
        // 0xa0 = 0x80|0x20: a full rebind or a new state.
        if ((dirtyFlags & 0xa0L) != 0) {
            toolbar.setToolbarState(state != null ? state.getToolbarState() : null);
            // A null state leaves the button disabled.
            continueButton.setEnabled(state != null && state.getQaBtnEnabled());
        }
        // Listeners are attached only on a full rebind; they read mViewModel when an event fires,
        // so a later setViewModel needs no rewiring.
        if ((dirtyFlags & 0x80L) != 0) {
            // Only the inverse listener is passed, so selecting an item just writes the position
            // back to question1.
            AdapterViewBindingAdapter.setOnItemSelectedListener(question1, null, null, question1androidSelectedItemPositionAttrChanged);
            TextViewBindingAdapter.setTextWatcher(answer1Edittext, null, null, null, answer1EdittextandroidTextAttrChanged);
            AdapterViewBindingAdapter.setOnItemSelectedListener(question2, null, null, question2androidSelectedItemPositionAttrChanged);
            TextViewBindingAdapter.setTextWatcher(answer2Edittext, null, null, null, answer2EdittextandroidTextAttrChanged);
            // Only the second answer's editor action goes to onGoClicked.
            answer2Edittext.setOnEditorActionListener(mCallback2);
            continueButton.setOnClickListener(mCallback1);
        }
        // Runs the toolbar's pending bindings after this binding's own.
        executeBindingsOn(toolbar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is ignored because the continue button is the only click source; a click with
        // no view model does nothing.
        CustomizeViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onContinueClick();
        }
    }
}
