/*
 * Concrete binding for dialog_cob_survey that locates the views, wires click and text-change
 * listeners to a SurveyDialogViewModel and keeps the submit button's enabled state in step with
 * the view model's responseSelected field. Setting a variable, or a change to that observed field,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears the bits
 * and updates only the views whose bits are set. Eight callback objects, each carrying a numeric
 * source id, forward events to _internalCallbackOnClick or _internalCallbackOnTextChanged, which
 * switch on that id and call whatever view model is current when the event fires.
 */
package com.torvilor.netgearup.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvilor.netgearup.R;
import com.torvilor.netgearup.generated.callback.OnClickListener;
import com.torvilor.netgearup.generated.callback.OnTextChanged;
import com.torvilor.nhora.analytics.ScreenNameKt;
import com.torvilor.nhora.survey.SurveyDialogViewModel;

public class DialogCobSurveyBindingImpl extends DialogCobSurveyBinding implements OnTextChanged.Listener, OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 10 to 13 of the bindings array for views that have an id but no
     * binding expression; slots 0 to 9 are found through the layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.survey_radio_group, 11);
        sViewsWithIds.put(R.id.comments, 12);
        sViewsWithIds.put(R.id.comments_edit_text, 13);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    /**
     * Pending work bits: 1 responseSelected changed, 2 cta set, 4 viewModel set, 8 full rebind of
     * listeners and static text.
     */
    private long mDirtyFlags;

    public DialogCobSurveyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, one slot for each view at indices 0 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DialogCobSurveyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 0 root scroll view, 1 crossBtn, 2 description, 3 extremelyDelighted, 4
        // somewhatDelighted, 5 satisfied, 6 somewhatFrustrated, 7 extremelyFrustrated, 8
        // commentsInputEditText, 9 btnSubmit, 10 to 13 the id-mapped views. The 1 passed to super
        // reserves one observable slot, which responseSelected uses.
        super(bindingComponent, root, 1, (AppCompatButton) bindings[9], (TextView) bindings[12], (TextInputLayout) bindings[13], (TextInputEditText) bindings[8], (ImageView) bindings[1], (TextView) bindings[2], (RadioButton) bindings[3], (RadioButton) bindings[7], (RadioButton) bindings[5], (RadioButton) bindings[4], (RadioButton) bindings[6], (RadioGroup) bindings[11], (TextView) bindings[10]);
        this.mDirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to find these views.
        this.btnSubmit.setTag(null);
        this.commentsInputEditText.setTag(null);
        this.crossBtn.setTag(null);
        this.description.setTag(null);
        this.extremelyDelighted.setTag(null);
        this.extremelyFrustrated.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.satisfied.setTag(null);
        this.somewhatDelighted.setTag(null);
        this.somewhatFrustrated.setTag(null);
        setRootTag(root);
        // Source ids: 7 is the comments text watcher, 1 close, 2 to 6 the five radio buttons and 8
        // submit; the dispatch methods switch on these same numbers.
        this.mCallback57 = new OnTextChanged(this, 7);
        this.mCallback55 = new OnClickListener(this, 5);
        this.mCallback52 = new OnClickListener(this, 2);
        this.mCallback58 = new OnClickListener(this, 8);
        this.mCallback56 = new OnClickListener(this, 6);
        this.mCallback54 = new OnClickListener(this, 4);
        this.mCallback53 = new OnClickListener(this, 3);
        this.mCallback51 = new OnClickListener(this, 1);
        // Called last so every final callback field is assigned before executeBindings attaches
        // the listeners; it replaces the -1 set above with just the full-rebind bit.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 8 alone makes executeBindings do all of its
            // work: both masks it tests, 13 and 8, include bit 8.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 12 and 37 are the ids this class passes to notifyPropertyChanged for cta and viewModel;
        // any other id returns false, meaning the variable does not belong to this layout.
        if (12 == variableId) {
            setCta((ScreenNameKt) variable);
        } else if (37 != variableId) {
            return false;
        } else {
            setViewModel((SurveyDialogViewModel) variable);
        }
        return true;
    }

    public void setCta(@Nullable ScreenNameKt cta) {
        this.mCta = cta;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Announces the change to property observers after marking bit 2, then schedules
        // executeBindings.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setViewModel(@Nullable SurveyDialogViewModel viewModel) {
        // Sets bit 4, so the next pass re-reads responseSelected from the new view model and moves
        // the registration to it.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the responseSelected ObservableField registered in
                // executeBindings.
                return onChangeViewModelResponseSelected((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelResponseSelected(ObservableField<Boolean> observableField, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField.set reports; any other id
        // returns false, so no rebind is requested.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        boolean viewModelResponseSelectedGet;
        long dirtyFlags;
        // Takes and clears the bits under the lock, so a change that arrives during binding sets
        // fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SurveyDialogViewModel viewModel = this.mViewModel;
        // 13 combines bits 1, 4 and 8, so a field change, a new view model or a full rebind each
        // re-read responseSelected.
        if ((dirtyFlags & 13) != 0) {
            ObservableField<Boolean> responseSelected = null;
            if (viewModel != null) {
                responseSelected = viewModel.getResponseSelected();
            }
            // Moves the observer from any previously registered field to this one, or drops it
            // when the field is null, so a later set on the field marks bit 1.
            updateRegistration(0, responseSelected);
            Boolean responseSelectedValue;
            if (responseSelected != null) {
                responseSelectedValue = responseSelected.get();
            } else {
                responseSelectedValue = null;
            }
            // A null view model, field or value unboxes to false; for example, with no view model
            // set, submit stays disabled.
            viewModelResponseSelectedGet = androidx.databinding.ViewDataBinding.safeUnbox(responseSelectedValue);
        } else {
            viewModelResponseSelectedGet = false;
        }
        if ((13 & dirtyFlags) != 0) {
            this.btnSubmit.setEnabled(viewModelResponseSelectedGet);
        }
        // Bit 8 only: the listeners and the description text depend on no variable, so they are
        // applied on a full rebind.
        if ((8 & dirtyFlags) != 0) {
            this.btnSubmit.setOnClickListener(this.mCallback58);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentsInputEditText, null, this.mCallback57, null, null);
            this.crossBtn.setOnClickListener(this.mCallback51);
            // description_survey is formatted with the app_name string as its argument.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, this.description.getResources().getString(R.string.description_survey, this.description.getResources().getString(R.string.app_name)));
            this.extremelyDelighted.setOnClickListener(this.mCallback52);
            this.extremelyFrustrated.setOnClickListener(this.mCallback56);
            this.satisfied.setOnClickListener(this.mCallback54);
            this.somewhatDelighted.setOnClickListener(this.mCallback53);
            this.somewhatFrustrated.setOnClickListener(this.mCallback55);
        }
    }

    public final void _internalCallbackOnTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        String name;
        SurveyDialogViewModel viewModel = this.mViewModel;
        if (!(viewModel != null)) {
            return;
        }
        // Only the current text is used, and start, before and count are ignored, so each change
        // passes the whole comment to updateReason.
        name = String.valueOf(callbackArg_0);
        viewModel.updateReason(name);
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case reads mViewModel when the click happens, so a view model set after binding
        // still gets the events, and a null one makes the click do nothing.
        boolean hasViewModel = true;
        switch (sourceId) {
            // Case 1 is crossBtn, cases 2 to 6 are extremelyDelighted, somewhatDelighted,
            // satisfied, somewhatFrustrated and extremelyFrustrated, and case 8 is btnSubmit; id 7
            // belongs to the text watcher, so it never arrives here.
            case 1:
                SurveyDialogViewModel viewModel2 = this.mViewModel;
                if (viewModel2 == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    viewModel2.onClosedClick();
                    return;
                }
                return;
            case 2:
                SurveyDialogViewModel viewModel3 = this.mViewModel;
                if (viewModel3 == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    // These labels go to setSelectedSurvey unchanged, so editing one changes the
                    // value the view model receives.
                    viewModel3.setSelectedSurvey("cta_extremely delighted");
                    return;
                }
                return;
            case 3:
                SurveyDialogViewModel viewModel4 = this.mViewModel;
                if (viewModel4 == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    viewModel4.setSelectedSurvey("cta_somewhat delighted");
                    return;
                }
                return;
            case 4:
                SurveyDialogViewModel viewModel5 = this.mViewModel;
                if (viewModel5 == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    viewModel5.setSelectedSurvey("cta_satisfied");
                    return;
                }
                return;
            case 5:
                SurveyDialogViewModel viewModel6 = this.mViewModel;
                if (viewModel6 == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    viewModel6.setSelectedSurvey("cta_somewhat frustrated");
                    return;
                }
                return;
            case 6:
                SurveyDialogViewModel viewModel7 = this.mViewModel;
                if (viewModel7 == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    viewModel7.setSelectedSurvey("cta_extremely frustrated");
                    return;
                }
                return;
            case 8:
                SurveyDialogViewModel viewModel8 = this.mViewModel;
                if (viewModel8 == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    // Submit is reachable even while disabled only through performClick, and then
                    // the view model still decides what submitting does.
                    viewModel8.onSubmitClicked();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
