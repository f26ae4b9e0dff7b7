/*
 * Binds the fragment_internet_check_fail layout to an InternetCheckFailViewModel. All texts, the
 * image and the included toolbar's state come from the current value of the view model's state
 * LiveData, and two button listeners forward clicks to it. Change paths only OR bits into
 * mDirtyFlags (0x1 toolbar, 0x2 state LiveData, 0x4 view model, 0x8 full invalidation) and request
 * a rebind. executeBindings snapshots the bits, redraws the content when 0x2, 0x4 or 0x8 is set,
 * and attaches the listeners only on 0x8.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentInternetCheckFailBindingImpl extends FragmentInternetCheckFailBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 to 5 are the bound views, and 6 is the toolbar binding
        // included under slot 0. Slot 7 is the guideline, which has an id but no binding
        // expression.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar_view_binding_no_shadow"},
            new int[] {6},
            new int[] {com.torvilor.netgearup.R.layout.common_toolbar_view_binding_no_shadow});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvilor.netgearup.R.id.guideline, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback114;
    @Nullable
    private final android.view.View.OnClickListener mCallback115;

    public FragmentInternetCheckFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the base class expects, so the indices must agree with sIncludes
     * and sViewsWithIds. 2 is the count of observed local fields, matching the two cases of
     * onFieldChange.
     */
    private FragmentInternetCheckFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding) bindings[6]
            );
        this.btnPrimary.setTag(null);
        this.btnSecondary.setTag(null);
        this.description.setTag(null);
        this.internetCheckFailImage.setTag(null);
        // The root ConstraintLayout has no field in the base class, so it is kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        mCallback114 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        // Ids 1 and 2 match the cases in _internalCallbackOnClick; executeBindings attaches 1 to
        // btnPrimary and 2 to btnSecondary.
        mCallback115 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone hits both masks in executeBindings (0x8 & 0xe and 0x8 & 0x8), so the
                // next pass redraws everything and attaches the listeners.
                mDirtyFlags = 0x8L;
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 37 is accepted; any other id returns false.
        if (37 == variableId) {
            setViewModel((com.torvilor.nhora.onboarding.checkInternet.internetCheckFail.InternetCheckFailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvilor.nhora.onboarding.checkInternet.internetCheckFail.InternetCheckFailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 redraws the content (0x4 & 0xe) but skips listener setup (0x4 & 0x8 == 0).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Here field 0 is the toolbar and field 1 is the state LiveData, which is the index passed
        // to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.checkInternet.internetCheckFail.InternetCheckFailViewModel.InternetCheckFailWifiState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.torvilor.netgearup.databinding.CommonToolbarViewBindingNoShadowBinding Toolbar, int fieldId) {
        // Sets 0x1, which no mask in executeBindings includes; the toolbar's views are refreshed
        // through executeBindingsOn(toolbar) on every pass.
        if (fieldId == com.torvilor.netgearup.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.checkInternet.internetCheckFail.InternetCheckFailViewModel.InternetCheckFailWifiState> ViewModelState, int fieldId) {
        // A state emission sets 0x2, which hits 0xe. The next pass then re-reads the whole state
        // value and rewrites the texts, the image and the toolbar state.
        if (fieldId == com.torvilor.netgearup.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set while the pass runs cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvilor.nhora.onboarding.checkInternet.internetCheckFail.InternetCheckFailViewModel viewModel = mViewModel;
        java.lang.String responseDataDescription = null;
        java.lang.String viewModelDescriptionText = null;
        int viewModelInternetCheckFailWifiStateInternetCheckFailImg = 0;
        com.torvilor.nhora.onboarding.checkInternet.internetCheckFail.InternetCheckFailViewModel.InternetCheckFailWifiState viewModelStateGetValue = null;
        java.lang.String responseDataPrimaryCtaText = null;
        androidx.lifecycle.LiveData<com.torvilor.nhora.onboarding.checkInternet.internetCheckFail.InternetCheckFailViewModel.InternetCheckFailWifiState> viewModelState = null;
        com.torvilor.nhora.ui.ToolbarState viewModelStateToolbarState = null;
        android.text.Spanned DescriptionTextAndroidStringHtmlJavaStringFormatDescriptionTextViewModelDescriptionText = null;
        android.graphics.drawable.Drawable viewModelInternetCheckFailWifiStateInternetCheckFailImgAndroidContentContextCompatGetDrawableViewModelInternetCheckFailWifiStateInternetCheckFailImg = null;
        java.lang.String responseData = null;
        java.lang.String viewModelDescriptionTextJavaLangStringFormatDescriptionTextAndroidStringViewModelDescriptionText = null;

        // 0xe is the state LiveData (0x2), the view model (0x4) and invalidation (0x8) together.
        if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }

            // Runs even when the LiveData is null, so the observer on local field 1 follows
            // whatever getState returned and is dropped when that is null.
            updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }


                // Values route as follows: getHeaderText goes to title, getPrimaryCtaText to
                // btnPrimary, getSecondaryCtaText to btnSecondary, getBodyText to description and
                // getInternetCheckFailImg to the image.
                if (viewModelStateGetValue != null) {
                    // read viewModel.state.getValue().getHeaderText()
                    responseData = viewModelStateGetValue.getHeaderText();
                    // read viewModel.state.getValue().getSecondaryCtaText()
                    responseDataPrimaryCtaText = viewModelStateGetValue.getSecondaryCtaText();
                    // read viewModel.state.getValue().getBodyText()
                    viewModelDescriptionText = viewModelStateGetValue.getBodyText();
                    // read viewModel.state.getValue().getPrimaryCtaText()
                    responseDataDescription = viewModelStateGetValue.getPrimaryCtaText();
                    // read viewModel.state.getValue().getToolbarState()
                    viewModelStateToolbarState = viewModelStateGetValue.getToolbarState();
                    // read viewModel.state.getValue().getInternetCheckFailImg()
                    viewModelInternetCheckFailWifiStateInternetCheckFailImg = viewModelStateGetValue.getInternetCheckFailImg();
                }


                // read viewModel.state.getValue().getBodyText() as is
                viewModelDescriptionTextJavaLangStringFormatDescriptionTextAndroidStringViewModelDescriptionText = viewModelDescriptionText;


                // read ContextCompat.getDrawable(getRoot().getContext(),viewModelInternetCheckFailImg)
                viewModelInternetCheckFailWifiStateInternetCheckFailImgAndroidContentContextCompatGetDrawableViewModelInternetCheckFailWifiStateInternetCheckFailImg = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), viewModelInternetCheckFailWifiStateInternetCheckFailImg);
                // read Html.fromHtml(viewModel.state.getValue().getBodyText())
                if (viewModelDescriptionTextJavaLangStringFormatDescriptionTextAndroidStringViewModelDescriptionText != null) {
                    // Parsed only when the body is non-null; otherwise the Spanned stays null and
                    // description gets null text.
                    DescriptionTextAndroidStringHtmlJavaStringFormatDescriptionTextViewModelDescriptionText = android.text.Html.fromHtml(viewModelDescriptionTextJavaLangStringFormatDescriptionTextAndroidStringViewModelDescriptionText);
                }
        }
        // Uses the same mask as the read block, so every view and the toolbar are written from the
        // value just read. With no state value, the texts and the toolbar state are null.
        if ((dirtyFlags & 0xeL) != 0) {

                // read TextView.setText(btnPrimary, primaryCtaText)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPrimary, responseDataDescription);

                // read TextView.setText(btnSecondary, secondaryCtaText)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSecondary, responseDataPrimaryCtaText);

                // read TextView.setText(description, bodyText)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, DescriptionTextAndroidStringHtmlJavaStringFormatDescriptionTextViewModelDescriptionText);

                // read ImageViewBindingAdapter.setImageDrawable(internetCheckFailImage, internetCheckFailImg)
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.internetCheckFailImage, viewModelInternetCheckFailWifiStateInternetCheckFailImgAndroidContentContextCompatGetDrawableViewModelInternetCheckFailWifiStateInternetCheckFailImg);

                // read TextView.setText(title, headerText)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, responseData);

                // read toolbar.setToolbarState(viewModelStateToolbarState)
                toolbar.setToolbarState(viewModelStateToolbarState);
        }
        // The listeners do not depend on the view model, so they are attached only on full
        // invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnPrimary.setOnClickListener(mCallback114);
            this.btnSecondary.setOnClickListener(mCallback115);
        }
        // Lets the toolbar run its own pending bindings, including the state set above, in this
        // same pass.
        executeBindingsOn(toolbar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.torvilor.nhora.onboarding.checkInternet.internetCheckFail.InternetCheckFailViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        // Each case checks the view model copied above, so a click with no view model does
        // nothing. Using the copy keeps a setViewModel(null) from landing between the check and
        // the call.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPrimaryCtaClicked();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSecondaryCtaClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
