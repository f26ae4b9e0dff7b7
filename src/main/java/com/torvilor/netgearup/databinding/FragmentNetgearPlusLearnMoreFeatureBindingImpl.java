/*
 * Fills the learn-more screen and routes its clicks. Texts come from the shared onboarding view
 * model: its NPlusDataModel LiveData is observed, and the value's learn-more model supplies title,
 * primaryCTA, secondaryCTA and bottomHeader for four text views. Clicks on back,
 * continue-to-free-trial and subscribe go to NetgearPlusLearnMoreFeatureViewModel. Dirty bits are
 * 0x1 for a LiveData change, 0x2 for a new view model, 0x4 for a new shared view model and 0x8 for
 * a full refresh. The RecyclerView, price views and bottom containers are only exposed as fields;
 * nothing here sets their content.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public class FragmentNetgearPlusLearnMoreFeatureBindingImpl extends FragmentNetgearPlusLearnMoreFeatureBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views reached only by id get indexes 6 to 10; indexes 0 to 5 come from the tagged views.
        sViewsWithIds.put(R.id.rv_learn_more_features, 6);
        sViewsWithIds.put(R.id.bottom_layout, 7);
        sViewsWithIds.put(R.id.bottomPriceContainer, 8);
        sViewsWithIds.put(R.id.learnMoreTrophyImageView, 9);
        sViewsWithIds.put(R.id.learnMorePriceTextView, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback146;
    @Nullable
    private final android.view.View.OnClickListener mCallback144;
    @Nullable
    private final android.view.View.OnClickListener mCallback145;

    public FragmentNetgearPlusLearnMoreFeatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the bindings array length, covering indexes 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentNetgearPlusLearnMoreFeatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, is used for the observed LiveData. The indexes map 1 to
        // back, 4 and 5 to the two bottom CTAs, 3 to the bottom header, 2 to the title and 6 to
        // the list.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // These views were found through their binding tags, so the tags are cleared now that they
        // are mapped.
        this.backBtn.setTag(null);
        this.btnBottomCtaContinueToFreeTrial.setTag(null);
        this.btnBottomCtaSubscribe.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.netgearPlusFree30DayTrial.setTag(null);
        this.netgearPlusLearnMoreTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback146 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 3);
        mCallback144 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        mCallback145 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 2);
        // Sets 0x8, so the first pass attaches listeners and also fills the texts, because 0x8 is
        // part of the 0xd mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // 37 and 25 match the ids these setters pass to notifyPropertyChanged; unknown ids return
        // false.
        if (37 == variableId) {
            setViewModel((com.torvilor.nhora.nplus.onboarding.learnmore.NetgearPlusLearnMoreFeatureViewModel) variable);
        }
        else if (25 == variableId) {
            setSharedViewModel((com.torvilor.nhora.nplus.onboarding.NetgearPlusOnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.nplus.onboarding.learnmore.NetgearPlusLearnMoreFeatureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is outside both masks tested in executeBindings, so a new view model changes no
            // views; the click handlers read it when clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setSharedViewModel(@Nullable com.torvilor.nhora.nplus.onboarding.NetgearPlusOnboardingViewModel SharedViewModel) {
        this.mSharedViewModel = SharedViewModel;
        synchronized(this) {
            // 0x4 lies inside the 0xd mask, so the next pass reads the LiveData again from the new
            // shared view model and moves the observer to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot registered by updateLiveDataRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeSharedViewModelNplusDataModelLiveData((androidx.lifecycle.LiveData<com.torvilor.nhora.nplus.onboarding.model.NPlusDataModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSharedViewModelNplusDataModelLiveData(androidx.lifecycle.LiveData<com.torvilor.nhora.nplus.onboarding.model.NPlusDataModel> SharedViewModelNplusDataModelLiveData, int fieldId) {
        // LiveData updates are reported with fieldId 0; setting 0x1 and returning true makes the
        // base class schedule a rebind that refreshes the texts.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock, so changes that arrive during this pass set
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sharedViewModelNplusDataModelLearnMoreModelPrimaryCTA = null;
        com.torvilor.nhora.nplus.onboarding.NetgearPlusOnboardingViewModel sharedViewModel = mSharedViewModel;
        java.lang.String sharedViewModelNplusDataModelLearnMoreModelTitle = null;
        com.torvilor.nhora.nplus.onboarding.model.NPlusDataModel sharedViewModelNplusDataModelGetValue = null;
        java.lang.String sharedViewModelNplusDataModelLearnMoreModelBottomHeader = null;
        java.lang.String sharedViewModelNplusDataModelLearnMoreModelSecondaryCTA = null;
        androidx.lifecycle.LiveData<com.torvilor.nhora.nplus.onboarding.model.NPlusDataModel> sharedViewModelNplusDataModelLiveData = null;
        com.torvilor.nhora.nplus.onboarding.learnmore.model.NPlusLearnMoreDataModel sharedViewModelNplusDataModelLearnMoreModel = null;

        // 0xd is 0x1 | 0x4 | 0x8. A LiveData change (0x1), a new shared view model (0x4) or a full
        // refresh (0x8) passes the test, while setViewModel alone (0x2 & 0xd = 0) skips it.
        if ((dirtyFlags & 0xdL) != 0) {



                if (sharedViewModel != null) {
                    // read sharedViewModel.nplusDataModelLiveData
                    sharedViewModelNplusDataModelLiveData = sharedViewModel.getNplusDataModelLiveData();
                }
                // Runs even with null, so a replaced or cleared shared view model drops the old
                // observer and its LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, sharedViewModelNplusDataModelLiveData);


                // Each link in the chain is checked for null; a missing LiveData, value or
                // learn-more model leaves all four strings null.
                if (sharedViewModelNplusDataModelLiveData != null) {
                    // read sharedViewModel.nplusDataModelLiveData.getValue()
                    sharedViewModelNplusDataModelGetValue = sharedViewModelNplusDataModelLiveData.getValue();
                }


                if (sharedViewModelNplusDataModelGetValue != null) {
                    // read sharedViewModel.nplusDataModelLiveData.getValue().learnMoreModel
                    sharedViewModelNplusDataModelLearnMoreModel = sharedViewModelNplusDataModelGetValue.getLearnMoreDataModel();
                }


                if (sharedViewModelNplusDataModelLearnMoreModel != null) {
                    // read sharedViewModel.nplusDataModelLiveData.getValue().learnMoreModel.title
                    sharedViewModelNplusDataModelLearnMoreModelTitle = sharedViewModelNplusDataModelLearnMoreModel.getTitle();
                    // read sharedViewModel.nplusDataModelLiveData.getValue().learnMoreModel.primaryCTA
                    sharedViewModelNplusDataModelLearnMoreModelPrimaryCTA = sharedViewModelNplusDataModelLearnMoreModel.getPrimaryCTA();
                    // read sharedViewModel.nplusDataModelLiveData.getValue().learnMoreModel.secondaryCTA
                    sharedViewModelNplusDataModelLearnMoreModelSecondaryCTA = sharedViewModelNplusDataModelLearnMoreModel.getSecondaryCTA();
                    // read sharedViewModel.nplusDataModelLiveData.getValue().learnMoreModel.bottomHeader
                    sharedViewModelNplusDataModelLearnMoreModelBottomHeader = sharedViewModelNplusDataModelLearnMoreModel.getBottomHeader();
                }
        }
        // Listeners are attached only on the full-refresh bit; they never change because the
        // handlers read mViewModel at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.backBtn.setOnClickListener(mCallback144);
            this.btnBottomCtaContinueToFreeTrial.setOnClickListener(mCallback145);
            this.btnBottomCtaSubscribe.setOnClickListener(mCallback146);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // primaryCTA goes on the continue-to-free-trial text and secondaryCTA on the subscribe
            // text. The adapter skips views whose text already matches, and a null string clears
            // the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnBottomCtaContinueToFreeTrial, sharedViewModelNplusDataModelLearnMoreModelPrimaryCTA);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnBottomCtaSubscribe, sharedViewModelNplusDataModelLearnMoreModelSecondaryCTA);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.netgearPlusFree30DayTrial, sharedViewModelNplusDataModelLearnMoreModelBottomHeader);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.netgearPlusLearnMoreTitle, sharedViewModelNplusDataModelLearnMoreModelTitle);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The sourceIds set in the constructor choose the action; each case copies mViewModel once
        // and skips the call when it is null.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.torvilor.nhora.nplus.onboarding.learnmore.NetgearPlusLearnMoreFeatureViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Subscribe text, sourceId 3.
                    viewModel.onSubscribeClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.torvilor.nhora.nplus.onboarding.learnmore.NetgearPlusLearnMoreFeatureViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Back control, sourceId 1; nothing happens if no view model is set yet.
                    viewModel.onBackClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.torvilor.nhora.nplus.onboarding.learnmore.NetgearPlusLearnMoreFeatureViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Continue-to-free-trial text, sourceId 2.
                    viewModel.onContinueToFreeClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sharedViewModel.nplusDataModelLiveData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): sharedViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
