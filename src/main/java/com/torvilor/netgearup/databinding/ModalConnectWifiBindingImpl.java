/*
 * Drives the connect-to-WiFi modal from a ConnectToWiFiScreen. The screen's current State supplies
 * the title and the primary button label, and a press on that button is sent back to the screen
 * with the button's action id. setScreen stores the screen, sets flag 0 and schedules a rebind.
 * executeBindings then walks screen, state and primaryCta, checking each for null, and writes the
 * texts. The click listener is attached only on the pass flagged by invalidateAll, because it
 * reads mScreen at click time and needs no rebinding.
 */
package com.torvilor.netgearup.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvilor.netgearup.R;
import com.torvilor.nhora.dashboard.ConnectToWiFiScreen;

public class ModalConnectWifiBindingImpl extends ModalConnectWifiBinding implements com.torvilor.netgearup.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView is located by id, placed in slot 3; the other views are found
        // through their layout tags.
        sViewsWithIds.put(R.id.rv_steps, 3);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public ModalConnectWifiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are used: root 0, title 1, primaryCta 2 and rvSteps 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ModalConnectWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.modalConnectWifi.setTag(null);
        this.primaryCta.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.torvilor.netgearup.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 1 still covers the screen reads, because the text updates test
                // the 0x3 mask while the listener tests 0x2 alone.
                mDirtyFlags = 0x2L;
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
        // 23 is the generated id of the "screen" variable
        if (23 == variableId) {
            setScreen((ConnectToWiFiScreen) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScreen(@Nullable ConnectToWiFiScreen Screen) {
        this.mScreen = Screen;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing under the lock means a setScreen arriving mid-pass keeps
            // its flag for the next pass.
            mDirtyFlags = 0;
        }
        com.torvilor.nhora.dashboard.ConnectToWiFiScreen screen = mScreen;
        java.lang.String screenStateTitle = null;
        java.lang.String screenStatePrimaryCtaText = null;
        com.torvilor.nhora.dashboard.ConnectToWiFiScreen.State screenState = null;
        com.torvilor.nhora.dashboard.ConnectToWiFiScreen.Button screenStatePrimaryCta = null;

        // Each level is read only when the one before it is non-null. For example, a state whose
        // primaryCta is null yields the state's title but a null button label.
        if ((dirtyFlags & 0x3L) != 0) {

                if (screen != null) {
                    // read screen.state
                    screenState = screen.getState();
                }

                if (screenState != null) {
                    // read screen.state.title
                    screenStateTitle = screenState.getTitle();
                    // read screen.state.primaryCta
                    screenStatePrimaryCta = screenState.getPrimaryCta();
                }

                if (screenStatePrimaryCta != null) {
                    // read screen.state.primaryCta.text
                    screenStatePrimaryCtaText = screenStatePrimaryCta.getText();
                }
        }
        // Only bit 1 attaches the listener, so a later setScreen alone (flag 0x1) does not attach
        // it again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.primaryCta.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryCta, screenStatePrimaryCtaText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, screenStateTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // screen.onButtonPressed(screen.state.primaryCta.actionId)
        com.torvilor.nhora.dashboard.ConnectToWiFiScreen screen = mScreen;
        // screen != null
        boolean screenJavaLangObjectNull = false;
        // screen.state.primaryCta.actionId
        com.torvilor.nhora.dashboard.ConnectToWiFiScreen.ActionId screenStatePrimaryCtaActionId = null;
        // screen.state
        com.torvilor.nhora.dashboard.ConnectToWiFiScreen.State screenState = null;
        // screen.state != null
        boolean screenStateJavaLangObjectNull = false;
        // screen.state.primaryCta
        com.torvilor.nhora.dashboard.ConnectToWiFiScreen.Button screenStatePrimaryCta = null;
        // screen.state.primaryCta != null
        boolean screenStatePrimaryCtaJavaLangObjectNull = false;

        // The chain is checked again at click time against the current mScreen, so a press with no
        // screen, state or primaryCta does nothing. Otherwise onButtonPressed receives the action
        // id, even a null one. sourceId is not examined because this binding creates only one
        // listener.
        screenJavaLangObjectNull = (screen) != (null);
        if (screenJavaLangObjectNull) {

            screenState = screen.getState();

            screenStateJavaLangObjectNull = (screenState) != (null);
            if (screenStateJavaLangObjectNull) {

                screenStatePrimaryCta = screenState.getPrimaryCta();

                screenStatePrimaryCtaJavaLangObjectNull = (screenStatePrimaryCta) != (null);
                if (screenStatePrimaryCtaJavaLangObjectNull) {

                    screenStatePrimaryCtaActionId = screenStatePrimaryCta.getActionId();

                    screen.onButtonPressed(screenStatePrimaryCtaActionId);
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): screen
        flag 1 (0x2L): null
    flag mapping end*/
}
