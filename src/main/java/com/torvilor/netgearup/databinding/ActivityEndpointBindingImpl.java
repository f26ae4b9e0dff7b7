/*
 * Binds a settings screen whose root is a ScrollView to three variables (chpUtil, activity and
 * viewModel), and routes the screen's input events back to the activity and the view model. Each
 * setter records its variable as one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes a snapshot of those bits, reads only the getters whose inputs changed, and pushes
 * the results into the environment and checkpoint dropdowns. Listener objects are built once in
 * the constructor, each tagged with a numeric source id. They call back into the _internalCallback
 * methods, which switch on that id and forward to the activity or view model, doing nothing while
 * that variable is null.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;

/**
 * One object implements all four callback interfaces, so every listener built in the constructor
 * can call back into this class. The integer source id given to each listener is what tells the
 * handlers which view fired.
 */
public class ActivityEndpointBindingImpl extends ActivityEndpointBinding implements com.torvilor.netgearup.generated.callback.OnItemClickListener.Listener, com.torvilor.netgearup.generated.callback.OnCheckedChangeListener.Listener, com.torvilor.netgearup.generated.callback.OnClickListener.Listener, com.torvilor.netgearup.generated.callback.OnTextChanged.Listener {

    /**
     * Listener fields are final and assigned once in the constructor. The number in a field's name
     * is not its source id: mCallback104 carries id 5 and mCallback100 carries id 1, so match ids
     * from the constructor, not from the names.
     */
    @Nullable
    private final android.widget.AdapterView.OnItemClickListener mCallback104;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback112;
    @Nullable
    private final android.widget.AdapterView.OnItemClickListener mCallback100;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback108;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback113;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback101;
    @Nullable
    private final android.view.View.OnClickListener mCallback105;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback109;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback106;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback102;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback110;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback107;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback103;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback111;

    /**
     * A null table means mapBindings has no included layouts to resolve for this screen.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 15 to 35 of the 36-slot bindings array, so those views can be found
     * by id. Slots 0 to 14 are located by their tags instead, which is why the constructor clears
     * those tags once mapping is done.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 15);
        sViewsWithIds.put(R.id.text_input_layout, 16);
        sViewsWithIds.put(R.id.remote_title, 17);
        sViewsWithIds.put(R.id.ignore_fw_update, 18);
        sViewsWithIds.put(R.id.ignore_status_event, 19);
        sViewsWithIds.put(R.id.post_delay, 20);
        sViewsWithIds.put(R.id.divider, 21);
        sViewsWithIds.put(R.id.select_checkpoint_layout, 22);
        sViewsWithIds.put(R.id.divider1, 23);
        sViewsWithIds.put(R.id.optimizely_flag, 24);
        sViewsWithIds.put(R.id.optimizely_enabled, 25);
        sViewsWithIds.put(R.id.sub_optimizely_options, 26);
        sViewsWithIds.put(R.id.cob_kill_switch, 27);
        sViewsWithIds.put(R.id.app_cob_physical_setup, 28);
        sViewsWithIds.put(R.id.app_cob_checklist, 29);
        sViewsWithIds.put(R.id.soap_protocol, 30);
        sViewsWithIds.put(R.id.sub_legacy_optimizely_options, 31);
        sViewsWithIds.put(R.id.legacy_optimizely_flag, 32);
        sViewsWithIds.put(R.id.app_education_slider, 33);
        sViewsWithIds.put(R.id.app_manual_connect, 34);
        sViewsWithIds.put(R.id.app_sat_defer, 35);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * mapBindings walks the inflated tree under root and fills an array of 36 views, indexed by
     * tag or by sViewsWithIds. The private constructor then reads that array by index.
     */
    public ActivityEndpointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityEndpointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which fits onFieldChange always returning
        // false. Each cast must match the view type at that index in the layout, or a
        // ClassCastException is thrown when the binding is built. Arguments follow the base
        // constructor's parameter order, not index order; for example, slot 29 comes first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[7]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[5]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[23]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.torvilor.nhora.ui.customviews.NtgrTextInputEditText) bindings[4]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (android.widget.TextView) bindings[15]
            );
        // The tags were needed only so mapBindings could find these views, so they are reset to
        // null once the references are stored.
        this.autoCompleteTextView.setTag(null);
        this.btnLaunchApp.setTag(null);
        this.cbAppCobChecklist.setTag(null);
        this.cbAppCobPhysicalSetup.setTag(null);
        this.cbAppEducationSlider.setTag(null);
        this.cbAppManualConnect.setTag(null);
        this.cbAppSatDefer.setTag(null);
        this.cbCobKillSwitch.setTag(null);
        this.cbIgnoreFwUpdate.setTag(null);
        this.cbIgnoreStatusEvent.setTag(null);
        this.cbOptimizelyEnabled.setTag(null);
        this.checkpoints.setTag(null);
        this.enableSoapProtocolHttp.setTag(null);
        this.inputPostDelay.setTag(null);
        // The root ScrollView at slot 0 is kept only by this class, because the base constructor
        // takes no parameter for it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup from that view returns this same
        // instance.
        setRootTag(root);
        // listeners
        mCallback104 = new com.torvilor.netgearup.generated.callback.OnItemClickListener(this, 5);
        // Source ids used here: 1 and 5 for item clicks, 6 for the click, 4 for text change, and
        // 2, 3 and 7 to 14 for checked changes. A listener whose id has no matching case in its
        // handler's switch is silently ignored.
        mCallback100 = new com.torvilor.netgearup.generated.callback.OnItemClickListener(this, 1);
        mCallback112 = new com.torvilor.netgearup.generated.callback.OnCheckedChangeListener(this, 13);
        mCallback108 = new com.torvilor.netgearup.generated.callback.OnCheckedChangeListener(this, 9);
        mCallback113 = new com.torvilor.netgearup.generated.callback.OnCheckedChangeListener(this, 14);
        mCallback101 = new com.torvilor.netgearup.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback105 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 6);
        mCallback109 = new com.torvilor.netgearup.generated.callback.OnCheckedChangeListener(this, 10);
        mCallback106 = new com.torvilor.netgearup.generated.callback.OnCheckedChangeListener(this, 7);
        mCallback102 = new com.torvilor.netgearup.generated.callback.OnCheckedChangeListener(this, 3);
        mCallback110 = new com.torvilor.netgearup.generated.callback.OnCheckedChangeListener(this, 11);
        mCallback107 = new com.torvilor.netgearup.generated.callback.OnCheckedChangeListener(this, 8);
        mCallback103 = new com.torvilor.netgearup.generated.callback.OnTextChanged(this, 4);
        mCallback111 = new com.torvilor.netgearup.generated.callback.OnCheckedChangeListener(this, 12);
        // Schedules the first pass with every branch enabled. The variables may still be null
        // then, so that pass falls back to ordinal 0 and null lists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR is enough, because bit 0x8 is included in every
                // mask that executeBindings tests (0x9, 0xa, 0xc and 0x8). A full invalidation
                // therefore runs every branch whatever the other bits hold.
                mDirtyFlags = 0x8L;
        }
        // requestRebind schedules executeBindings rather than running it immediately, so several
        // setter calls can be handled in a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, whether a setter's or the full-invalidation bit, means a pass is
            // still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setChpUtil((com.torvilor.nhora.network.chp.ChpRetrofitUtil) variable);
        }
        else if (1 == variableId) {
            setActivity((com.torvilor.nhora.debugMenu.DebugMenuActivity) variable);
        }
        else if (37 == variableId) {
            setViewModel((com.torvilor.nhora.debugMenu.DebugMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * All three setters follow the same pattern: store the field, OR in their own bit (0x1, 0x2 or
     * 0x4) under the lock, notify listeners, then request a rebind. Setting the same value twice
     * still triggers a full pass for that bit.
     */
    public void setChpUtil(@Nullable com.torvilor.nhora.network.chp.ChpRetrofitUtil ChpUtil) {
        this.mChpUtil = ChpUtil;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setActivity(@Nullable com.torvilor.nhora.debugMenu.DebugMenuActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.torvilor.nhora.debugMenu.DebugMenuViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the same lock the setters use means a setter
            // that runs during this pass sets a fresh bit. That bit then gets its own later pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvilor.nhora.network.chp.ChpRetrofitUtil chpUtil = mChpUtil;
        com.torvilor.nhora.debugMenu.DebugMenuActivity activity = mActivity;
        // Stays 0 when chpUtil or its current environment is null, so the dropdown selection falls
        // back to index 0.
        int chpUtilCurrEnvOrdinal = 0;
        com.torvilor.nhora.network.chp.Environment[] activityEnvironmentList = null;
        com.torvilor.nhora.debugMenu.DebugMenuViewModel viewModel = mViewModel;
        java.lang.String[] viewModelCheckpointsList = null;
        com.torvilor.nhora.network.chp.Environment chpUtilCurrEnv = null;

        // The mask 0x9 is the chpUtil bit plus the full-invalidation bit. Example: after only
        // setChpUtil, dirtyFlags is 0x1, so 0x1 & 0x9 is nonzero and this block runs. Both 0x1 &
        // 0xa and 0x1 & 0xc are 0, so neither list is rebuilt.
        if ((dirtyFlags & 0x9L) != 0) {

                if (chpUtil != null) {
                    // read chpUtil.currEnv
                    chpUtilCurrEnv = chpUtil.getCurrEnv();
                }


                // The environment's ordinal() position is used as the index to select in the
                // dropdown.
                if (chpUtilCurrEnv != null) {
                    // read chpUtil.currEnv.ordinal()
                    chpUtilCurrEnvOrdinal = chpUtilCurrEnv.ordinal();
                }
        }
        // The mask 0xa is the activity bit plus the full-invalidation bit. The environment list is
        // read only when one of those changed.
        if ((dirtyFlags & 0xaL) != 0) {



                if (activity != null) {
                    // read activity.getEnvironmentList()
                    activityEnvironmentList = activity.getEnvironmentList();
                }
        }
        // The mask 0xc is the viewModel bit plus the full-invalidation bit. The checkpoint list is
        // read only when one of those changed.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.getCheckpointsList()
                    viewModelCheckpointsList = viewModel.getCheckpointsList();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // Applies the ordinal computed above as the selected value of the environment
            // dropdown. The same mask guards this step, so the selection is pushed only when
            // chpUtil changes or on a full invalidation.
            com.torvilor.nhora.ui.util.AdapterExtensionsKt.setSelectedValue(this.autoCompleteTextView, chpUtilCurrEnvOrdinal);
        }
        // Listeners are attached only on a full invalidation (bit 0x8), because the callback
        // objects are final and never change after the constructor.
        if ((dirtyFlags & 0x8L) != 0) {

            this.autoCompleteTextView.setOnItemClickListener(mCallback100);
            this.btnLaunchApp.setOnClickListener(mCallback105);
            // The InverseBindingListener is null, so only the checked-change callback is wired and
            // the checkbox state never flows back into a variable.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbAppCobChecklist, mCallback109, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbAppCobPhysicalSetup, mCallback108, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbAppEducationSlider, mCallback111, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbAppManualConnect, mCallback112, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbAppSatDefer, mCallback113, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbCobKillSwitch, mCallback107, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbIgnoreFwUpdate, mCallback101, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbIgnoreStatusEvent, mCallback102, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbOptimizelyEnabled, mCallback106, (androidx.databinding.InverseBindingListener)null);
            this.checkpoints.setOnItemClickListener(mCallback104);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.enableSoapProtocolHttp, mCallback110, (androidx.databinding.InverseBindingListener)null);
            // Only the on-text-changed hook is supplied; before-change, after-change and inverse
            // listeners are null. Every edit to inputPostDelay therefore reaches the callback with
            // source id 4.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputPostDelay, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mCallback103, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Runs only when activity changes or on a full invalidation. The list is null while
            // activity is null, and the two optional Integer arguments are passed as null.
            com.torvilor.nhora.ui.util.AdapterExtensionsKt.bindAdapter(this.autoCompleteTextView, activityEnvironmentList, (java.lang.Integer)null, (java.lang.Integer)null);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Rebuilds the checkpoints dropdown from the view model's list, or from null while
            // viewModel is unset.
            com.torvilor.nhora.ui.util.AdapterExtensionsKt.bindAdapter(this.checkpoints, viewModelCheckpointsList, (java.lang.Integer)null, (java.lang.Integer)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnItemClick(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // activity
        com.torvilor.nhora.debugMenu.DebugMenuActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // viewModel
        com.torvilor.nhora.debugMenu.DebugMenuViewModel viewModel = mViewModel;



        // Id 1 comes from the environment dropdown and goes to the activity; id 5 comes from
        // checkpoints and goes to the view model. callbackArg_2 is the clicked position, and any
        // other id falls through with no effect.
        switch(sourceId) {
            case 1: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Passes the clicked position as the environment index, so the list order from
                    // getEnvironmentList must match the ordinal order used when setting the
                    // selection.
                    activity.setSelectedEnvironment(callbackArg_2);
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.setSelectedCheckpoint(callbackArg_2);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // viewModel
        com.torvilor.nhora.debugMenu.DebugMenuViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // activity
        com.torvilor.nhora.debugMenu.DebugMenuActivity activity = mActivity;



        // Ids 2, 3, 7, 8, 9, 10 and 12 all go to activity.onCheckChanged. Ids 11, 13 and 14 go to
        // separate view model methods for the protocol, manual-connect and defer checkboxes.
        switch(sourceId) {
            case 2: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // The button itself is passed along with its state, so one activity handler
                    // can serve seven checkboxes by checking which button fired.
                    activity.onCheckChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 3: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onCheckChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 7: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onCheckChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 8: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onCheckChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 9: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onCheckChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 10: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onCheckChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 11: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Only the new checked state is forwarded; the view model is never told which
                    // button fired.
                    viewModel.onEnableSoapHttp(callbackArg_1);
                }
                break;
            }
            case 12: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onCheckChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 13: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onManualConnectChanged(callbackArg_1);
                }
                break;
            }
            case 14: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSatDeferChanged(callbackArg_1);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.torvilor.nhora.debugMenu.DebugMenuViewModel viewModel = mViewModel;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // sourceId is not examined, because id 6 on btnLaunchApp is the only click listener
        // created. The click is dropped while viewModel is null.
        if (viewModelJavaLangObjectNull) {


            viewModel.onLaunchApp();
        }
    }
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // activity
        com.torvilor.nhora.debugMenu.DebugMenuActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // activity != null
        activityJavaLangObjectNull = (activity) != (null);
        // sourceId is not examined, because id 4 on inputPostDelay is the only text listener. The
        // start, before and count arguments are ignored; only the full current text is passed on
        // as a String.
        if (activityJavaLangObjectNull) {


            activity.onChangeDelayTime(java.lang.String.valueOf(callbackArg_0));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chpUtil
        flag 1 (0x2L): activity
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
