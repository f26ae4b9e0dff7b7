/*
 * Concrete binding for the security question-and-answer layout. It locates all 21 views once,
 * hands them to the parent's fields and otherwise manages only the included header. It has no
 * variables or expressions of its own, so the dirty flags record only invalidation and header
 * changes, and executeBindings clears them and then rebinds the header.
 */
package com.torvilor.netgearup.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public class ActivitySecurityQaAnsVerifyBindingImpl extends ActivitySecurityQaAnsVerifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, which contains the included header placed at slot 1. The id map
        // below fills slots 2 to 20.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, new String[] {"common_app_header"},
            new int[] {1}, new int[] {R.layout.common_app_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.security_questions_title, 2);
        sViewsWithIds.put(R.id.security_title, 3);
        sViewsWithIds.put(R.id.security_description, 4);
        sViewsWithIds.put(R.id.security_questions, 5);
        sViewsWithIds.put(R.id.textView, 6);
        sViewsWithIds.put(R.id.security_question1, 7);
        sViewsWithIds.put(R.id.question_1_error, 8);
        sViewsWithIds.put(R.id.input_layout1, 9);
        sViewsWithIds.put(R.id.security_answer1, 10);
        sViewsWithIds.put(R.id.answer_1_error, 11);
        sViewsWithIds.put(R.id.textView2, 12);
        sViewsWithIds.put(R.id.security_question2, 13);
        sViewsWithIds.put(R.id.question_2_error, 14);
        sViewsWithIds.put(R.id.input_layout2, 15);
        sViewsWithIds.put(R.id.security_answer2, 16);
        sViewsWithIds.put(R.id.answer_2_error, 17);
        sViewsWithIds.put(R.id.security_questions_button, 18);
        sViewsWithIds.put(R.id.loadingView, 19);
        sViewsWithIds.put(R.id.loadingMessage, 20);
    }

    public ActivitySecurityQaAnsVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Builds the array of 21 views once per binding, and the private constructor consumes it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivitySecurityQaAnsVerifyBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single id handled by
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[18]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (com.torvilor.netgearup.databinding.CommonAppHeaderBinding) bindings[1]
            );
        // Only the root, which becomes securityScreen from slot 0, has its tag cleared here.
        this.securityScreen.setTag(null);
        // Links the header binding to this one as its container.
        setContainedBinding(this.topHeader);
        setRootTag(root);
        // Starts with only the invalidate-all bit (0x2) set, replacing the all-ones initializer,
        // and also invalidates the header.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        topHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending header rebind makes this binding report pending work too.
        if (topHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and the method returns true for every id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner, so its observations follow this screen.
        topHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopHeader((com.torvilor.netgearup.databinding.CommonAppHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopHeader(com.torvilor.netgearup.databinding.CommonAppHeaderBinding TopHeader, int fieldId) {
        // Only fieldId 0 sets the header bit 0x1. Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock even though no bit is tested afterwards. After
        // this, hasPendingBindings reports work only when new bits are set or the header is
        // pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // All remaining work is the header's own bindings.
        executeBindingsOn(topHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topHeader
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
